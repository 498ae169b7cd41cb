package com.example.appcenter.utils

/**
 * One-shot flags that keep an app-open ad from showing right after another screen or ad.
 */
object AppFlags {
    /** Set when the user opens More Apps; cleared on the next resume. */
    @JvmField
    var isMoreAppsClick = false

    /** Set while an interstitial ad is on screen. */
    @JvmField
    var isInterstitialShown = false
}
