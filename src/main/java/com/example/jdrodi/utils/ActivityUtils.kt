package com.example.jdrodi.utils

import android.content.Context

/** The connectivity check under the name the duplicate finder imports. */
object ActivityUtils {
    /**
     * Delegates so every connectivity check shares one implementation.
     */
    @JvmStatic
    fun isOnline(context: Context) = com.example.jdrodi.network.ActivityUtils.isOnline(context)
}
