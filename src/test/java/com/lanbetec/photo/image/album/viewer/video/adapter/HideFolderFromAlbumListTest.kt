package com.lanbetec.photo.image.album.viewer.video.adapter

import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Hiding a folder from the album list hides it on the device and takes it off the list. */
@RunWith(RobolectricTestRunner::class)
class HideFolderFromAlbumListTest {

    @After
    fun closeDatabase() {
        val field = GalleryDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as GalleryDatabase?)?.close()
        field.set(null, null)
    }

    private fun write(root: File, relative: String) = File(root, relative).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(64) { 1 })
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    private fun shown(fragment: PhotoDirectoryFragment) =
        fragment.adapter?.directories?.map { it.name }?.toSet() ?: emptySet()

    @Test
    fun aFolderHiddenFromTheAlbumListIsRecordedAsHiddenAndLeavesTheList() {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictures.deleteRecursively()
        write(pictures, "Trip/a.jpg")
        write(pictures, "Trip/b.jpg")
        write(pictures, "Cats/kitten.jpg")
        val trip = File(pictures, "Trip")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val photos = activity.supportFragmentManager.fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        waitFor { shown(photos) == setOf("Trip", "Cats") }
        // the row of Trip once the list is laid out (a scan still running may hand the list new rows)
        fun tripRow(): View? {
            val list = photos.adapter!!.recyclerView
            list.measure(0, 0)
            list.layout(0, 0, 720, 1280)
            val position = photos.adapter!!.directories.indexOfFirst { it.path == trip.absolutePath }
            return if (position < 0) null else list.findViewHolderForAdapterPosition(position)?.itemView
        }
        waitFor { tripRow() != null }

        // a long press selects the folder; then the selection's Hide entry, then yes
        tripRow()!!.performLongClick()
        photos.adapter!!.actionItemPressed(R.id.cab_hide)
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { shown(photos) == setOf("Cats") }
        // a folder scan already running when the hide began may list the folder once more: read the list again
        if (shown(photos) != setOf("Cats")) { photos.reload(); waitFor { shown(photos) == setOf("Cats") } }
        assertEquals(setOf("Cats"), shown(photos))
        assertTrue(File(trip, ".nomedia").exists())
        val record = Executors.newSingleThreadExecutor().submit(Callable { activity.hiddenDirectoryDao.getByPath(trip.absolutePath) }).get()
        assertNotNull(record)
        assertEquals(2, record!!.mediaCount)
    }
}
