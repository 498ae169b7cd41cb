package com.lanbetec.photo.image.album.viewer.video.billing;

import android.content.Intent;

/**
 * Google Play's in-app billing service, which the launch screen binds to check for purchases.
 */
public class InAppBillingHandler {

    /**
     * Pinned to the Play Store package, because bindService rejects implicit service intents.
     */
    public static Intent getBindServiceIntent() {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return intent;
    }
}
