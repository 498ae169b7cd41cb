/*
 * Checks that three settings screens store the values, and start the services, that other parts of
 * the app read. The theme test picks the dark radio button, then builds FingerLockActivity and
 * reads the theme it takes. The charger test switches the alert on, expecting the flag to be saved
 * and PowerChargerConnectionService started, then checks that the secure-lock switch stays off.
 * The battery test switches its alert on, expecting PowerConnectionService, then picks a level
 * from the list and reads it back from TinyDB.
 */
package com.lanbetec.photo.image.album.viewer.video.settings

import android.os.Looper
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.BatteryLevelAlertSettingActivity
import com.lanbetec.photo.image.album.viewer.video.activity.ChargerDetectionSettingActivity
import com.lanbetec.photo.image.album.viewer.video.activity.FingerLockActivity
import com.lanbetec.photo.image.album.viewer.video.activity.ThemeSettingActivity2
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs
import com.lanbetec.photo.image.album.viewer.video.service.PowerChargerConnectionService
import com.lanbetec.photo.image.album.viewer.video.service.PowerConnectionService
import com.lanbetec.photo.image.album.viewer.video.share.Share
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theDarkThemeChosenIsTheThemeTheOtherScreensTake() {
        val screen = Robolectric.buildActivity(ThemeSettingActivity2::class.java).setup().get()
        screen.findViewById<RadioButton>(R.id.rb_dark_theme).performClick()
        // Idling runs any work the click posted before the stored key is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("dark_theme", Share.getATEKey(app))
        assertTrue(Share.isChangeTheme)
        // The second screen is only built, not set up; the check is on the theme it carries,
        // AppThemeNormalBlack for the dark_theme key.
        val themed = Robolectric.buildActivity(FingerLockActivity::class.java).get()
        assertEquals(R.style.AppThemeNormalBlack, themed.activityTheme)
    }

    @Test
    fun theChargerAlertTurnedOnStartsItsServiceAndTheSecureLockWaitsForAnAppLock() {
        val screen = Robolectric.buildActivity(ChargerDetectionSettingActivity::class.java).setup().get()
        screen.findViewById<SwitchCompat>(R.id.sw_alert).performClick()
        assertTrue(SharedPrefs.getBoolean(app, Share.IS_CHARGER_ALERT))
        // nextStartedService takes the oldest start recorded by the shadow application, so this
        // expects the alert service to be the first service started in the test.
        assertEquals(PowerChargerConnectionService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val secure = screen.findViewById<SwitchCompat>(R.id.sw_secure_lock)
        secure.performClick()
        // With no app lock set up, the click leaves the switch unchecked and the stored flag
        // false.
        assertFalse(secure.isChecked)
        assertFalse(SharedPrefs.getBoolean(app, Share.IS_CHARGER_SECURE_LOCK))
    }

    @Test
    fun theBatteryLevelPickedIsTheLevelTheAlertServiceReads() {
        val screen = Robolectric.buildActivity(BatteryLevelAlertSettingActivity::class.java).setup().get()
        screen.findViewById<SwitchCompat>(R.id.sw_alert).performClick()
        assertEquals(PowerConnectionService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val levels = screen.findViewById<RecyclerView>(R.id.rv_battery_level)
        // A RecyclerView creates view holders only once it is laid out, so it is measured and laid
        // out at 1000x2000 before position 3 is requested.
        levels.measure(0, 0)
        levels.layout(0, 0, 1000, 2000)
        levels.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Picking list position 3 stores level 20, read back through a new TinyDB on the same
        // application.
        assertEquals(20, TinyDB(app).getInt("alert_level"))
    }
}
