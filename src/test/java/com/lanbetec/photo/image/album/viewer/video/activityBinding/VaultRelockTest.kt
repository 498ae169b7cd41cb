package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.lock.activity.CustomPinActivity
import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The vault locks again when the app leaves the front. The process-wide lifecycle owner and the
 * app's open-ad manager that watches it live once a process; the instrumented package gives this
 * test a sandbox of its own, so no earlier test's application has left a manager of its own there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.lifecycle"])
class VaultRelockTest {

    @After
    fun lockTheVaultAgain() {
        VaultFragment.isTabUnlock = false
    }

    @Test
    fun theVaultTabAsksForThePinAgainAfterTheAppWasInTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        // as Android does when the process starts, the providers the manifest declares are made
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers.forEach {
            ContentProviderController.of(Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).create(it)
        }
        LockManager.init(app)
        LockManager.setPin("1357")
        app.config.vaultLockEnabled = true
        VaultFragment.shouldCheckLock = true
        val vault = unlockVaultWith("1357")
        assertTrue(VaultFragment.isTabUnlock)

        // the app leaves the front (its screen stops) and comes back
        vault.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        vault.start().resume()

        assertEquals(CustomPinActivity::class.java.name, shadowOf(vault.get()).nextStartedActivity.component!!.className)
    }
}
