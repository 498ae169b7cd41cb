package com.lanbetec.photo.image.album.viewer.video.subscription;

import android.content.Context;

import com.lanbetec.photo.image.album.viewer.video.share.Share;

/**
 * Whether the free, ad-supported plan still applies to this user: true until the billing side
 * records a purchase (Share.IS_ADS_REMOVED, written by the launch check, the settings purchase and
 * InAppPurchaseHelper). Every caller reads each of these names so: while it is true, ads load and
 * the free limits (1000 hidden images, 500 hidden videos) apply.
 */
public class SubscriptionChecker {
    private final Context context;

    /**
     * Only this context is kept. Each call reads the current value again, so a purchase recorded
     * later shows at once.
     */
    public SubscriptionChecker(Context context) {
        this.context = context;
    }

    /**
     * True while Share.isNeedToAdShow is true. Every other method here returns this same value, so
     * they all change together.
     */
    public boolean isFreeUser() {
        return Share.isNeedToAdShow(context);
    }

    public boolean isSubscribed() {
        return isFreeUser();
    }

    public boolean shouldShowAds() {
        return isFreeUser();
    }

    public boolean needsSubscription() {
        return isFreeUser();
    }

    public boolean isSubscriptionRequired() {
        return isFreeUser();
    }
}
