package com.lanbetec.photo.image.album.viewer.video.share;

import android.app.Activity;
import android.widget.FrameLayout;

import com.example.app.ads.helper.NativeAdsSize;
import com.example.app.ads.helper.NativeAdvancedModelHelper;

/**
 * The native ad loads of the older Java screens, through NativeAdvancedModelHelper: an ad space
 * that gets no ad is hidden.
 */
public class NativeAdvanceHelper {

    /**
     * Each call builds a new helper and loads a fresh ad into frameLayout.
     */
    public static void loadAd(Activity activity, FrameLayout frameLayout) {
        new NativeAdvancedModelHelper(activity).loadNativeAd(NativeAdsSize.Medium, frameLayout);
    }

    /**
     * Uses the Big size; the other two methods use Medium.
     */
    public static void loadAdBIG(Activity activity, FrameLayout frameLayout) {
        new NativeAdvancedModelHelper(activity).loadNativeAd(NativeAdsSize.Big, frameLayout);
    }

    /**
     * Loads the same Medium size as loadAd.
     */
    public static void loadAdBannerSize(Activity activity, FrameLayout frameLayout) {
        new NativeAdvancedModelHelper(activity).loadNativeAd(NativeAdsSize.Medium, frameLayout);
    }
}
