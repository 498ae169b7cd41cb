package com.example.jdrodi.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity check: online when the active network is connected. The other names are the
 * spellings the screens call.
 */
object ActivityUtils {

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        // A missing connectivity service reads as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // No active network also reads as offline. Connected means a network is up, not that the
        // internet answers.
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context) = isOnline(context)

    @JvmStatic
    fun isConnected(context: Context) = isOnline(context)

    @JvmStatic
    fun isInternetConnected(context: Context) = isOnline(context)
}
