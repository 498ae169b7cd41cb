package com.lanbetec.photo.image.album.viewer.video.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The vault tab opens its settings; the settings' switches store what the vault reads back. */
@RunWith(RobolectricTestRunner::class)
class VaultSettingsTest {

    @Test
    fun theVaultTabsSettingsEntryOpensTheSettingsWhoseSwitchesAreStoredInTheConfig() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, VaultFragment()).commitNow()
        host.findViewById<View>(R.id.vaultRecycleBin).performClick()
        assertEquals(TrashActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        host.findViewById<View>(R.id.vaultSettings).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VaultSettingsActivity::class.java.name, intent.component!!.className)

        val config = RuntimeEnvironment.getApplication().config
        config.fakeVaultPassword = "2468"
        val screen = Robolectric.buildActivity(VaultSettingsActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.clFakeVault).performClick()
        assertFalse(config.fakeVaultEnabled)

        screen.findViewById<View>(R.id.clEnableLock).performClick()
        screen.findViewById<View>(R.id.clFakeVault).performClick()
        assertTrue(config.vaultLockEnabled)
        assertTrue(config.fakeVaultEnabled)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvFakeVaultPassword).visibility)
    }
}
