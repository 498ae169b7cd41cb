package com.example.app.ads.helper

/** Whether a full-screen ad or an ad dialog is on screen, so the app-open ad stays away. */
object AdUtils {
    /**
     * The setters are private, so callers change these flags only through setAdShowing and
     * setDialogShowing.
     */
    @JvmStatic
    var isAdShowing = false
        private set

    @JvmStatic
    var isDialogShowing = false
        private set

    @JvmStatic
    fun setAdShowing(showing: Boolean) {
        isAdShowing = showing
    }

    @JvmStatic
    fun setDialogShowing(showing: Boolean) {
        isDialogShowing = showing
    }
}
