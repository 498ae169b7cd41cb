/*
 * Runs CropActivity on a 200x100 red PNG written to the app's files folder, with EXTRA_OUTPUT
 * naming the file to write and a pos extra of 3. One test picks a square frame, rotates, switches
 * to 16:9 and saves, then checks the result intent and the saved bitmap's size and colour. The
 * other presses back and checks that nothing is written and the source is unchanged.
 */
package com.lanbetec.photo.image.album.viewer.video.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import com.lanbetec.photo.image.album.viewer.video.R
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.os.Looper

/**
 * Native graphics mode makes Bitmap compress, decode and getPixel work on real pixels, which the
 * size and colour checks need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropActivityTest {
    private val dir = RuntimeEnvironment.getApplication().filesDir
    private val source = File(dir, "wide.png")
    private val output = File(dir, "Image_1.png")

    private fun start(): CropActivity {
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        source.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Removes any output left by an earlier run, so the back test's exists check is
        // meaningful.
        output.delete()
        val intent = Intent(RuntimeEnvironment.getApplication(), CropActivity::class.java)
            .setData(Uri.fromFile(source))
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output))
            .putExtra("pos", 3)
        return Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
    }

    @Test
    fun squareCropIsSavedAtTheFramesSizeAndReturned() {
        val activity = start()
        activity.findViewById<android.view.View>(R.id.btnCropSquare).performClick()
        activity.findViewById<android.view.View>(R.id.buttonRotateRight).performClick()
        activity.findViewById<android.view.View>(R.id.btnCrop16_9).performClick()
        activity.findViewById<android.view.View>(R.id.buttonDone).performClick()
        // Saving finishes the activity later. This polls up to 200 times, sleeping 10 ms and
        // draining the main looper each time, so it waits about two seconds at most.
        for (i in 0 until 200) {
            if (activity.isFinishing) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(output.path, result.resultIntent.getStringExtra("File"))
        assertEquals(3, result.resultIntent.getIntExtra("pos", 0))
        // The image turned upright (100x200) and cut at 16:9 keeps its full width.
        val saved = output.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(100, saved.width)
        // 100 × 9 / 16 = 56.25, stored as 56 rows, and (50, 28) is the middle of the 100x56
        // result.
        assertEquals(56, saved.height)
        assertEquals(Color.RED, saved.getPixel(50, 28))
    }

    @Test
    fun backLeavesTheOriginalAndWritesNothing() {
        val activity = start()
        val bytes = source.readBytes()
        activity.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertFalse(output.exists())
        assertArrayEquals(bytes, source.readBytes())
    }
}
