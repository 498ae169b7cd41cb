package com.lanbetec.photo.image.album.viewer.video.extensions

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import android.preference.PreferenceManager
import com.lanbetec.photo.image.album.viewer.video.R

/** The light or the dark app theme, as the "dark_theme" setting says, for views made after it. */
@Suppress("DEPRECATION")
fun Activity.applyTheme() {
    // With no saved setting, the light theme applies.
    val dark = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false)
    setTheme(if (dark) R.style.AppThemeNormalBlack else R.style.AppThemeLight)
}

/** Keeps the screen on while this screen shows, or lets it turn off again. */
fun Activity.setKeepScreenOn(keepOn: Boolean) {
    if (keepOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

/** Brings back the status and navigation bars (and the action bar when [toggleActionBarVisibility]). */
@Suppress("DEPRECATION")
fun Activity.showSystemUI(toggleActionBarVisibility: Boolean) {
    if (toggleActionBarVisibility) {
        if (this is AppCompatActivity) supportActionBar?.show() else actionBar?.show()
    }
    // The layout flags keep content laid out beneath the bars. No hide flag is set, so both bars
    // show.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/** Whether the device has a screen lock (PIN, pattern, password) that can guard the vault. */
fun Context.isDeviceLockAvailable(): Boolean {
    // If there is no keyguard service, there is no lock.
    val keyguard = getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager ?: return false
    // isDeviceSecure needs API 23. The older isKeyguardSecure also counts a locked SIM card.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) keyguard.isDeviceSecure else keyguard.isKeyguardSecure
}
