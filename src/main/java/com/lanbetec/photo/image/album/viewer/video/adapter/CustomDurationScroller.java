/*
 * A Scroller that runs every scroll over the fixed duration given to setDuration, whatever
 * duration a caller asks for.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {

    private double scrollFactor = 1;
    /**
     * Stays 0 until setDuration is called, and that value is passed to every scroll.
     */
    private int mDuration;

    public CustomDurationScroller(Context context) {
        super(context);
    }

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }


    public int getMduration() {
        return mDuration;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    /**
     * Stores the scroll duration factor; scrolling always uses the fixed duration.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form goes through the five-argument override so it gets the same fixed
        // duration.
        startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored and mDuration is passed to Scroller instead.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
