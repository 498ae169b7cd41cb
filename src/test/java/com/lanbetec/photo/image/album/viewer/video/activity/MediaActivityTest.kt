/*
 * Robolectric tests of MediaActivity, the screen listing one album. Before each test, makeMedia
 * rebuilds Pictures/Trip with three photos and one video whose names, sizes and modification times
 * give three different orders, so each sort is visible in the list. openTrip starts the screen
 * directly on Trip, while the first test reaches it through the photo tab; shown reads the names
 * in adapter order. After each test the class-level pendingMedia list is emptied and the database
 * closed.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.RecoverPhotoTabActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.closeDatabase
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitForScan
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.recoverTrashBin
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.RecoverTrashPhotoFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The media of one album: listed when the album is opened, sorted as chosen, deleted (into the recover screen) when selected. */
@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {

    /**
     * Pictures/Trip, recreated for every test.
     */
    private lateinit var trip: File

    @Before
    fun makeMedia() {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictures.deleteRecursively()
        trip = File(pictures, "Trip")
        // names, sizes and dates each give another order
        write("b.jpg", 300, 1_000_000_000L)
        write("c.jpg", 200, 2_000_000_000L)
        write("a.jpg", 100, 3_000_000_000L)
        write("clip.mp4", 50, 4_000_000_000L)
    }

    @After
    fun closeDatabase() {
        // pendingMedia is held by the class, so without this reset it would carry into the next
        // test.
        MediaActivity.pendingMedia = ArrayList()
        closeDatabase(GalleryDatabase::class.java)
    }

    /**
     * Creates the parent folder first, writes size bytes of value 1, then sets the modification
     * time in milliseconds; for example, 1_000_000_000 is about 11.6 days after the epoch.
     */
    private fun write(name: String, size: Int, modified: Long) = File(trip, name).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(size) { 1 })
        setLastModified(modified)
    }

    /**
     * Keeps only Medium entries, dropping any other kind of item in the adapter list; a missing
     * adapter gives an empty list.
     */
    private fun shown(activity: MediaActivity) =
        MediaActivity.mediaAdapter(activity)?.media?.filterIsInstance<Medium>()?.map { it.name } ?: emptyList()

    private fun openTrip(): MediaActivity {
        // The directory extra names the album by its absolute path.
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaActivity::class.java)
            .putExtra("directory", trip.absolutePath).putExtra("get_image_intent", true)
        return Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()
    }

    @Test
    fun openingAnAlbumFromThePhotoTabListsItsPhotos() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val photos = main.supportFragmentManager.fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        // openFolder must start MediaActivity; its intent is taken and used to build the screen.
        photos.openFolder(trip.absolutePath)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(MediaActivity::class.java, started).setup().get()
        // newest first, as folders sort by default; the video belongs to the video tab
        waitForScan { shown(activity).size == 3 }
        // Newest to oldest: modification times of 3, 2 and 1 billion ms.
        assertEquals(listOf("a.jpg", "c.jpg", "b.jpg"), shown(activity))
    }

    @Test
    fun theSortChosenInTheSortDialogOrdersTheMedia() {
        val activity = openTrip()
        waitForScan { shown(activity).size == 3 }

        // Opens the sort dialog from the menu, clicks one sort and one order radio button, and
        // confirms with tvDone.
        fun sortBy(sort: Int, order: Int) {
            shadowOf(activity).clickMenuItem(R.id.it_sort)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RadioButton>(sort).performClick()
            dialog.findViewById<RadioButton>(order).performClick()
            dialog.findViewById<android.view.View>(R.id.tvDone).performClick()
        }

        // Largest first: 300, 200, then 100 bytes.
        sortBy(R.id.sorting_dialog_radio_size, R.id.sorting_dialog_radio_descending)
        waitForScan { shown(activity) == listOf("b.jpg", "c.jpg", "a.jpg") }
        assertEquals(listOf("b.jpg", "c.jpg", "a.jpg"), shown(activity))

        sortBy(R.id.sorting_dialog_radio_name, R.id.sorting_dialog_radio_ascending)
        waitForScan { shown(activity) == listOf("a.jpg", "b.jpg", "c.jpg") }
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), shown(activity))
    }

    @Test
    fun aDeletedPhotoGoesToTheRecoverScreenAndIsRestoredFromThereWhileTheBinsAreOnElseItGoesForGood() {
        val activity = openTrip()
        waitForScan { shown(activity).size == 3 }
        val grid = activity.findViewById<MyRecyclerView>(R.id.media_grid)

        // The position is looked up among all adapter items, not just Medium ones, so it matches
        // the holder position. Measuring with zero (unspecified) specs and laying out at 1080×1920
        // binds the holders, so one can be long-pressed into selection.
        fun deleteItem(name: String) {
            val adapter = MediaActivity.mediaAdapter(activity)!!
            val position = adapter.media.indexOfFirst { it is Medium && it.name == name }
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
            adapter.actionItemPressed(R.id.cab_delete)
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        val a = File(trip, "a.jpg")
        // With the bin on, the photo is expected to move into recoverTrashBin under its full path.
        activity.config.useRecycleBin = true
        deleteItem("a.jpg")
        waitForScan { !a.exists() && shown(activity) == listOf("c.jpg", "b.jpg") }
        assertFalse(a.exists())
        assertTrue(File(activity.recoverTrashBin, a.absolutePath).exists())
        assertEquals(listOf("c.jpg", "b.jpg"), shown(activity))

        // the recover screen lists it; restoring puts it back in its album
        val recover = Robolectric.buildActivity(RecoverPhotoTabActivity::class.java).setup().get()
        val page = recover.supportFragmentManager.fragments.filterIsInstance<RecoverTrashPhotoFragment>().single()
        // Waits until the recover page's grid has an adapter and its items include a.jpg.
        waitForScan { page.mBinding.mediaGrid.adapter != null && page.mediaItems.any { it is Medium && it.path.endsWith("/a.jpg") } }
        // Advances the main looper's clock by two seconds, running tasks posted with delays up to
        // that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val recovered = page.mBinding.mediaGrid
        val position = page.mediaItems.indexOfFirst { it is Medium && it.path.endsWith("/a.jpg") }
        // Scrolling to the item and laying out at 720×1280 binds its holder, so the long press can
        // select it.
        recovered.scrollToPosition(position)
        recovered.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        recovered.layout(0, 0, 720, 1280)
        recovered.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        // Restore acts on the selected item and should move a.jpg back to Trip, leaving no copy in
        // the bin.
        recover.mBinding.llRestoreOpt.performClick()
        waitForScan { a.exists() }
        assertTrue(a.exists())
        assertFalse(File(activity.recoverTrashBin, a.absolutePath).exists())

        val c = File(trip, "c.jpg")
        // With the bin off, deleting c.jpg leaves no copy under the bin path.
        activity.config.useRecycleBin = false
        deleteItem("c.jpg")
        waitForScan { !c.exists() && "c.jpg" !in shown(activity) }
        assertFalse(c.exists())
        assertFalse(File(activity.recoverTrashBin, c.absolutePath).exists())
        assertFalse("c.jpg" in shown(activity))
    }
}
