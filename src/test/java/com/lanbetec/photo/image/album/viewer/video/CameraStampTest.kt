/*
 * Drives the camera screen under Robolectric, where FrameCamera makes every shot a plain grey
 * 640x480 JPEG. One test checks that the saved picture carries the stamp, one that the shutter
 * asks for storage access when it is missing, and one that a chosen date-time format is still
 * there after the camera opens again. Every test opens the screen through openCamera, which waits
 * until the activity's stamp has been loaded. backCamera sets up one back camera and clears the
 * static capture flags before each test, and closeStampDatabase drops the database singleton after
 * each, so no test sees another's state.
 */
package com.lanbetec.photo.image.album.viewer.video

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Camera
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.cameraview.database.CameraStampDatabase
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File

/**
 * NATIVE graphics mode makes bitmaps really encode and decode, so the saved picture's pixels can
 * be read back and counted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FrameCamera::class])
class CameraStampTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The folder the camera screen saves pictures to, under the emulated external storage; the
     * tests look for files only here.
     */
    private val cameraFolder = File(Environment.getExternalStorageDirectory(), "HD Camera/HD Camera")

    @Before
    fun backCamera() {
        // Registers camera id 0 as facing back, so the activity has a camera it can open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Both flags are static on CameraActivity, so without this reset a value left by one test
        // would still be set in the next.
        CameraActivity.isCapturing = false
        CameraActivity.isClicked = false
    }

    @After
    fun closeStampDatabase() {
        // The singleton sits in a private static field named instance; reflection closes it and
        // sets it to null so no later test reuses a closed database.
        val field = CameraStampDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as CameraStampDatabase?)?.close()
        field.set(null, null)
    }

    /** Runs the main looper until [done], while the stamp store and the save task work on their threads. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 400 rounds of idling plus a 10 ms sleep, about four seconds, before failing with
        // "timed out".
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun openCamera(): ActivityController<CameraActivity> {
        val controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
        // stamp is only set once the stamp record has been read, so setup() returning does not yet
        // mean the screen is ready.
        waitFor { controller.get().stamp != null }
        return controller
    }

    @Test
    fun capturedFrameIsSavedWithTheDateTimeStampDrawnOnIt() {
        // Only this test grants storage access; without it the shutter asks for permission instead
        // of saving, which is what shutterWithoutStorageAccessAsksForIt checks.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val camera = openCamera().get()

        camera.findViewById<android.view.View>(R.id.button_shutter).performClick()
        // The save ends with a media scan of the new file, so a recorded scan path shows that the
        // file has been written.
        waitFor { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }

        // single() fails on zero or several files, so exactly one picture must have been saved.
        val saved = cameraFolder.listFiles()!!.single()
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.absolutePath))
        val picture = BitmapFactory.decodeFile(saved.absolutePath)
        // FrameCamera.WIDTH is 640, so the saved picture keeps the frame's width.
        assertEquals(FrameCamera.WIDTH, picture.width)
        // The stamp (white text) is drawn in the bottom right corner of the grey frame; the top left stays grey.
        assertTrue(whitePixels(picture, picture.width / 2, picture.height * 3 / 4, picture.width, picture.height) > 50)
        assertEquals(0, whitePixels(picture, 0, 0, picture.width / 2, picture.height / 2))
    }

    /**
     * Counts pixels in the half-open rectangle from left to right-1 and top to bottom-1 whose red,
     * green and blue are all above 200. The frame's grey (90, 90, 90) fails in every channel, so
     * only the white stamp text is counted.
     */
    private fun whitePixels(b: Bitmap, left: Int, top: Int, right: Int, bottom: Int): Int {
        var count = 0
        for (x in left until right) for (y in top until bottom) {
            val p = b.getPixel(x, y)
            if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200) count++
        }
        return count
    }

    @Test
    fun shutterWithoutStorageAccessAsksForIt() {
        val camera = openCamera().get()

        camera.findViewById<android.view.View>(R.id.button_shutter).performClick()
        // Idling runs whatever the click posted before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // Records the permission request the activity made; the shutter click should have asked
        // for write access.
        val asked = shadowOf(camera).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // No capture started, and the picture folder is either missing or empty.
        assertFalse(CameraActivity.isCapturing)
        assertFalse(cameraFolder.exists() && cameraFolder.listFiles()!!.isNotEmpty())
    }

    @Test
    fun chosenDateTimeFormatIsReadBackWhenTheCameraOpensAgain() {
        val first = openCamera()
        // Clicking the date-time text starts a picker for a result; after its class name is
        // checked, a result with the "DateTime" extra is fed back as if the user had chosen that
        // format.
        first.get().findViewById<TextView>(R.id.tv_stamp_date_time).performClick()
        val request = shadowOf(first.get()).nextStartedActivityForResult
        assertEquals("$PACKAGE.activityBinding.StampCameraDateTimeActivity", request.intent.component!!.className)
        shadowOf(first.get()).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("DateTime", "yyyy-MM-dd HH:mm"))
        // The first screen is destroyed before the second opens, so the second one cannot take the
        // format from a live instance.
        first.pause().stop().destroy()

        // Closing and clearing the database singleton makes the second screen open the database
        // again, so the format has to come from what was stored.
        closeStampDatabase()
        val again = openCamera().get()
        assertEquals("yyyy-MM-dd HH:mm", again.stamp.dateTime)
        // The label shows the current time in the chosen pattern: four digits, dash, two, dash,
        // two, a space, then hours and minutes.
        assertTrue(again.findViewById<TextView>(R.id.tv_stamp_date_time).text.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")))
    }

    companion object {
        /**
         * The app's package, which prefixes the expected picker class name.
         */
        const val PACKAGE = "com.lanbetec.photo.image.album.viewer.video"
    }
}
