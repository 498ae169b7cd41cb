/*
 * Robolectric tests send power and battery broadcasts to the charger alert, battery alert and
 * screen-saver services and check how each reacts. The static MediaPlayer mp on
 * PowerChargerConnectionService and PowerConnectionService shows whether a tone sounds, and
 * ShadowWindowManagerImpl's view list counts the alert overlays on screen. Preferences are written
 * through SharedPrefs or TinyDB before a service is created. Each test gives every MediaPlayer a
 * 3000 ms length first, and afterwards it calls both services' stopMP, because mp is static and
 * would outlive the test.
 */
package com.lanbetec.photo.image.album.viewer.video.alerts

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.WindowManager
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs
import com.lanbetec.photo.image.album.viewer.video.screensaver.ScreenSaverNotificationService
import com.lanbetec.photo.image.album.viewer.video.screensaver.ScreenSaverService
import com.lanbetec.photo.image.album.viewer.video.service.PowerChargerConnectionService
import com.lanbetec.photo.image.album.viewer.video.service.PowerConnectionService
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PowerAlertsTest {

    /**
     * Read on each use, since Robolectric gives every test a new application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun tonesPlay() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
    }

    @After
    fun silence() {
        PowerChargerConnectionService.stopMP()
        PowerConnectionService.stopMP()
    }

    private fun overlays() = windowViews().size

    /**
     * Views the shadow window manager holds; the alerts are added here, so their count is the
     * number of overlays shown.
     */
    private fun windowViews() =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    /**
     * The newest window view, which is the alert just raised.
     */
    private fun alertView() = windowViews().last()

    @Test
    fun unpluggingWithTheChargerAlertArmedLoopsTheAlarmOverTheScreen() {
        SharedPrefs.savePref(app, "is_charger_alert", true)
        // The service is created and started before the unplug broadcast is sent.
        Robolectric.buildService(PowerChargerConnectionService::class.java).create().startCommand(0, 1)

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        // Broadcasts are delivered through the main looper, so it is idled before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        val tone = PowerChargerConnectionService.mp
        assertTrue(tone.isPlaying)
        assertTrue(tone.isLooping)
        assertEquals(1, overlays())
    }

    @Test
    fun aChosenAlarmVolumeStillSoundsWhereDecimalsTakeAComma() {
        val locale = Locale.getDefault()
        // Under the German locale decimals are written with a comma; the saved volume of 7 must
        // still lead to a playing tone.
        Locale.setDefault(Locale.GERMANY)
        try {
            SharedPrefs.savePref(app, "is_charger_alert", true)
            SharedPrefs.save(app, "charger_alert_volume", 7)
            Robolectric.buildService(PowerChargerConnectionService::class.java).create().startCommand(0, 1)

            app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(PowerChargerConnectionService.mp.isPlaying)
        } finally {
            // The default locale is global, so it is put back even when an assertion fails.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun unpluggingWithoutArmingOrOnlyPluggingInRaisesNothing() {
        // Created but not started, with no preference saved, so an unplug must leave mp null.
        Robolectric.buildService(PowerChargerConnectionService::class.java).create()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PowerChargerConnectionService.mp)

        SharedPrefs.savePref(app, "is_charger_alert", false)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        SharedPrefs.savePref(app, "is_charger_alert", true)
        // Plugging in with the alert armed must raise neither a tone nor an overlay.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PowerChargerConnectionService.mp)
        assertEquals(0, overlays())
    }

    private fun battery(level: Int) {
        // Sends only EXTRA_LEVEL, with no scale, and idles the looper so that the service has
        // handled it on return.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBatteryAlertSoundsOnceAtTheChosenLevelAndRearmsAfterItMoves() {
        // With the alert level at 80, a level of 79 must stay silent.
        TinyDB(app).putInt("alert_level", 80)
        // the screen is off, so the alert wakes it
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        Robolectric.buildService(PowerConnectionService::class.java).create()

        battery(79)
        assertNull(PowerConnectionService.mp)

        battery(80)
        assertTrue(PowerConnectionService.mp.isPlaying)
        assertEquals(1, overlays())

        // the alert's Stop silences it and takes it off the screen
        alertView().findViewById<View>(R.id.tv_stop).performClick()
        assertNull(PowerConnectionService.mp)
        assertEquals(0, overlays())
        // Stopping also releases the wake lock taken to wake the screen, which was set as off
        // above.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        // A second 80 with no move in between stays silent; the alert rearms only after the level
        // goes to 81 and back to 80.
        battery(80)
        assertNull(PowerConnectionService.mp)

        battery(81)
        battery(80)
        assertTrue(PowerConnectionService.mp.isPlaying)
        assertEquals(1, overlays())

        // sounding again before it was stopped, only the new tone plays
        val first = PowerConnectionService.mp
        battery(81)
        battery(80)
        // The earlier player reaching END shows it was released when the new tone started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertTrue(PowerConnectionService.mp.isPlaying)
    }

    @Test
    fun theRightPinEndsTheLockedBatteryAlertEachTimeItSounds() {
        TinyDB(app).putInt("alert_level", 80)
        SharedPrefs.savePref(app, "is_battery_secure_lock", true)
        // With the secure lock on, PIN 1234 is entered by pressing buttons 1 to 4 in order.
        SharedPrefs.save(app, "battery_pin", "1234")
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        Robolectric.buildService(PowerConnectionService::class.java).create()

        // Two rounds show the PIN ends the alert again after it rearms; each round starts at 81,
        // so the drop to 80 raises the alert.
        for (time in 1..2) {
            battery(81)
            battery(80)
            assertEquals(1, overlays())
            listOf(R.id.button1, R.id.button2, R.id.button3, R.id.button4).forEach { alertView().findViewById<View>(it).performClick() }
            assertEquals(0, overlays())
            assertNull(PowerConnectionService.mp)
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        }
    }

    @Test
    fun theScreenSaverHearsChargingStartAndTheScreenGoingOff() {
        Robolectric.buildService(ScreenSaverService::class.java).create().startCommand(0, 1)
        // Each action must start ScreenSaverNotificationService with SCREEN_SAVER_ACTIVATED;
        // nextStartedService takes one start per pass.
        for (action in listOf(Intent.ACTION_POWER_CONNECTED, Intent.ACTION_SCREEN_OFF)) {
            app.sendBroadcast(Intent(action))
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(app).nextStartedService
            assertEquals(ScreenSaverNotificationService::class.java.name, started.component!!.className)
            assertEquals(ScreenSaverNotificationService.SCREEN_SAVER_ACTIVATED, started.action)
        }
    }
}
