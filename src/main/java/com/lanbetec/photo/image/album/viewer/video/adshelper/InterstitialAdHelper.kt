package com.lanbetec.photo.image.album.viewer.video.adshelper

import android.app.Activity
import android.content.Context

/**
 * Made by a screen that will show an interstitial later: starts loading the app's interstitial
 * (com.example.app.ads.helper.InterstitialAdHelper) so it is ready by then.
 */
class InterstitialAdHelper(context: Context) {
    init {
        // Only an Activity context starts a load; any other context does nothing.
        if (context is Activity) com.example.app.ads.helper.InterstitialAdHelper.loadInterstitialAd(context)
    }
}
