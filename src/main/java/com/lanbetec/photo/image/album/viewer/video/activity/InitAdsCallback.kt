/*
 * Ignores the purchased flag, clears the shared ad-loading flag, and refreshes the banner and
 * native ads with false.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

/**
 * Callback used by MainActivity.initAds.
 */
internal class InitAdsCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(purchased: Boolean) {
        MainActivity.isAdLoading = false
        activity.updateBannerAd(false)
        activity.updateNativeAd(false)
    }
}
