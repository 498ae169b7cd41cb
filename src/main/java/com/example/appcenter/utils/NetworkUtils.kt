package com.example.appcenter.utils

import android.content.Context
import com.example.jdrodi.network.ActivityUtils

/** The connectivity check under the names the app-centre and ad screens call. */
object NetworkUtils {
    /**
     * All three names give the same answer; the check itself lives in jdrodi
     * ActivityUtils.isOnline.
     */
    @JvmStatic
    fun isOnline(context: Context) = ActivityUtils.isOnline(context)

    @JvmStatic
    fun isConnected(context: Context) = ActivityUtils.isOnline(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context) = ActivityUtils.isOnline(context)
}
