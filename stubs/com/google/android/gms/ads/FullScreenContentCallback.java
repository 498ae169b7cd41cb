// Stand-in for Google Mobile Ads (not served here).
package com.google.android.gms.ads;

/**
 * Lacks the real class's click and impression callbacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
