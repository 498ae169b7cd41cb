// Stand-in for Google Mobile Ads (not served here): every load is answered, on the main thread,
// with "no fill", the answer a network gives when it has no ad to serve. The answer comes after a
// short delay, as a network's would, so code that retries from its failure callback does not keep
// the main looper busy.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad network in this build");
    }

    static final long ANSWER_DELAY_MS = 500;

    public static void post(Runnable failure) {
        new Handler(Looper.getMainLooper()).postDelayed(failure, ANSWER_DELAY_MS);
    }

    /** Tells the callback, on the main thread, that no ad was loaded. */
    public static <T> void fail(AdLoadCallback<T> callback) {
        post(() -> callback.onAdFailedToLoad(error()));
    }
}
