/*
 * Posts feedback from FeedbackActivity to a local ReplacementServer and checks both the request
 * and what the screen does afterwards. The server starts on port 0 and is told through answerFor
 * to answer for DEFAULT_PORT. The activity is launched for 2 stars, text is typed and submit
 * clicked. The test then runs the main looper until the activity finishes or 20 seconds pass, and
 * it stops the server in finally, so a failed assertion does not leave it running.
 */
package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import replacementserver.ReplacementServer
import java.time.Duration

/** Feedback goes to the review route of the server the base-URL setting names. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPostTest {

    @Test
    fun theTypedFeedbackAndStarsArePostedAndTheScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        val server = ReplacementServer.start(0, ReplacementServer.defaultRoutes())
        server.answerFor(ReplacementServer.DEFAULT_PORT)
        try {
            val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.getLaunchIntent(app, 2)).setup().get()
            feedback.findViewById<EditText>(R.id.et_feedback).setText("The vault needs folders")
            feedback.findViewById<TextView>(R.id.btn_feedback_submit).performClick()
            val end = System.currentTimeMillis() + 20_000
            // Each pass advances the looper clock 100 ms and sleeps 50 ms of real time, so work on
            // other threads can progress and its callbacks run; the deadline bounds the wait if
            // the activity never finishes.
            while (!feedback.isFinishing && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            assertTrue(feedback.isFinishing)
            assertEquals(app.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
            val body = server.lastRequestBody("app_review")
            assertTrue(body, body.contains("The vault needs folders"))
            // The body is multipart form data: the ratings part's value 2 sits between the blank
            // line after the part headers and the next CRLF, matching the 2 passed to
            // getLaunchIntent.
            assertTrue(body, body.contains("name=\"ratings\"") && body.contains("\r\n\r\n2\r\n"))
        } finally {
            server.stop()
        }
    }
}
