package com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.extensions.config

/**
 * Plain key-value access to the app's settings file, for keys that have no named setting.
 */
object PrefsHelper {

    /**
     * These keys share one file with the named settings, so a key must not reuse a setting's name.
     */
    @JvmStatic
    fun getInt(context: Context, key: String): Int = context.config.getInt(key)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = context.config.putInt(key, value)

    /**
     * The same as putInt, under the name other callers use.
     */
    @JvmStatic
    fun setInt(context: Context, key: String, value: Int) = putInt(context, key, value)

    @JvmStatic
    fun putString(context: Context, key: String, value: String) = context.config.putString(key, value)
}
