/*
 * Turns quick taps into clicks and, once a finger moves past the slop, passes the gesture to
 * parentView instead. The dragging flag then blocks this view's own handling until the next
 * ACTION_DOWN reaches dispatchTouchEvent, which clears it but still returns false for that event.
 */
package com.lanbetec.photo.image.album.viewer.video.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout

class InstantItemSwitch(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {
    /**
     * At density 2.0 this is 16 px; movement beyond it on either axis starts the handoff.
     */
    private var touchSlop: Float = 8 * context.resources.displayMetrics.density // 8 dp converted to pixels

    var parentView: ViewGroup? = null

    private var downX = 0f
    private var downY = 0f
    private var downTime: Long = 0
    private var dragging: Boolean = false
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (dragging) {
            if(ev.getActionMasked() == MotionEvent.ACTION_DOWN){
                dragging = false
            }
            return false
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragging) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    return false
                }
                val dx = downX - event.x
                val dy = downY - event.y
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    if (!dragging) {
                        // The event is rewritten in place as ACTION_DOWN, with x taken from the
                        // screen-level rawX and y left local; nothing is sent when parentView is
                        // null.
                        event.action = MotionEvent.ACTION_DOWN
                        event.setLocation(event.rawX, event.y)
                        parentView?.dispatchTouchEvent(event)
                    }
                    dragging = true
                    parentView?.dispatchTouchEvent(event)
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                val dx = downX - event.x
                val dy = downY - event.y
                // Example: a release 40 px away after 120 ms counts as a click; after 200 ms it
                // does not.
                if (Math.abs(dx) < 100 && Math.abs(dy) < 100 && System.currentTimeMillis() - downTime < 150) {
                    performClick()
                }
            }
        }
        // Returning true keeps later events of this gesture coming here.
        return true
    }
}
