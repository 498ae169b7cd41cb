package com.lanbetec.photo.image.album.viewer.video.custom;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes one click and drops the clicks that follow it within
 * {@link #MIN_CLICK_INTERVAL} ms, so a double tap opens a screen once.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * Starts one interval back, so the first click always passes.
     */
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        // uptimeMillis only moves forward, so a change to the wall clock does not block clicks.
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}
