/*
 * ViewPager whose touch paging can be switched on and off at run time through one boolean. Both
 * touch callbacks check the flag before delegating, so while it is false the pager neither takes
 * drags from its children nor turns pages. Page changes made from code, such as setCurrentItem, do
 * not pass through these callbacks and still work.
 */
package com.lanbetec.photo.image.album.viewer.video.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Paging flag read by both touch callbacks; true by default, so the pager behaves like a plain
     * ViewPager until setPagingEnabled(false) is called.
     */
    private boolean swipe = true;
    private SwipeDirection direction = SwipeDirection.all;
    private float initialXValue;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean IsSwipeAllowed(MotionEvent ev) {
        if (direction == SwipeDirection.all) return true;

        if (direction == SwipeDirection.none)
        {
            return false;
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            initialXValue = ev.getX();
            return true;
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float diffX = ev.getX() - initialXValue;
                if (diffX > 0 && direction == SwipeDirection.right) {
                    return false;
                } else if (diffX < 0 && direction == SwipeDirection.left) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: when swipe is false the super call is skipped entirely, so
        // ViewPager never sees the event and starts no drag.
        return swipe && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.swipe && super.onTouchEvent(ev);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    /**
     * Takes effect from the next touch event delivered to the pager.
     */
    public void setPagingEnabled(boolean enabled) {
        swipe = enabled;
    }
}
