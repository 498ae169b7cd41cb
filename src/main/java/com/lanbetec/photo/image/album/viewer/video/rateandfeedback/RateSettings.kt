package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

import android.content.Context

/**
 * What the app remembers about asking for a rating: whether the user rated, closed the prompt or
 * asked to be reminded later, and how many times the app has been left through the exit dialog.
 */
class RateSettings(context: Context) {
    private val prefs = context.getSharedPreferences("rate_settings", Context.MODE_PRIVATE)

    fun hasRated(): Boolean = prefs.getBoolean(KEY_RATED, false)

    fun isRated(): Boolean = hasRated()

    fun setRated() = prefs.edit().putBoolean(KEY_RATED, true).apply()

    fun markAsRated() = setRated()

    fun markRated() = setRated()

    fun getLaunchCount(): Int = prefs.getInt(KEY_LAUNCHES, 0)

    /** Counts one finished use of the app, so the rate prompt can wait for the second one. */
    fun recordExit() = prefs.edit().putInt(KEY_LAUNCHES, getLaunchCount() + 1).apply()

    fun isNeverAskAgain(): Boolean = prefs.getBoolean(KEY_CLOSED, false)

    fun setClosed(closed: Boolean) = prefs.edit().putBoolean(KEY_CLOSED, closed).apply()

    fun setRemindLater(later: Boolean) = prefs.edit().putBoolean(KEY_REMIND_LATER, later).apply()

    private companion object {
        const val KEY_RATED = "is_rated"
        const val KEY_LAUNCHES = "launch_count"
        const val KEY_CLOSED = "never_ask_again"
        const val KEY_REMIND_LATER = "remind_later"
    }
}
