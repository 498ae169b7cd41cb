// Stand-in for Google Mobile Ads (not served here): the older interstitial API. Every load fails
// with "no fill", so the ad is never loaded and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(NoFill.error());
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
