/*
 * Builds a picture folder tree with two albums, starts MainActivity and hides one album through
 * the photo directory fragment's selection mode. After the confirmation dialog, the album is
 * expected to leave the list. A .nomedia file must appear in its folder, along with a
 * hidden-directory record counting its two photos. The DAO lookup runs on a worker thread so the
 * Room call stays off the main thread.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.content.DialogInterface
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.closeDatabase
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitForScan
import com.lanbetec.photo.image.album.viewer.video.activityBinding.writeFile
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Hiding a folder from the album list hides it on the device and takes it off the list. */
@RunWith(RobolectricTestRunner::class)
class HideFolderFromAlbumListTest {

    @After
    fun closeDatabase() = closeDatabase(GalleryDatabase::class.java)

    /**
     * Returns the names of the listed folders, or an empty set while the fragment has no adapter
     * or list yet.
     */
    private fun shown(fragment: PhotoDirectoryFragment) =
        fragment.adapter?.directories?.map { it.name }?.toSet() ?: emptySet()

    @Test
    fun aFolderHiddenFromTheAlbumListIsRecordedAsHiddenAndLeavesTheList() {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Clears the shared Pictures folder first, so only Trip and Cats can appear.
        pictures.deleteRecursively()
        writeFile(pictures, "Trip/a.jpg")
        writeFile(pictures, "Trip/b.jpg")
        writeFile(pictures, "Cats/kitten.jpg")
        val trip = File(pictures, "Trip")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Picks the fragment whose class is exactly PhotoDirectoryFragment; a subclass would not
        // match.
        val photos = activity.supportFragmentManager.fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        waitForScan { shown(photos) == setOf("Trip", "Cats") }
        // the row of Trip once the list is laid out (a scan still running may hand the list new rows)
        fun tripRow(): View? {
            // Lays the list out on every call, since a scan may replace rows, then finds Trip by
            // path. The result is null while Trip is missing or its holder was not made.
            val list = photos.adapter!!.recyclerView
            list.measure(0, 0)
            list.layout(0, 0, 720, 1280)
            val position = photos.adapter!!.directories.indexOfFirst { it.path == trip.absolutePath }
            return if (position < 0) null else list.findViewHolderForAdapterPosition(position)?.itemView
        }
        waitForScan { tripRow() != null }

        // a long press selects the folder; then the selection's Hide entry, then yes
        tripRow()!!.performLongClick()
        // Presses the selection's Hide entry directly on the adapter rather than through a menu
        // view.
        photos.adapter!!.actionItemPressed(R.id.cab_hide)
        waitForScan { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitForScan { shown(photos) == setOf("Cats") }
        assertEquals(setOf("Cats"), shown(photos))
        assertTrue(File(trip, ".nomedia").exists())
        val record = Executors.newSingleThreadExecutor().submit(Callable { activity.hiddenDirectoryDao.getByPath(trip.absolutePath) }).get()
        assertNotNull(record)
        // The record counts Trip's two photos, a.jpg and b.jpg.
        assertEquals(2, record!!.mediaCount)
    }
}
