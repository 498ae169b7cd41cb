/*
 * Exercises the pattern screen by sending synthetic touch strokes across its three-by-three grid.
 * Creating a pattern takes the same stroke twice, after which the gate's pattern screen accepts
 * only that stroke. A correct security answer returns the screen to its create step, and two
 * different creation strokes save nothing. Ads are switched off before each test, for the reason
 * given in that method's own comment.
 */
package com.lanbetec.photo.image.album.viewer.video.lock

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs
import com.lanbetec.photo.image.album.viewer.video.activity.AppLockScreenActivity
import com.lanbetec.photo.image.album.viewer.video.patternlock.PatternLockView
import com.lanbetec.photo.image.album.viewer.video.patternlock.activity.PatternLockActivity
import com.lanbetec.photo.image.album.viewer.video.share.Share
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB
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

@RunWith(RobolectricTestRunner::class)
class PatternLockTest {

    /** Draws through the dots numbered row * 3 + column, one finger stroke. */
    private fun PatternLockActivity.draw(vararg dots: Int) {
        // Dot n sits in column n % 3 and row n / 3; dot 5 gives column 2 and row 1, so it is
        // touched at 2.5 cells across and 1.5 cells down, the centre of that cell.
        val view = findViewById<PatternLockView>(R.id.patter_lock_view)
        val cell = view.width / 3f
        val time = SystemClock.uptimeMillis()
        // The first point is ACTION_DOWN and the rest are ACTION_MOVE, each one millisecond later,
        // so the view sees a single continuous stroke.
        dots.forEachIndexed { i, dot ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, (dot % 3 + 0.5f) * cell, (dot / 3 + 0.5f) * view.height / 3f, 0))
        }
        val last = dots.last()
        // The stroke ends with ACTION_UP on the last dot's centre, which completes the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + dots.size, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * cell, (last / 3 + 0.5f) * view.height / 3f, 0))
    }

    /**
     * Ads off: with ads on, the screen retries a failed interstitial from its failure callback, and
     * the ad stand-in answers every load at once, so the main looper never goes idle.
     */
    @Before
    fun adsRemoved() {
        SharedPrefs.savePref(RuntimeEnvironment.getApplication(), Share.IS_ADS_REMOVED, true)
    }

    /**
     * setup() takes the screen through create, start and resume, so it is ready for touches.
     */
    private fun patternScreen(intent: Intent) = Robolectric.buildActivity(PatternLockActivity::class.java, intent).setup().get()

    @Test
    fun aPatternSetThenDrawnAgainPassesTheGateAndADifferentOneFails() {
        // Opened with intent_type 1, the screen needs the pattern twice: it stays open after the
        // first stroke and finishes with OK after the matching second one.
        val create = patternScreen(Intent().putExtra("intent_type", 1))
        // The stroke runs along the top row and then down the right column.
        create.draw(0, 1, 2, 5, 8)
        assertFalse(create.isFinishing)
        create.draw(0, 1, 2, 5, 8)
        assertTrue(create.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)

        val gate = Intent(RuntimeEnvironment.getApplication(), AppLockScreenActivity::class.java).putExtra(Share.LOCK_TYPE, Share.LOCK_PATTERN)
        val lock = Robolectric.buildActivity(AppLockScreenActivity::class.java, gate).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = shadowOf(lock).nextStartedActivity
        val unlock = patternScreen(ask)
        // This stroke runs down the left column and along the bottom row, which does not match, so
        // the screen stays open.
        unlock.draw(0, 3, 6, 7, 8)
        assertFalse(unlock.isFinishing)
        // Back does not close the unlock screen, so the gate cannot be passed without the right
        // stroke.
        unlock.onBackPressed()
        assertFalse(unlock.isFinishing)
        unlock.draw(0, 1, 2, 5, 8)
        assertTrue(unlock.isFinishing)
        // The gate receives the unlock screen's own result code, not a fixed OK.
        shadowOf(lock).receiveResult(ask, shadowOf(unlock).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }

    @Test
    fun theRightSecurityAnswerLetsAForgottenPatternBeDrawnAnew() {
        // The question and answer are stored through TinyDB before the screen opens, so the forgot
        // dialog has something to check against.
        val tinyDB = TinyDB(RuntimeEnvironment.getApplication())
        tinyDB.putString(Share.BACKUP_QUESTION, "What is your favorite food?")
        tinyDB.putString(Share.BACKUP_ANSWER, "pizza")
        val unlock = patternScreen(Intent().putExtra("intent_type", 4))

        // Close puts the question away; asking again shows it anew
        unlock.findViewById<View>(R.id.tv_forgot_pattern).performClick()
        // getLatestDialog returns the most recently shown dialog, here the one just opened.
        val closed = ShadowDialog.getLatestDialog()
        closed.findViewById<View>(R.id.img_cancle).performClick()
        assertFalse(closed.isShowing)
        unlock.findViewById<View>(R.id.tv_forgot_pattern).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The spinner's selection handler only runs after the main looper is idled.
        dialog.findViewById<Spinner>(R.id.spinner_d).setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<EditText>(R.id.et_enteranswer).setText("pizza")
        dialog.findViewById<View>(R.id.ln_submit).performClick()

        // After the right answer, the title switches to the create step.
        assertEquals("Create your pattern", unlock.findViewById<TextView>(R.id.tv_draw_patern_title).text.toString())
    }

    @Test
    fun twoDifferentPatternsWhenCreatingAreRefused() {
        val create = patternScreen(Intent().putExtra("intent_type", 1))
        // Two different four-dot strokes are drawn, so the confirmation does not match.
        create.draw(0, 1, 2, 5)
        create.draw(6, 7, 8, 5)
        assertFalse(create.isFinishing)
        // Nothing was saved under the key the screen stores its pattern in.
        assertEquals("", TinyDB(create).getString("current_pattern_lock"))
    }
}
