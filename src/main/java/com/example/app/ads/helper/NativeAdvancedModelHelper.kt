package com.example.app.ads.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Loads a native ad into a screen's ad space. When no ad comes, the ad space is hidden so it
 * takes no room; when one comes it is kept as the app's current native ad.
 */
class NativeAdvancedModelHelper(private val context: Context) {

    companion object {
        /**
         * Shared by every instance: each newly loaded ad replaces it, and destroy clears it.
         */
        private var nativeAd: NativeAd? = null

        @JvmStatic
        fun getNativeAd(): NativeAd? = nativeAd

        /** Drops the current native ad. */
        @JvmStatic
        fun destroy() {
            nativeAd?.destroy()
            nativeAd = null
        }
    }

    /**
     * loadNativeAdvancedAd with all the defaults: the layout is shown, no ad view is added, and
     * the callbacks are ignored.
     */
    fun loadNativeAd(fSize: NativeAdsSize, fLayout: FrameLayout) = loadNativeAdvancedAd(fSize, fLayout)

    /**
     * Requests a native ad of [fSize] for [fLayout]. [onAdImpression] hears true once the ad is
     * placed and false when none came; [onSessionEnd] runs when the placed ad is done with.
     */
    fun loadNativeAdvancedAd(
        fSize: NativeAdsSize,
        fLayout: FrameLayout,
        nativeAdView: View? = null,
        isNeedLayoutShow: Boolean = true,
        isTestAd: Boolean = false,
        onAdImpression: (Boolean) -> Unit = {},
        onSessionEnd: () -> Unit = {}
    ) {
        AdLoader.Builder(context, adUnitId ?: "")
            .forNativeAd { ad ->
                if ((context as? Activity)?.isFinishing == true) {
                    // The screen is closing, so the ad is destroyed instead of being kept or
                    // shown.
                    ad.destroy()
                    return@forNativeAd
                }
                // The previous ad is destroyed before the new one takes its place, so only one
                // native ad is held at a time.
                nativeAd?.destroy()
                nativeAd = ad
                if (isNeedLayoutShow) fLayout.visibility = View.VISIBLE
                // With no ad view given, the layout keeps whatever views it already holds.
                nativeAdView?.let {
                    fLayout.removeAllViews()
                    fLayout.addView(it)
                }
                onAdImpression(true)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // With no ad, the space is emptied and collapsed so the screen leaves no gap
                    // for it.
                    fLayout.removeAllViews()
                    fLayout.visibility = View.GONE
                    onAdImpression(false)
                }

                override fun onAdClosed() {
                    onSessionEnd()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
