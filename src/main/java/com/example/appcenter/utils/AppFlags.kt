package com.example.appcenter.utils

import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState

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

    // Set before another app opens a file; the same flags as ActivityState's.
    var isExternalAppLaunched by ActivityState::isExternalActionStarted
    /**
     * Both names read and write the same ActivityState property, so setting one sets the other.
     */
    var openingExternal by ActivityState::isExternalActionStarted
    /**
     * isExternalIntentStarted and skipAds likewise share ActivityState.isExternalIntentOpened.
     */
    var isExternalIntentStarted by ActivityState::isExternalIntentOpened
    var skipAds by ActivityState::isExternalIntentOpened
}
