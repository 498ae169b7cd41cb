/*
 * Drives the fingerprint lock under Robolectric. A shadow fingerprint manager reports hardware and
 * one enrolled finger. The lock gate is started with the finger lock type and opens the finger
 * screen. A failed scan and then a successful one decide whether that screen finishes with OK, and
 * the test hands that result back to the gate by hand.
 */
package com.lanbetec.photo.image.album.viewer.video.lock

import android.app.Activity
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.AppLockScreenActivity
import com.lanbetec.photo.image.album.viewer.video.activity.FingerLockActivity
import com.lanbetec.photo.image.album.viewer.video.share.Share
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

@RunWith(RobolectricTestRunner::class)
class FingerLockTest {

    @Test
    fun theFingerLockGatePassesOnARecognisedFingerAndNotOnAFailedOne() {
        val app = RuntimeEnvironment.getApplication()
        // Shadow.extract returns the Robolectric shadow behind the system FingerprintManager,
        // through which the test scripts hardware and scan outcomes.
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        // Hardware present and one enrolled fingerprint is the device state the finger screen is
        // opened with.
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)

        val gate = Intent(app, AppLockScreenActivity::class.java).putExtra(Share.LOCK_TYPE, Share.LOCK_FINGER).putExtra("is_play", false)
        val lock = Robolectric.buildActivity(AppLockScreenActivity::class.java, gate).setup().get()
        // Idling the main looper runs whatever the gate posted, such as starting the next screen,
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val ask = shadowOf(lock).nextStartedActivity
        assertEquals(FingerLockActivity::class.java.name, ask.component!!.className)

        // The finger screen is built from the exact intent the gate started, so the result can be
        // matched to that request later.
        val finger = Robolectric.buildActivity(FingerLockActivity::class.java, ask).setup().get()
        // A failed scan leaves the screen open and shows the not-recognised message.
        fingerprints.authenticationFails()
        assertFalse(finger.isFinishing)
        assertEquals(finger.getString(R.string.finger_not_recognised), finger.findViewById<TextView>(R.id.tv_finger_message).text)

        fingerprints.authenticationSucceeds()
        assertTrue(finger.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(finger).resultCode)
        // Robolectric does not pass results between activities on its own; receiveResult delivers
        // the finger screen's OK to the gate for the intent it started.
        shadowOf(lock).receiveResult(ask, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }
}
