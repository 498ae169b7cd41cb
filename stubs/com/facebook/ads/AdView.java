// Stand-in for Facebook's Audience Network (not served here): a banner that never fills; its
// listener hears "No Fill" on the main thread and the banner is never added to the screen.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        // placementId and adSize are unused here; the library's banner uses them.
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onError(this, AdError.NO_FILL);
        });
    }

    @Override
    public void destroy() {
    }
}
