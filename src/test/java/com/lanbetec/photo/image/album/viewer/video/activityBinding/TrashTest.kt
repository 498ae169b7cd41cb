/*
 * Drives the recycle bin screen against files written into a temporary folder and rows inserted
 * into the gallery database. Photos are first sent to the bin with moveToRecycleBin, and the test
 * waits for its callback. openBin then starts a fresh TrashActivity and waits for its photos tab.
 * Selection, restore and emptying go through the grid, the bottom bar and the confirmation dialog,
 * and each step is checked on disk, in the database and in the tab's list.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.moveToRecycleBin
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBin
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashImageFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashVideoFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** The recycle bin screen on files the test writes: listing, restore, empty, and the empty state. */
@RunWith(RobolectricTestRunner::class)
class TrashTest {
    /**
     * Each test gets a fresh folder, which is deleted afterwards, so albums never carry files from
     * one test to the next.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Puts the static dialog flag and the stored info flag into the same state before each test.
     */
    @Before
    fun reset() {
        TrashActivity.isTrashDialogShown = false
        context.config.isTrashInfoShown = true
    }

    @After
    fun close() = closeDatabase(GalleryDatabase::class.java)

    /**
     * Submits the work to a new single-thread executor and blocks on get, so DAO calls leave the
     * main thread. The result comes back to the test, and an exception comes back wrapped by get.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    private fun photo(folder: File, name: String): File {
        val file = File(folder, name).apply { writeText(name) }
        // Registers the file in the gallery database under its own path, with its folder as the
        // parent path.
        io { context.mediaDB.insertMedium(Medium(null, name, file.path, folder.path, 1L, 1L, 4L, 1, 0, false, 0L)) }
        return file
    }

    /** Opens the bin and waits until its photos tab has loaded. */
    private fun openBin(): Pair<TrashActivity, TrashImageFragment> {
        val screen = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        val page = screen.viewPagerFragmentAdapter.getFragment(0) as TrashImageFragment
        waitFor { page.isAdded && page.mBinding.mediaGrid.adapter != null }
        // Runs the main-thread tasks due within the next two seconds, so delayed updates posted
        // after the adapter is set also land before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return screen to page
    }

    private fun layOut(page: TrashImageFragment): android.view.ViewGroup {
        val grid = page.mBinding.mediaGrid
        // The 8000 px height leaves room for every item, so a child's index matches its adapter
        // position while the first row is position 0. The restore step relies on this.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 8000)
        return grid
    }

    /**
     * Presses the positive button of the most recent dialog, which the delete button is expected
     * to have opened.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun emptyBinShowsItsEmptyState() {
        val (_, page) = openBin()
        assertEquals(View.VISIBLE, page.mBinding.rlNoFileFound.visibility)
        assertTrue(page.getMedia().isEmpty())
    }

    @Test
    fun deletedPhotosAreListedRestoredAndTheBinEmptied() {
        val album = tmp.newFolder("Camera")
        val first = photo(album, "first.jpg")
        val second = photo(album, "second.jpg")
        // the vault's delete with the recycle-bin setting on
        val gallery = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        var moved: Boolean? = null
        // moved stays null until the callback runs, so the wait ends when the move completes,
        // whatever Boolean the callback reports.
        gallery.moveToRecycleBin(arrayListOf(first.path, second.path), true, false) { moved = it }
        waitFor { moved != null }

        val (screen, page) = openBin()
        // A binned file lives at the recycle bin folder joined with its whole original path, for
        // example <bin>/<tmp>/Camera/first.jpg.
        assertEquals(setOf(File(context.recycleBin, first.path).path, File(context.recycleBin, second.path).path), page.getMedia().map { it.path }.toSet())
        assertEquals(View.GONE, page.mBinding.rlNoFileFound.visibility)
        assertEquals(View.VISIBLE, page.mBinding.mediaGrid.visibility)

        // select the first photo and restore it from the bottom bar
        val grid = layOut(page)
        val index = page.getMedia().indexOfFirst { it.name == "first.jpg" }
        grid.getChildAt(index).performLongClick()
        assertEquals(View.VISIBLE, screen.mBinding.llBottomOption.visibility)
        screen.mBinding.llRestoreOpt.performClick()
        // The restore is done once the original file is back and the tab lists only the other
        // photo. Its row's deletedTS then returns to 0.
        waitFor { first.exists() && page.getMedia().size == 1 }
        assertEquals(0L, io { context.mediaDB.getByPath(first.path) }.deletedTS)
        assertEquals("second.jpg", page.getMedia().single().name)

        // empty the bin: the other photo is gone for good
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.mBinding.imgDelete.performClick()
        confirm()
        waitFor { page.getMedia().isEmpty() && page.mBinding.rlNoFileFound.visibility == View.VISIBLE }
        // Emptying deletes both the bin copy and the original path, and it removes the row stored
        // under the recycle_bin prefix. The restored photo stays.
        assertFalse(File(context.recycleBin, second.path).exists())
        assertFalse(second.exists())
        assertNull(io { context.mediaDB.getByPath("recycle_bin" + second.path) })
        assertTrue(first.exists())
    }

    @Test
    fun theVideosTabEmptiesTheBinsVideos() {
        val album = tmp.newFolder("Clips")
        val clip = File(album, "clip.mp4").apply { writeText("clip") }
        io { context.mediaDB.insertMedium(Medium(null, "clip.mp4", clip.path, album.path, 1L, 1L, 4L, 2, 0, false, 0L)) }
        val gallery = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        var moved: Boolean? = null
        gallery.moveToRecycleBin(arrayListOf(clip.path), true, false) { moved = it }
        waitFor { moved != null }

        val screen = Robolectric.buildActivity(TrashActivity::class.java).setup().get()
        // With the videos tab current, the delete button is expected to empty the binned videos,
        // as the checks after it show.
        screen.mBinding.viewPagerTrash.currentItem = 1
        val page = screen.viewPagerFragmentAdapter.getFragment(1) as TrashVideoFragment
        waitFor { page.isAdded && page.getMediaItems().size == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.mBinding.imgDelete.performClick()
        confirm()

        waitFor { page.getMediaItems().isEmpty() }
        assertFalse(File(context.recycleBin, clip.path).exists())
        assertNull(io { context.mediaDB.getByPath("recycle_bin" + clip.path) })
    }
}
