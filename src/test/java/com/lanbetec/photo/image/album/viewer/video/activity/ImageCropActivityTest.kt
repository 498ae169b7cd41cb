/*
 * Writes a 200x100 blue PNG into the app's files, then opens ImageCropActivity on it with
 * MANAGE_EXTERNAL_STORAGE marked as allowed. Picks the square crop and Done, and checks that
 * ImageEditActivity is started with the crop's path and the original path, and that the saved crop
 * is square and blue. The main looper is polled twice, first until the image is in the crop view
 * and then until the screen is finishing, because loading and saving finish later.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.lanbetec.photo.image.album.viewer.video.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCropActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun squareCropOfTheOpenedImageIsSavedAndHandedToTheEditorWithTheOriginalPath() {
        val photo = File(context.filesDir, "wide.png")
        // A solid blue fill means any pixel inside the crop should come out pure blue.
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ShadowEnvironment.addExternalDir("shared")
        // The app op is set to MODE_ALLOWED for this app's uid and package name.
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.applicationInfo.uid, context.packageName, AppOpsManager.MODE_ALLOWED
        )
        val intent = Intent(context, ImageCropActivity::class.java).putExtra("path", photo.path)
        val activity = Robolectric.buildActivity(ImageCropActivity::class.java, intent).setup().get()
        val cropView = activity.findViewById<ImageView>(R.id.cropImageView)
        // Up to 300 rounds of idling with 10 ms sleeps, about three seconds, for the image to
        // reach the crop view.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cropView.drawable != null) break
            Thread.sleep(10)
        }

        activity.findViewById<View>(R.id.btnCropSquare).performClick()
        activity.findViewById<View>(R.id.buttonDone).performClick()
        // The same wait, this time until Done has saved the crop and the screen is finishing.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(10)
        }

        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ImageEditActivity::class.java.name, next.component!!.className)
        assertEquals(photo.path, next.getStringExtra("original_path"))
        val saved = File(next.getStringExtra("path")!!).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Glide scales the 2:1 photo to the view; the square frame takes its full height.
        assertEquals(saved.height, saved.width)
        // The photo is 100 pixels high, and the square side follows the scaled height, so it is at
        // least 100.
        assertTrue(saved.height >= 100)
        // (50, 50) lies inside any square of side 100 or more; blue above 240 and red and green
        // below 16 allow a little drift from pure blue.
        val middle = saved.getPixel(50, 50)
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16 && Color.green(middle) < 16)
    }
}
