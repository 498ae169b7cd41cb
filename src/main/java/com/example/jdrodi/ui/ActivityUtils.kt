package com.example.jdrodi.ui

import android.app.Activity
import android.content.Context

/** Activity-state checks, and the connectivity check under the names these screens call. */
object ActivityUtils {

    /**
     * All connectivity names here share the jdrodi network check.
     */
    @JvmStatic
    fun isOnline(context: Context) = com.example.jdrodi.network.ActivityUtils.isOnline(context)

    @JvmStatic
    fun isInternetAvailable(context: Context) = isOnline(context)

    /** True while the activity can still show windows: neither finishing nor destroyed. */
    @JvmStatic
    fun isActivityReady(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * Same check as isActivityReady, under another name.
     */
    @JvmStatic
    fun isActivityUsable(activity: Activity?) = isActivityReady(activity)
}
