/*
 * Checks the recover screen against the real Room database and real files. deleted writes a file
 * under recoverTrashBin at the photo's own path and inserts a Medium row whose path carries the
 * RECOVER_TRASH_BIN prefix. The test then opens RecoverPhotoTabActivity and reads its
 * RecoverTrashPhotoFragment's items. Database calls go through io, and closeDatabase clears the
 * GalleryDatabase singleton after each test.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.os.Looper
import android.view.View
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.RECOVER_TRASH_BIN
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.recoverTrashBin
import com.lanbetec.photo.image.album.viewer.video.fragment.RecoverTrashPhotoFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.Section
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** Recover deleted photos: the recover trash's photos are listed by day and one is put back. */
@RunWith(RobolectricTestRunner::class)
class RecoverPhotosTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeDatabase(GalleryDatabase::class.java)

    /**
     * Each call runs work on a new single-thread executor and blocks on its future, so a failure
     * inside work is rethrown here wrapped in ExecutionException.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    /** A photo deleted from [folder] as the recover trash keeps it: the file below the bin, its row under the bin's prefix. */
    private fun deleted(folder: File, name: String, modified: Long): File {
        val original = File(folder, name)
        // The kept copy sits at recoverTrashBin joined with the original's full path, holds the
        // name as its text, and takes the same modified time as the row.
        val kept = File(context.recoverTrashBin, original.path).apply { parentFile?.mkdirs(); writeText(name); setLastModified(modified) }
        // The same modified value fills every time argument of the positional Medium constructor.
        io { context.mediaDB.insertMedium(Medium(null, name, RECOVER_TRASH_BIN + original.path, folder.path, modified, modified, 4L, 1, 0, false, modified)) }
        assertTrue(kept.exists())
        // Returns the original location, where no file exists until a restore writes one.
        return original
    }

    @Test
    fun deletedPhotosAreListedByDayAndOneIsRestored() {
        val album = tmp.newFolder("Camera")
        // The two modified times fall on different days, which the two Section entries asserted
        // below depend on.
        val january = deleted(album, "january.jpg", 1704448800000L)
        val march = deleted(album, "march.jpg", 1710064800000L)

        val screen = Robolectric.buildActivity(RecoverPhotoTabActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RecoverTrashPhotoFragment>().single()
        waitFor { page.mBinding.mediaGrid.adapter != null && page.mediaItems.isNotEmpty() }
        // Runs two more seconds of main-looper time, so tasks posted after the items arrive are
        // done before the grid is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, page.mediaItems.count { it is Section })
        assertEquals(setOf("january.jpg", "march.jpg"), page.mediaItems.filterIsInstance<Medium>().map { it.name }.toSet())

        // select the January photo and restore it from the bottom bar
        val grid = page.mBinding.mediaGrid
        val position = page.mediaItems.indexOfFirst { it is Medium && it.name == "january.jpg" }
        // Scrolling to the row and then doing an exact 720x1280 measure and layout binds it, so
        // findViewHolderForAdapterPosition can return its holder.
        grid.scrollToPosition(position)
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 1280)
        // A long press selects the photo, which shows the bottom bar.
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        assertEquals(View.VISIBLE, screen.mBinding.llBottomOption.visibility)
        screen.mBinding.llRestoreOpt.performClick()
        waitFor { january.exists() && page.mediaItems.count { it is Medium } == 1 }
        // deletedTS back at 0 marks the row as no longer deleted.
        assertEquals(0L, io { context.mediaDB.getByPath(january.path) }.deletedTS)
        assertFalse(File(context.recoverTrashBin, january.path).exists())
        // The March photo was not selected, so nothing may appear at its original path.
        assertFalse(march.exists())
    }
}
