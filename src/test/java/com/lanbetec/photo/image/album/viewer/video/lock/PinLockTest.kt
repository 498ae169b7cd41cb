/*
 * Drives the PIN screens by clicking their digit keys and follows the lock flow across activities.
 * Each step reads the intent an activity started, builds that activity from it, and feeds its
 * result back by hand. The flows covered are launch, gate, PIN, splash and main; a second launch
 * in the same process; refused creation; cancelling; and disabling. Share.unLockApp is
 * process-wide state, so it is cleared before every test.
 */
package com.lanbetec.photo.image.album.viewer.video.lock

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.AppLockScreenActivity
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.activity.NewLaunchActivity
import com.lanbetec.photo.image.album.viewer.video.activity.Splash_screen
import com.lanbetec.photo.image.album.viewer.video.lock.activity.CustomPinActivity
import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockSettings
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PinLockTest {

    /**
     * The array is indexed by digit, so keys[d] is the button for digit d.
     */
    private val keys = intArrayOf(R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3, R.id.pin_key_4,
        R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9)

    @Before
    fun resetLock() {
        // This is a field on Share, not a stored preference, so each test sets it to false instead
        // of inheriting what an earlier test left.
        Share.unLockApp = false
    }

    /**
     * it - '0' turns a digit character into its index: '5' - '0' is 5, which selects keys[5].
     */
    private fun CustomPinActivity.type(pin: String) = pin.forEach { findViewById<android.view.View>(keys[it - '0']).performClick() }

    private fun pinScreen(type: Int) =
        Robolectric.buildActivity(CustomPinActivity::class.java, Intent().putExtra("type", type)).setup().get()

    private fun next(activity: Activity): Intent {
        // Idling for one second also runs main-looper tasks posted with a delay up to that long,
        // so a delayed start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // nextStartedActivity returns the oldest recorded start and removes it, so each call moves
        // on to the next screen.
        return shadowOf(activity).nextStartedActivity
    }

    /** The PIN is set as the settings screen sets it: created on the PIN screen, then the lock turned on. */
    private fun setPinLock(pin: String) {
        // The same PIN typed twice on the create screen is what makes it finish with OK.
        val create = pinScreen(CustomPinActivity.TYPE_CREATE)
        create.type(pin)
        create.type(pin)
        assertTrue(create.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        val tinyDB = TinyDB(RuntimeEnvironment.getApplication())
        // These three TinyDB flags turn the lock on with PIN as its type, which is what the launch
        // checks below depend on.
        tinyDB.putBoolean(Share.IS_ON_LOCK, true)
        tinyDB.putString(Share.LOCK_TYPE, Share.LOCK_PIN)
        tinyDB.putBoolean(Share.LOCK_ENBLE, true)
    }

    @Test
    fun aPinSetTwiceStopsTheLaunchAtTheLockWhereOnlyThatPinLeadsOnToTheMainScreen() {
        setPinLock("2580")

        val launch = Robolectric.buildActivity(NewLaunchActivity::class.java).setup().get()
        // With the lock on, the launch screen opens the lock gate first.
        val gate = next(launch)
        assertEquals(AppLockScreenActivity::class.java.name, gate.component!!.className)
        val lock = Robolectric.buildActivity(AppLockScreenActivity::class.java, gate).setup().get()
        // The gate, in turn, opens the PIN screen.
        val ask = next(lock)
        assertEquals(CustomPinActivity::class.java.name, ask.component!!.className)

        val pin = Robolectric.buildActivity(CustomPinActivity::class.java, ask).setup().get()
        // A wrong PIN keeps the screen open and shows the wrong-PIN toast.
        pin.type("1111")
        assertFalse(pin.isFinishing)
        assertEquals(pin.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast())
        pin.type("2580")
        assertTrue(pin.isFinishing)

        // The PIN screen's result, passed back to the gate, makes the gate finish.
        shadowOf(lock).receiveResult(ask, shadowOf(pin).resultCode, null)
        assertTrue(lock.isFinishing)
        // Once the gate's result reaches the launch screen, it goes on to the splash screen.
        shadowOf(launch).receiveResult(gate, shadowOf(lock).resultCode, null)
        val splash = shadowOf(launch).nextStartedActivity
        assertEquals(Splash_screen::class.java.name, splash.component!!.className)

        // The splash screen runs with both storage permissions granted; after that, next() shows
        // it starting the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(Splash_screen::class.java, splash).setup().get()
        assertEquals(MainActivity::class.java.name, next(screen).component!!.className)
    }

    @Test
    fun aSecondStartInTheSameProcessStopsAtTheLockAgain() {
        setPinLock("2580")
        val first = Robolectric.buildActivity(NewLaunchActivity::class.java).setup().get()
        assertEquals(AppLockScreenActivity::class.java.name, next(first).component!!.className)

        // the user leaves and taps the icon again while the process lives on
        val second = Robolectric.buildActivity(NewLaunchActivity::class.java).setup().get()
        // The second launch stops at the gate again; nothing left over from the first launch lets
        // it skip the lock.
        assertEquals(AppLockScreenActivity::class.java.name, next(second).component!!.className)
    }

    @Test
    fun twoDifferentEntriesWhenCreatingAreRefusedAndNothingIsStored() {
        val create = pinScreen(CustomPinActivity.TYPE_CREATE)
        create.type("1234")
        // The second entry differs from the first, so the screen stays open with the mismatch
        // toast.
        create.type("4321")
        assertFalse(create.isFinishing)
        assertEquals(create.getString(R.string.pin_mismatch), ShadowToast.getTextOfLatestToast())
        // No PIN was stored, and the title goes back to the create prompt for a fresh first entry.
        assertFalse(LockSettings.isPinLockAvl())
        assertEquals(create.getString(R.string.pin_create), create.findViewById<android.widget.TextView>(R.id.tv_pin_title).text)
    }

    @Test
    fun leavingThePinScreenDoesNotPassTheGateOpenedByTheSettings() {
        setPinLock("2580")
        // The gate is opened as the settings open it, with only the PIN lock type.
        val gate = Intent(RuntimeEnvironment.getApplication(), AppLockScreenActivity::class.java).putExtra(Share.LOCK_TYPE, Share.LOCK_PIN)
        val lock = Robolectric.buildActivity(AppLockScreenActivity::class.java, gate).setup().get()
        // A CANCELED result from the PIN screen makes the gate finish with CANCELED as well.
        shadowOf(lock).receiveResult(next(lock), Activity.RESULT_CANCELED, null)
        assertTrue(lock.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).resultCode)
    }

    @Test
    fun disablingTakesTheCurrentPinAndRemovesTheLock() {
        setPinLock("2580")
        val disable = pinScreen(CustomPinActivity.TYPE_DISABLE)
        // A wrong PIN on the disable screen leaves the lock in place.
        disable.type("0000")
        assertTrue(LockSettings.isPinLockAvl())
        // Only the current PIN removes the lock and closes the screen.
        disable.type("2580")
        assertTrue(disable.isFinishing)
        assertFalse(LockSettings.isPinLockAvl())
    }
}
