package com.example.app.appcenter.utils

import android.content.Context
import com.example.app.appcenter.model.MoreAppMainModel
import com.google.gson.Gson

/**
 * Last app-centre answer, kept as JSON in shared preferences so the screens can show it offline.
 */
object MoreAppsCache {

    private const val PREF_NAME = "app_center_cache"
    private const val KEY_MORE_APPS = "key_more_apps"

    private val gson = Gson()

    /**
     * The cached answer, or null when nothing was saved or it cannot be read back.
     */
    @JvmStatic
    fun get(context: Context): MoreAppMainModel? {
        val json = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_MORE_APPS, null) ?: return null
        // A stored string that is malformed, or no longer matches MoreAppMainModel, reads back as
        // null rather than throwing.
        return try {
            gson.fromJson(json, MoreAppMainModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun save(context: Context, moreApps: MoreAppMainModel) {
        // apply() writes to disk in the background, but a get right after already sees the new
        // value.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_MORE_APPS, gson.toJson(moreApps))
            .apply()
    }

    /**
     * Same as get and save, under the names other screens call.
     */
    @JvmStatic
    fun getMoreApps(context: Context): MoreAppMainModel? = get(context)

    @JvmStatic
    fun saveMoreApps(context: Context, moreApps: MoreAppMainModel) = save(context, moreApps)
}
