/*
 * Writes small text files into emulated external storage and runs the image and video passes over
 * them, so files with the same bytes land in one group. AsyncTasks run inline on the calling
 * thread, and each pass reports its end to the listener, which counts finished passes. The groups,
 * the files marked for deletion and the cleaned-files counter are read from GlobalVarsAndFunctions
 * and DuplicateFileRemoverSharedPreferences. One test follows the full screen flow from scanning
 * to the results screen to deletion; the other calls the two passes directly on files that all
 * differ.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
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
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File

/** The older duplicate finder: photo and video passes of the scan, the results screen, deleting. */
@RunWith(RobolectricTestRunner::class)
class PhotoVideoDuplicatesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val root: File = Environment.getExternalStorageDirectory()
    /**
     * Each call to checkScanFinish adds one, so a full scan() leaves this at two, one per pass.
     */
    private var finished = 0

    /**
     * updateUi is ignored; the tests only need to know when a pass has finished.
     */
    private val listener = object : SearchListener {
        override fun checkScanFinish() {
            finished++
        }

        override fun updateUi(vararg strings: String) {}
    }

    @Before
    fun runTasksInPlace() {
        // Every task's background work runs inline inside execute(), so each pass has done its
        // work before the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    @After
    fun reset() {
        // Puts the default executor back, so other test classes don't inherit inline execution.
        ShadowPausedAsyncTask.reset()
    }

    /**
     * Creates the parent folders and writes the text, so two files with the same text have
     * identical bytes. Returns the file.
     */
    private fun write(path: String, content: String) = File(root, path).apply {
        parentFile!!.mkdirs()
        writeText(content)
    }

    /** The two passes the scan screen runs one after the other. */
    private fun scan() {
        // The looper is idled after each execute so that pass's result reaches the listener before
        // the next pass starts.
        ReadingAllImageFiles(context, listener).execute()
        shadowOf(Looper.getMainLooper()).idle()
        ReadingAllVideoFiles(context, listener).execute()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scanGroupsIdenticalFilesKeepsOneAndDeletesTheOthers() {
        val photo = write("DCIM/a.jpg", "same photo")
        val photoCopy = write("Pictures/b.jpg", "same photo")
        write("DCIM/c.jpg", "another photo")
        val video = write("Movies/v1.mp4", "same video")
        val videoCopy = write("DCIM/sub/v2.mp4", "same video")
        val otherVideo = write("Movies/v3.mp4", "another video")

        // the scan screen runs the photo pass, then the video pass, then opens the results
        val scanScreen = Robolectric.buildActivity(ScaninngImageActivity::class.java).setup().get()
        var results: Intent? = null
        // The scan screen runs its own passes; this loop polls for up to 20 seconds, sleeping 20
        // ms and idling each round, until that screen starts the next activity.
        val scanDeadline = System.currentTimeMillis() + 20000
        while (results == null && System.currentTimeMillis() < scanDeadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            results = shadowOf(scanScreen).nextStartedActivity
        }
        assertEquals(DuplicatePhotoVideosActivity::class.java.name, results!!.component!!.className)
        val photos = GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos
        assertEquals(1, photos.size)
        // Grouping goes by content, not by name or folder: a.jpg and b.jpg form the one group, and
        // c.jpg, with content of its own, is in no group.
        assertEquals(setOf(photo.path, photoCopy.path), photos[0].individualGrpOfDupes.map { it.image }.toSet())
        val videos = GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos
        assertEquals(1, videos.size)
        // The same holds for videos: v1 and v2 in different folders make one group, and v3 is left
        // out.
        assertEquals(setOf(video.path, videoCopy.path), videos[0].individualGrpOfDupes.map { it.video }.toSet())

        // the results screen opens on the videos and marks every copy but the first of each set
        val activity = Robolectric.buildActivity(DuplicatePhotoVideosActivity::class.java, results).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first entry of the group is the copy that is kept.
        val kept = videos[0].individualGrpOfDupes[0].video
        val marked = GlobalVarsAndFunctions.file_to_be_deleted_videos
        // One group of two files leaves exactly one file marked.
        assertEquals(1, marked.size)
        assertTrue(marked[0].video != kept)
        // The count text starts with a space: " 1".
        assertEquals(" 1", activity.findViewById<TextView>(R.id.dupes_found).text.toString())

        // Delete opens a confirmation AlertDialog, and its positive button starts the removal.
        activity.findViewById<TextView>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the files go on a background thread, the page is told on the main thread
        val deadline = System.currentTimeMillis() + 10000
        // Waits up to 10 seconds for the cleaned-files counter to move off zero.
        while (DuplicateFileRemoverSharedPreferences.getFilesCleaned(context) == 0 &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(File(kept).exists())
        // The copy that was not kept is gone, whichever of the two came first in the group.
        assertFalse(File(if (kept == video.path) videoCopy.path else video.path).exists())
        assertTrue(otherVideo.exists())
        // the set is left with one video, so it is no longer a duplicate set
        assertTrue(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos.isEmpty())
        // The counter shows exactly one removed file.
        assertEquals(1, DuplicateFileRemoverSharedPreferences.getFilesCleaned(context))
    }

    @Test
    fun aFolderWithoutDuplicatesGivesNoGroups() {
        write("DCIM/a.jpg", "one")
        write("DCIM/b.jpg", "two")
        write("Movies/v1.mp4", "three")
        write("Movies/v2.mp4", "four")

        scan()

        // Both passes finished, and since no two files share content, neither list has a group.
        assertEquals(2, finished)
        assertTrue(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos.isEmpty())
        assertTrue(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos.isEmpty())
    }
}
