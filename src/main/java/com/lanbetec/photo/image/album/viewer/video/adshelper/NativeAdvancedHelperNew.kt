package com.lanbetec.photo.image.album.viewer.video.adshelper

import android.app.Activity
import android.widget.FrameLayout
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper

/** The native ad load of the full-screen ad dialog, through NativeAdvancedModelHelper. */
object NativeAdvancedHelperNew {
    /** [isLoaded] hears whether an ad came; [onAdImpression] runs when the shown ad is done with. */
    @JvmStatic
    fun loadAd(
        activity: Activity,
        nativeAdsSize: NativeAdsSize,
        nativeAdPlaceHolder: FrameLayout,
        isLoaded: (Boolean) -> Unit,
        onAdImpression: () -> Unit
    ) = NativeAdvancedModelHelper(activity).loadNativeAdvancedAd(
        nativeAdsSize, nativeAdPlaceHolder, onAdImpression = isLoaded, onSessionEnd = onAdImpression
    )
}
