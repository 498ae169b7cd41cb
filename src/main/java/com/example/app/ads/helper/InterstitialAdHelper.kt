package com.example.app.ads.helper

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * One interstitial kept loaded for the whole app. Showing it runs the caller's next step once the
 * ad is closed; with no ad loaded the next step runs at once and a new load starts.
 */
object InterstitialAdHelper {

    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false

    @JvmStatic
    fun loadInterstitialAd(activity: Activity) {
        // At most one ad is held and one load runs at a time; any extra call returns without doing
        // anything.
        if (interstitialAd != null || isLoading) return
        isLoading = true
        InterstitialAd.load(activity, interstitialId ?: "", AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    interstitialAd = null
                }
            })
    }

    /** Shows the loaded ad, if any, without a next step. */
    @JvmStatic
    fun showInterstitial(activity: Activity) = showInterstitialAd(activity)

    /**
     * Shows the loaded ad and calls [onAdClosed] when it is closed or fails to show; with no ad
     * loaded, [onAdClosed] runs now and a load starts for next time. [isNeedProgress] asks for a
     * short wait screen before the ad, which only matters when there is one to show.
     */
    @JvmStatic
    @JvmOverloads
    fun showInterstitialAd(activity: Activity, isNeedProgress: Boolean = true, onAdClosed: () -> Unit = {}) {
        val ad = interstitialAd
        // A finishing activity cannot show the ad, so the next step runs at once instead of
        // waiting.
        if (ad == null || activity.isFinishing) {
            onAdClosed()
            loadInterstitialAd(activity)
            return
        }
        // Cleared before showing so the same ad is never shown twice. The next load starts only
        // from the dismiss or failure callback.
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onAdClosed()
                loadInterstitialAd(activity)
            }

            // A failed show still runs the next step, so the caller is never left waiting on an ad
            // that never appeared.
            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                onAdClosed()
                loadInterstitialAd(activity)
            }
        })
        ad.show(activity)
    }

    /** [showInterstitialAd] with the next step as a trailing lambda. */
    fun Activity.showInterstitialThen(onAdClosed: () -> Unit) = showInterstitialAd(this, true, onAdClosed)
}
