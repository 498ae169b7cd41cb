package com.lanbetec.photo.image.album.viewer.video.ads

import android.content.Context
import android.widget.FrameLayout
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad of the duplicate-finder previews and the exit dialog, loaded through
 * NativeAdvancedModelHelper; an ad space that gets no ad is hidden.
 */
object NativeAdLoader {

    /** The native ad loaded last, null while none is loaded. */
    @JvmStatic
    val nativeAd: NativeAd?
        get() = NativeAdvancedModelHelper.getNativeAd()

    /**
     * Despite its name, loadBanner loads a native ad of the medium size; loadNativeAd loads the
     * big size. Both load into container.
     */
    @JvmStatic
    fun loadBanner(context: Context, container: FrameLayout) =
        NativeAdvancedModelHelper(context).loadNativeAd(NativeAdsSize.Medium, container)

    @JvmStatic
    fun loadNativeAd(context: Context, container: FrameLayout) =
        NativeAdvancedModelHelper(context).loadNativeAd(NativeAdsSize.Big, container)
}
