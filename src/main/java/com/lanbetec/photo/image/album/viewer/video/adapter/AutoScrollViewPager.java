/*
 * Moves a ViewPager forward on a timer through one runnable posted to a main-thread Handler. The
 * runnable reposts itself after each step and stops when scrollOnce finds no next page. The
 * isAutoScroll flag tracks whether that loop runs. A touch while it runs stops the loop and sets
 * isStopByTouch, so lifting the finger restarts only a loop that the touch itself paused.
 * Page-change speed can be set by swapping the pager's internal scroller for a
 * CustomDurationScroller.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval while auto scroll runs. A touch pauses it
 * (when setStopScrollWhenTouch is on) and lifting the finger resumes it. Without cycling it stops
 * on the last page.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay in ms between page changes; a new value applies from the next post, not to a step
     * already posted.
     */
    private long interval = 1500;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll = false;
    private boolean isStopByTouch = false;
    private CustomDurationScroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (scrollOnce()) {
                handler.postDelayed(this, interval);
            } else {
                isAutoScroll = false;
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Drops any pending step so that repeated calls never leave two loops running; the first
        // move comes one interval later.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public boolean isAutoScroll() {
        return isAutoScroll;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /**
     * Time in ms that one page change takes, through a CustomDurationScroller put in place of the
     * pager's own scroller.
     */
    public void setDurationScroll(int duration) {
        if (scroller == null) {
            scroller = new CustomDurationScroller(getContext(), new DecelerateInterpolator());
            try {
                // Replaces ViewPager's private mScroller field by reflection, once per pager; if
                // that fails, the error is printed and the pager keeps its own scroller.
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        scroller.setDuration(duration);
    }

    /** Returns false when there is no next page to go to. */
    private boolean scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // A missing adapter or a single page leaves nothing to scroll, so the loop ends.
        if (count <= 1) {
            return false;
        }
        int next = getCurrentItem() + 1;
        // For example, with 3 pages and page 2 showing, next is 3: with cycling on, the pager
        // jumps to page 0 without animation; otherwise the loop ends on page 2.
        if (next >= count) {
            if (!isCycle) {
                return false;
            }
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending step so that it does not run on a detached view.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
