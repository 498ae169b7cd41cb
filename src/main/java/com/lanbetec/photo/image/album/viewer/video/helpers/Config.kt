package com.lanbetec.photo.image.album.viewer.video.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in one SharedPreferences file.
 */
class Config(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)

    companion object {
        const val PREFS_KEY = "Prefs"

        fun newInstance(context: Context) = Config(context)
    }

    var isAppInBackGround: Boolean
        get() = prefs.getBoolean("is_app_in_background", false)
        set(value) = prefs.edit().putBoolean("is_app_in_background", value).apply()

    var skipOpenAdOnResume: Boolean
        get() = prefs.getBoolean("skip_open_ad_on_resume", false)
        set(value) = prefs.edit().putBoolean("skip_open_ad_on_resume", value).apply()
}
