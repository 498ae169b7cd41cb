/*
 * Ad event callbacks with empty default bodies, so implementers override only the events they
 * need; the typed load callbacks receive the loaded ad object.
 */
package com.example.app.ads.helper

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

interface AdEventListener {
    fun onAdLoaded() {}
    fun onAdClicked() {}
    fun onAdOpened(isAdOpen: Boolean) {}
    /**
     * Defaults to false, so callers may invoke onAdClosed() without an argument.
     */
    fun onAdClosed(isAdClosed: Boolean = false) {}
    fun onAdImpression() {}
    fun onAppOpenAdLoaded (appOpenAd: AppOpenAd){}
    fun onNativeAdLoaded (nativeAd: NativeAd){}
    fun onInterstitialAdLoaded (interstitialAd: InterstitialAd){}
    fun onRewardedAdLoaded (rewardedAd: RewardedAd){}
}
