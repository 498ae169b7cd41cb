/*
 * Robolectric tests of BaseSimpleActivity through a minimal subclass. The permission helpers are
 * driven by handing results to onRequestPermissionsResult by hand, and deleteFiles is run on real
 * files in a temporary folder. A local waitFor pumps the main looper so results posted back to the
 * UI thread arrive.
 */
package com.gallerytools.commons.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.models.FileDirItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BaseSimpleActivityTest {
    /**
     * Each test gets a fresh folder, removed afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Smallest usable subclass: no icon ids and a fixed launcher name.
     */
    class TestActivity : BaseSimpleActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // An AppCompat theme is set before super.onCreate so the screen starts with one
            // whatever the manifest gives.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun getAppIconIDs() = arrayListOf<Int>()

        override fun getAppLauncherName() = "test"
    }

    /**
     * Builds a screen and drives it through Robolectric's setup, so it is created and resumed.
     */
    private fun activity() = Robolectric.buildActivity(TestActivity::class.java).setup().get()

    /** Crop, preview and delete wait on this answer before touching storage. */
    @Test
    fun handlePermissionCallsBackGrantedAndDenied() {
        val activity = activity()
        val answers = ArrayList<Boolean>()

        // not held: asked for, then the user's answer comes back
        activity.handlePermission(2) { answers.add(it) }
        // Robolectric's shadow records the last permission request so the test can answer it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Nothing is reported before the result arrives.
        assertTrue(answers.isEmpty())
        // Answers with the recorded request code and a denial, which the callback must report as
        // false.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf(false), answers)

        // Android answers one request at a time, so the next one goes to a fresh screen
        val second = activity()
        // The legacy storage variant is checked the same way, this time granted.
        second.handleLegacyStoragePermission(2) { answers.add(it) }
        val secondRequest = shadowOf(second).lastRequestedPermission
        second.onRequestPermissionsResult(secondRequest.requestCode, secondRequest.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(false, true), answers)

        // already held: granted at once, nothing asked
        shadowOf(second.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity().handlePermission(2) { answers.add(it) }
        assertEquals(listOf(false, true, true), answers)
    }

    /** The recycle bin and the trash screens empty themselves through this. */
    @Test
    fun deleteFilesRemovesFilesAndReportsOnTheUiThread() {
        val activity = activity()
        val folder = tmp.newFolder("bin")
        val photo = File(folder, "a.jpg").apply { writeText("a") }
        val full = File(folder, "full").apply { mkdir() }
        File(full, "b.jpg").writeText("b")

        val results = ArrayList<Boolean>()
        // A single file is deleted and the callback must report true.
        activity.deleteFiles(listOf(FileDirItem(photo.absolutePath, photo.name))) { results.add(it) }
        // The result comes through the main looper, so the test pumps it until the callback has
        // run.
        waitFor { results.size == 1 }
        assertEquals(listOf(true), results)
        assertFalse(photo.exists())

        // a folder with content stays unless folders may go
        activity.deleteFiles(listOf(FileDirItem(full.absolutePath, full.name, true))) { results.add(it) }
        waitFor { results.size == 2 }
        assertEquals(false, results[1])
        assertTrue(full.exists())
        // The extra true argument allows folders, so the non-empty folder and its file are
        // removed.
        activity.deleteFiles(listOf(FileDirItem(full.absolutePath, full.name, true)), true) { results.add(it) }
        waitFor { results.size == 3 }
        assertEquals(true, results[2])
        assertFalse(full.exists())
    }

    /**
     * Pumps the main looper and polls every 10 ms for up to 5 s; on timeout it returns quietly and
     * the assertions after it report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
