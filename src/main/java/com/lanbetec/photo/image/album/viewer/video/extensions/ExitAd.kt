package com.lanbetec.photo.image.album.viewer.video.extensions

import android.app.Activity
import com.example.app.ads.helper.InterstitialAdHelper
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.exitDialog

/** Shows the loaded interstitial, if any, then the exit dialog. */
fun Activity.showExitAd() {
    // The exit dialog opens only from this callback, once the interstitial step has finished.
    InterstitialAdHelper.showInterstitialAd(this, false) { exitDialog() }
}
