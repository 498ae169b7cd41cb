/*
 * Drives MainActivity's back handling and the rating dialog through Robolectric. backOnMainScreen
 * builds the activity, presses back and idles the main looper so the dialog opened by the press is
 * showing, and latest picks up that dialog from ShadowDialog. rate records two exits in
 * RateSettings first, which turns the back press into a RateDialog, then taps the rate button once
 * without a star and once with one. The store and feedback tests read the activity started by that
 * rating, and the last test drives FeedbackActivity on its own.
 */
package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.dialog.RateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Back on the main screen asks before leaving, and from the second use on asks for a rating. */
@RunWith(RobolectricTestRunner::class)
class ExitAndRateTest {

    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun backOnMainScreen(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Returns the dialog shown most recently; each test shows at most one dialog, so this is the
     * one the back press opened.
     */
    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun backOnTheMainScreenAsksBeforeLeavingAndYesClosesTheApp() {
        val main = backOnMainScreen()
        val exit = latest()
        assertTrue(exit.isShowing)
        // Before any answer the activity is still the task root and not finishing, so the back
        // press alone did not close it.
        assertTrue(main.isTaskRoot && !main.isFinishing)

        exit.findViewById<TextView>(R.id.exit_btn_yes).performClick()
        assertTrue(main.isFinishing)
    }

    private fun rate(stars: Int): MainActivity {
        // Two recorded exits before the back press are what switch it from the exit dialog to a
        // RateDialog.
        repeat(2) { RateSettings(app).recordExit() }
        val main = backOnMainScreen()
        val dialog = latest()
        assertTrue(dialog is RateDialog)
        // The list is indexed by stars - 1, so 1 picks the first star view and 5 the fifth; a
        // value outside 1..5 throws.
        val star = listOf(R.id.ic_rate_star_one, R.id.ic_rate_star_two, R.id.ic_rate_star_three, R.id.ic_rate_star_four, R.id.ic_rate_star_five)[stars - 1]
        dialog.findViewById<TextView>(R.id.tv_rate_rate_app).performClick()
        // Tapping rate before a star is chosen leaves the dialog open and records no rating.
        assertTrue("no star, no rating", dialog.isShowing)
        dialog.findViewById<android.view.View>(star).performClick()
        dialog.findViewById<TextView>(R.id.tv_rate_rate_app).performClick()
        assertTrue(RateSettings(app).hasRated())
        return main
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val started = shadowOf(rate(5)).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The store intent's data is built from this app's own package name.
        assertEquals("market://details?id=${app.packageName}", started.dataString)
    }

    @Test
    fun oneStarOpensFeedbackWithTheRating() {
        val started = shadowOf(rate(1)).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("stars", -1))
    }

    @Test
    fun feedbackRefusesAnEmptyMessage() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, FeedbackActivity.getLaunchIntent(app, 2)).setup().get()
        // Whitespace alone counts as empty: three spaces give the feedback_empty toast, and the
        // screen stays open.
        feedback.findViewById<EditText>(R.id.et_feedback).setText("   ")
        feedback.findViewById<TextView>(R.id.btn_feedback_submit).performClick()
        assertEquals(app.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(!feedback.isFinishing)
    }
}
