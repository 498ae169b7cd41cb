/*
 * Opens FontActivity with a ReplacementServer running, which is started before each test and
 * stopped after it. The test waits until the font list has entries, then checks that there are
 * two, that two files were saved under the app's files/fonts folder, and that Done with text
 * entered finishes the screen and leaves a bitmap wider than it is tall in Share.TEXT_DRAWABLE.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.share.Share
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import replacementserver.ReplacementServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontActivityTest {
    private lateinit var server: ReplacementServer

    @Before
    fun startServer() {
        server = ReplacementServer.start(0, ReplacementServer.defaultRoutes())
        server.answerFor(8080)
        // TEXT_DRAWABLE is static, so it is cleared here; the final check then sees only what this
        // test produced.
        Share.TEXT_DRAWABLE = null
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun fontsComeFromTheServerAndDoneLeavesTheTextAsASticker() {
        val activity = Robolectric.buildActivity(FontActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_font)
        // Polls up to 500 times with 10 ms sleeps, about five seconds, because the font list is
        // filled only once the fonts have come from the server.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(10)
        }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(2, File(activity.filesDir, "fonts").list()!!.size)

        activity.findViewById<android.widget.EditText>(R.id.et_text).setText("Hello there")
        activity.findViewById<View>(R.id.iv_done).performClick()
        assertTrue(activity.isFinishing)
        val text = (Share.TEXT_DRAWABLE.drawable as BitmapDrawable).bitmap
        // One line of "Hello there" is wider than it is tall, so the sticker holds the text laid
        // out on a single line.
        assertTrue(text.width > text.height)
    }
}
