/*
 * Walks the vault settings through real activities under Robolectric. A bare FragmentActivity
 * hosts VaultFragment, and the intents its buttons start are read back through shadowOf before the
 * settings intent is launched. The shared config is read after each click to see what each switch
 * stored. A started CustomPinActivity is given its digits, and its result is handed back with
 * receiveResult. The fake-vault switch stays off while the lock is off, even though a fake
 * password is already set.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.lock.activity.CustomPinActivity
import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The vault tab opens its settings; the settings' switches store what the vault reads back, and the
 * vault lock is turned on only once a PIN exists.
 */
@RunWith(RobolectricTestRunner::class)
class VaultSettingsTest {

    /**
     * Digit n's key id sits at index n, so a character c maps to keys[c - '0'].
     */
    private val keys = intArrayOf(R.id.pin_key_0, R.id.pin_key_1, R.id.pin_key_2, R.id.pin_key_3, R.id.pin_key_4,
        R.id.pin_key_5, R.id.pin_key_6, R.id.pin_key_7, R.id.pin_key_8, R.id.pin_key_9)

    @Test
    fun theVaultTabsSettingsEntryOpensTheSettingsWhoseSwitchesAreStoredInTheConfig() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist for the clicks that
        // follow.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, VaultFragment()).commitNow()
        host.findViewById<View>(R.id.vaultRecycleBin).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so the next call returns
        // the settings intent.
        assertEquals(TrashActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        host.findViewById<View>(R.id.vaultSettings).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VaultSettingsActivity::class.java.name, intent.component!!.className)

        val config = RuntimeEnvironment.getApplication().config
        // A password is set first, so only the lock state differs between the two clicks on
        // clFakeVault.
        config.fakeVaultPassword = "2468"
        val screen = Robolectric.buildActivity(VaultSettingsActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.clFakeVault).performClick()
        assertFalse(config.fakeVaultEnabled)

        // with no PIN yet, turning the vault lock on creates one first (typed twice)
        screen.findViewById<View>(R.id.clEnableLock).performClick()
        assertFalse(config.vaultLockEnabled)
        val create = shadowOf(screen).nextStartedActivity
        assertEquals(CustomPinActivity::class.java.name, create.component!!.className)
        val pinScreen = Robolectric.buildActivity(CustomPinActivity::class.java, create).setup().get()
        // Each character c clicks keys[c - '0'], and repeat sends the same four digits a second
        // time.
        repeat(2) { "1357".forEach { pinScreen.findViewById<View>(keys[it - '0']).performClick() } }
        // receiveResult passes the PIN screen's result code and data to the settings screen's
        // onActivityResult; the lock switch must be on only after this call.
        shadowOf(screen).receiveResult(create, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)
        assertTrue(config.vaultLockEnabled)
        // checkPin confirms that the digits typed were stored as the PIN.
        assertTrue(LockManager.checkPin("1357"))

        screen.findViewById<View>(R.id.clFakeVault).performClick()
        assertTrue(config.fakeVaultEnabled)
        // Once the fake vault is on, its password row becomes visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvFakeVaultPassword).visibility)
    }
}
