/*
 * Robolectric tests open DuplicateFinderActivity with all-files access granted, tap its Photos row
 * and build DuplicateItemsActivity from the intent it starts. They then idle the main looper until
 * isScanningFinish is true. Photos written at the external storage root with the same text count
 * as copies of each other. One test checks the message shown when no photo has a copy. The other
 * selects all through the options popup, confirms the deletion, waits for the files to go and for
 * the summary dialog, checks what is left, and rescans from the summary's OK.
 */
package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new

import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.DuplicateFinderActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitForScan
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.activity.DuplicateItemsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** The newer duplicate finder's screens: its home, and the photo scan its Photos row opens. */
@RunWith(RobolectricTestRunner::class)
class DuplicateFinderTest {

    /**
     * Files written here are the ones the scan finds.
     */
    private val root = Environment.getExternalStorageDirectory()

    /** Taps the finder's Photos row (all-files access granted) and waits for the scan to end. */
    private fun scanPhotos(): DuplicateItemsActivity {
        // the user has granted all-files access in the system settings
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("shared")
        // Sets the MANAGE_EXTERNAL_STORAGE app-op to allowed for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )

        val finder = Robolectric.buildActivity(DuplicateFinderActivity::class.java, Intent(app, DuplicateFinderActivity::class.java)).setup().get()
        // taps closer than a second to the last one are ignored
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        finder.findViewById<View>(R.id.llScanImages).performClick()
        val scan = shadowOf(finder).nextStartedActivity
        // The Photos row starts the scan with IsCheckType set to 1.
        assertEquals(1, scan.getIntExtra("IsCheckType", 0))
        val screen = Robolectric.buildActivity(DuplicateItemsActivity::class.java, scan).setup().get()
        val deadline = System.currentTimeMillis() + 20000
        // Sleeps briefly and drains the main looper so that work posted back to it runs, giving up
        // after 20 seconds; the assertion below then fails if the scan never finished.
        while (!screen.isScanningFinish && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(screen.isScanningFinish)
        return screen
    }

    @Test
    fun thePhotosRowScansThePhotosAndSaysWhenNoneIsACopy() {
        File(root, "a.jpg").writeText("one photo")
        // The two texts differ, so neither file is a copy of the other.
        File(root, "b.jpg").writeText("another photo")

        val screen = scanPhotos()

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llNoDuplicateFound).visibility)
        assertEquals(screen.getString(R.string.msg_no_duplicate_image_found),
            screen.findViewById<TextView>(R.id.media_empty_text_placeholder).text.toString())
    }

    @Test
    fun selectAllKeepsOnePhotoOfEachSetAndDeleteRemovesTheCopies() {
        val photos = listOf("a.jpg", "a copy.jpg", "a copy 2.jpg", "b.jpg", "b copy.jpg").map { File(root, it) }
        // The three a files share one text and the two b files another, which makes two sets.
        photos.forEach { it.writeText(if (it.name.startsWith("a")) "one photo" else "another photo") }

        val screen = scanPhotos()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_images)
        assertEquals(View.VISIBLE, list.visibility)
        // two sets, each a header with its photos
        assertEquals(7, list.adapter!!.itemCount)
        // The label ends in 3, the number of copies beyond one photo per set: 2 in the a set and 1
        // in the b set.
        assertEquals(screen.getString(R.string.duplicate_found) + 3, screen.findViewById<TextView>(R.id.dupes_found).text.toString())

        screen.findViewById<View>(R.id.imgOptions).performClick()
        screen.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.action_selectall))
        waitForScan { ShadowDialog.getLatestDialog()?.isShowing == false }
        // Moves the clock past the one-second guard on taps again before Delete is pressed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.delete).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // while the copies are deleted behind it, the shown list changes only on the main thread
        while (ShadowDialog.getLatestDialog() !is android.app.ProgressDialog) shadowOf(Looper.getMainLooper()).runOneTask()
        val deadline = System.currentTimeMillis() + 20000
        // Waits up to 20 seconds for the deletion to leave two of the five files.
        while (photos.count { it.exists() } > 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The list still shows all 7 items, because its update waits on the main looper, which the
        // test has not run since.
        assertEquals(7, list.adapter!!.itemCount)
        waitForScan { ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() !is android.app.ProgressDialog }

        // one photo of each set stays, the copies are gone
        assertEquals(1, photos.take(3).count { it.exists() })
        assertEquals(1, photos.drop(3).count { it.exists() })
        // Nothing is marked any more, so the size reads 0 B.
        assertEquals(screen.getString(R.string.label_duplicate_size, "0 B"), screen.findViewById<TextView>(R.id.marked).text.toString())
        // OK on the summary scans again (the dialog hands the click on through the main looper)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click is delivered through the main looper, so it is idled before the rescan is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle()
        waitForScan { screen.isScanningFinish }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llNoDuplicateFound).visibility)
        // With no copies left, the rescan shows the no-duplicates view and hides the list.
        assertFalse(list.isShown)
    }
}
