/*
 * Runs the real scan screen over files written to Robolectric's external storage and waits for it
 * to start a results screen. It then opens that screen and checks the groups, the preselected
 * copy, reopening and deletion. AsyncTask work runs inline, and other background work is awaited
 * by polling while draining the main looper, for up to 20 seconds. The executor override is undone
 * after each test.
 */
package com.lanbetec.photo.image.album.viewer.video.mainduplicate

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.duplicateactivities.DuplicateDocumentsActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.duplicateactivities.DuplicateImageActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.scanningactivities.ScanningActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DuplicatePreferences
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
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** The photo/document finder: the scan screen, the results screen it opens, deleting from there. */
@RunWith(RobolectricTestRunner::class)
class ScanDuplicatesTest {

    private val root: File = Environment.getExternalStorageDirectory()

    @Before
    fun runTasksInPlace() {
        // overrideExecutor runs each AsyncTask's background work on the calling thread as soon as
        // it is submitted.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    @After
    fun reset() {
        // Restores the default AsyncTask behaviour so that other test classes are not affected.
        ShadowPausedAsyncTask.reset()
    }

    private fun write(path: String, content: String) = File(root, path).apply {
        // mkdirs creates folders such as DCIM first, since writeText does not create missing
        // parents.
        parentFile!!.mkdirs()
        writeText(content)
    }

    private fun runMainTasks() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        // The loop polls every 20 ms and runs main-looper tasks each time so posted results get
        // delivered; after 20 000 ms it stops quietly and leaves the failure to the caller's
        // checks.
        val deadline = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            runMainTasks()
        }
    }

    /** Runs the scan screen with the check type the results screens' rescan sends; returns the screen it opens. */
    private fun scan(checkType: String): Intent {
        val scanScreen = Robolectric.buildActivity(
            ScanningActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ScanningActivity::class.java).putExtra("IsCheckType", checkType)
        ).setup().get()
        var results: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // results.
        waitFor { shadowOf(scanScreen).nextStartedActivity.also { if (it != null) results = it } != null }
        return results!!
    }

    /** Opens the results screen as Android shows it. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { runMainTasks() }

    @Test
    fun imageScanListsTheIdenticalImagesAsOneGroup() {
        // Two .jpg files share content in different folders, one differs, and a .pdf with the same
        // content is not an image, so exactly one pair forms a group.
        val photo = write("DCIM/a.jpg", "same photo")
        val copy = write("Pictures/b.jpg", "same photo")
        write("DCIM/c.jpg", "another photo")
        write("Documents/d.pdf", "same photo")

        val results = scan("Image")
        assertEquals(DuplicateImageActivity::class.java.name, results.component!!.className)

        val screen = open(DuplicateImageActivity::class.java, results)
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.recycler_view_images).adapter!!.itemCount)
        assertEquals("Duplicates found: 1", screen.findViewById<TextView>(R.id.dupes_found).text.toString())
        // The image groups are read from a static field on DuplicateImageActivity.
        val group = DuplicateImageActivity.groupOfDupes!!.single()
        assertEquals(setOf(photo.path, copy.path), group.items.map { it.filePath }.toSet())
        // the first of the set is kept, the copy marked for deletion
        assertEquals(listOf(group.items[1]), DuplicateSelection.selectedItems)
        // opened again, as after a rotation, the screen still lists the set
        val again = open(DuplicateImageActivity::class.java, results)
        assertEquals(1, again.findViewById<RecyclerView>(R.id.recycler_view_images).adapter!!.itemCount)
    }

    @Test
    fun documentScanFindsTheIdenticalDocumentsAndDeletingLeavesOneCopy() {
        val doc = write("Documents/a.pdf", "same text")
        val copy = write("Download/b.pdf", "same text")
        val other = write("Documents/c.pdf", "other text")

        val results = scan("Document")
        assertEquals(DuplicateDocumentsActivity::class.java.name, results.component!!.className)
        val screen = open(DuplicateDocumentsActivity::class.java, results)
        // Document groups are kept in DuplicateSelection, not on the screen.
        val group = DuplicateSelection.listOfGroupedDuplicatesDocument.single()
        assertEquals(setOf(doc.path, copy.path), group.items.map { it.filePath }.toSet())
        // opened again, as after a rotation, the screen still lists the set
        val again = open(DuplicateDocumentsActivity::class.java, results)
        assertEquals(1, again.findViewById<RecyclerView>(R.id.recycler_view_document).adapter!!.itemCount)

        // clicks closer than 1.2 s to the last one are ignored
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the files go on a background thread, the screen is told on the main thread
        waitFor { DuplicatePreferences.getCleanedCount(screen) > 0 }

        // Exactly one of the two copies remains, but which one is not fixed.
        assertTrue(doc.exists() != copy.exists())
        assertTrue(other.exists())
        // the set is left with one file, so it is no longer a duplicate set
        assertTrue(DuplicateSelection.listOfGroupedDuplicatesDocument.isEmpty())
        // One file was removed, so the cleaned count is 1.
        assertEquals(1, DuplicatePreferences.getCleanedCount(screen))
    }

    @Test
    fun aFolderWithoutDuplicateDocumentsShowsNoGroups() {
        // The two files have different content, so the scan forms no group.
        write("Documents/a.pdf", "one")
        write("Documents/b.pdf", "two")

        val screen = open(DuplicateDocumentsActivity::class.java, scan("Document"))

        assertTrue(DuplicateSelection.listOfGroupedDuplicatesDocument.isEmpty())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_no_duplicate).visibility)
        // isShown is false because the list, or a view that contains it, is not visible.
        assertFalse(screen.findViewById<View>(R.id.recycler_view_document).isShown)
    }
}
