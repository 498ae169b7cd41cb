/*
 * Robolectric tests of MainSettingsActivity. The first checks that sort and column choices reach
 * the static fields of Share when leaving with back, and that a newly built screen checks the same
 * radio buttons. The second drives the security-question dialog that turning on the lock switch
 * opens, then reads the stored question and answer through TinyDB. Share's fields outlive a test,
 * so they are copied before each test and written back after it.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.share.Share
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The sort and grid chosen on the settings screen are saved on leaving it and shown again when it reopens. */
@RunWith(RobolectricTestRunner::class)
class MainSettingsTest {
    /**
     * JUnit builds a new test instance for each method, so this copy holds Share's values as they
     * were before each test.
     */
    private val saved = intArrayOf(Share.Sorting1, Share.Sorting2, Share.homePage_column)

    @After
    fun restoreShare() {
        // Restores the three fields so later tests in the run do not inherit this test's choices.
        Share.Sorting1 = saved[0]; Share.Sorting2 = saved[1]; Share.homePage_column = saved[2]
    }

    @Test
    fun theChosenSortAndGridAreSavedOnBackAndReadBackByTheScreen() {
        val settings = Robolectric.buildActivity(MainSettingsActivity::class.java).setup().get()
        settings.findViewById<RadioButton>(R.id.rb_name).isChecked = true
        settings.findViewById<RadioButton>(R.id.rb_asc).isChecked = true
        settings.findViewById<RadioButton>(R.id.rb_size3).isChecked = true
        settings.onBackPressed()
        // Name sort, ascending order and the third grid size are expected as 1, 1 and 4; the third
        // size option stands for 4 columns, not 3.
        assertEquals(1, Share.Sorting1)
        assertEquals(1, Share.Sorting2)
        assertEquals(4, Share.homePage_column)

        // A new instance keeps none of the first one's view state, so these checks pass only
        // through what was saved.
        val reopened = Robolectric.buildActivity(MainSettingsActivity::class.java).setup().get()
        assertTrue(reopened.findViewById<RadioButton>(R.id.rb_name).isChecked)
        assertTrue(reopened.findViewById<RadioButton>(R.id.rb_asc).isChecked)
        assertTrue(reopened.findViewById<RadioButton>(R.id.rb_size3).isChecked)
    }

    @Test
    fun turningTheLockOnFirstAsksASecurityQuestionAndKeepsItsAnswer() {
        val settings = Robolectric.buildActivity(MainSettingsActivity::class.java).setup().get()
        val lockSwitch = settings.findViewById<CompoundButton>(R.id.lock_switch)
        // closing the question leaves the lock off
        lockSwitch.isChecked = true
        // The dialog opened by checking the switch; closing it through img_cancle must leave the
        // switch unchecked.
        val closed = ShadowDialog.getLatestDialog()
        closed.findViewById<View>(R.id.img_cancle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(closed.isShowing)
        assertFalse(lockSwitch.isChecked)

        lockSwitch.isChecked = true
        val dialog = ShadowDialog.getLatestDialog()
        // Picks the third entry; the question expected below is its text.
        dialog.findViewById<Spinner>(R.id.spinner_d).setSelection(2)
        // Draining the main looper runs the spinner's selection callback before the answer is
        // typed.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<EditText>(R.id.et_enteranswer).setText("pizza")
        dialog.findViewById<View>(R.id.ln_submit).performClick()

        // A TinyDB over the same context reads what the dialog stored.
        val tinyDB = TinyDB(settings)
        assertEquals("What is your favorite food?", tinyDB.getString(Share.BACKUP_QUESTION))
        assertEquals("pizza", tinyDB.getString(Share.BACKUP_ANSWER))
    }
}
