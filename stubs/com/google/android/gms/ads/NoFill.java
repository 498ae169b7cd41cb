// Stand-in for Google Mobile Ads (not served here): every load is answered, on the main thread,
// with "no fill", the answer a network gives when it has no ad to serve.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad network in this build");
    }

    public static void post(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }

    /** Tells the callback, on the main thread, that no ad was loaded. */
    public static <T> void fail(AdLoadCallback<T> callback) {
        post(() -> callback.onAdFailedToLoad(error()));
    }
}
