package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs

/**
 * What the app remembers about asking for a rating: whether the user rated, closed the prompt or
 * asked to be reminded later, and how many times the app has been started.
 */
class RateSettings(private val context: Context) {
    /**
     * A file of its own. The launch count is kept apart from it, in SharedPrefs.
     */
    private val prefs = context.getSharedPreferences("rate_settings", Context.MODE_PRIVATE)

    fun hasRated(): Boolean = prefs.getBoolean(KEY_RATED, false)

    fun isRated(): Boolean = hasRated()

    /**
     * apply writes in the background, but a read right after already sees true.
     */
    fun setRated() = prefs.edit().putBoolean(KEY_RATED, true).apply()

    fun markAsRated() = setRated()

    fun markRated() = setRated()

    /** The launches the splash screen counts (SharedPrefs.key_dialog, one on each start). */
    fun getLaunchCount(): Int = SharedPrefs.getInt(context, SharedPrefs.key_dialog)

    /** Counts one finished use of the app as a launch, so the rate prompt can wait for the second one. */
    fun recordExit() = SharedPrefs.save(context, SharedPrefs.key_dialog, getLaunchCount() + 1)

    /**
     * True only after setClosed(true). setClosed(false) turns it back to false.
     */
    fun isNeverAskAgain(): Boolean = prefs.getBoolean(KEY_CLOSED, false)

    fun setClosed(closed: Boolean) = prefs.edit().putBoolean(KEY_CLOSED, closed).apply()

    fun setRemindLater(later: Boolean) = prefs.edit().putBoolean(KEY_REMIND_LATER, later).apply()

    private companion object {
        const val KEY_RATED = "is_rated"
        const val KEY_CLOSED = "never_ask_again"
        const val KEY_REMIND_LATER = "remind_later"
    }
}
