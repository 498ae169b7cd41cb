package com.example.app.appcenter.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Package name of the app-centre requests, sharing and opening of app links, and the flags that
 * tell the app-open ad that the user left for another app on purpose.
 */
object AppCenterShareHelper {

    private const val TAG = "AppCenterShareHelper"

    /** Set when an external app is opened from an interstitial flow, so no app-open ad follows. */
    @JvmStatic
    var setInterAppOpenAd: Boolean = false

    /** Set when an activity of another app is launched. */
    @JvmStatic
    var isActivityLaunched: Boolean = false

    /** Set while the share sheet is open. */
    @JvmStatic
    var isSharing: Boolean = false

    /** Set when an external intent (camera, store, browser) was started. */
    @JvmStatic
    var isExternalIntentOpened: Boolean = false

    /**
     * Changes the package for every later app-centre request, on all screens, until set again.
     */
    @JvmStatic
    fun setPackageName(packageName: String) {
        appPackageName = packageName
    }

    @JvmStatic
    fun getPackageName(): String = appPackageName

    /**
     * Opens the system share sheet with [msg] as plain text.
     */
    @JvmStatic
    fun share(context: Context, msg: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, msg)
        }
        // A null title lets the system use its default chooser title.
        val chooser = Intent.createChooser(intent, null)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, else
        // startActivity throws.
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Set before startActivity so the flag is already up when this screen pauses; it is
            // cleared again if nothing could be started.
            isSharing = true
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            isSharing = false
            Log.e(TAG, "share: $e")
        }
    }

    /**
     * Opens an app's store link (a market:// or web link) in the app that handles it.
     */
    @JvmStatic
    fun openLink(context: Context, link: String) {
        // A blank link starts nothing and leaves isExternalIntentOpened untouched.
        if (link.isBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Same ordering as in share: raised first, dropped if no app handles the link.
            isExternalIntentOpened = true
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            isExternalIntentOpened = false
            Log.e(TAG, "openLink: $e")
        }
    }
}
