package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new

import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.DuplicateFinderActivity
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.activity.DuplicateItemsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** The newer duplicate finder's screens: its home, and the photo scan its Photos row opens. */
@RunWith(RobolectricTestRunner::class)
class DuplicateFinderTest {

    @Test
    fun thePhotosRowScansThePhotosAndSaysWhenNoneIsACopy() {
        val root = Environment.getExternalStorageDirectory()
        File(root, "a.jpg").writeText("one photo")
        File(root, "b.jpg").writeText("another photo")
        // the user has granted all-files access in the system settings
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("shared")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED
        )

        val finder = Robolectric.buildActivity(DuplicateFinderActivity::class.java, Intent(app, DuplicateFinderActivity::class.java)).setup().get()
        // taps closer than a second to the last one are ignored
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        finder.findViewById<View>(R.id.llScanImages).performClick()
        val scan = shadowOf(finder).nextStartedActivity
        assertEquals(1, scan.getIntExtra("IsCheckType", 0))
        val screen = Robolectric.buildActivity(DuplicateItemsActivity::class.java, scan).setup().get()
        val deadline = System.currentTimeMillis() + 20000
        while (!screen.isScanningFinish && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(screen.isScanningFinish)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llNoDuplicateFound).visibility)
        assertEquals(screen.getString(R.string.msg_no_duplicate_image_found),
            screen.findViewById<TextView>(R.id.media_empty_text_placeholder).text.toString())
    }
}
