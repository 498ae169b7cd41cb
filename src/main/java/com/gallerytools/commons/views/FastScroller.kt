/*
 * Keeps a scroll offset along one axis and places the handle at that offset's fraction of the
 * scrollable range. List scrolling updates the offset through a scroll listener, and a drag on the
 * handle strip turns a touch fraction back into scrollBy on the list. The handle fades in on each
 * move and fades out a second after movement stops. Dragging does nothing until setViews supplies
 * a list.
 */
package com.gallerytools.commons.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A draggable handle beside (or, horizontal, under) a RecyclerView: it shows where the list is
 * scrolled to and scrolls the list when dragged. The content size comes from setContentHeight /
 * setContentWidth, or else from the list itself.
 */
class FastScroller(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val handle = View(context)
    /**
     * Sizes are in pixels: 6 dp thick and 48 dp long, so at density 2 the handle is 12 x 96 px.
     */
    private val thickness = dp(6)
    private val length = dp(48)
    /**
     * Holds the delayed fade-out, and each showHandle cancels any pending one first.
     */
    private val hideHandler = Handler(Looper.getMainLooper())
    private var isHorizontal = false
    private var isDragging = false
    private var recyclerView: RecyclerView? = null
    private var contentHeight = 0
    private var contentWidth = 0
    private var currScrollX = 0
    private var currScrollY = 0

    init {
        handle.background = GradientDrawable().apply {
            cornerRadius = thickness / 2f
            setColor(0x99888888.toInt())
        }
        // The handle starts invisible, and a touch is refused while alpha is 0, so it can be
        // dragged only after scrolling has shown it.
        handle.alpha = 0f
        addView(handle)
        setHorizontal(false)
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    fun setHorizontal(horizontal: Boolean) {
        isHorizontal = horizontal
        handle.layoutParams = if (horizontal) {
            LayoutParams(length, thickness, Gravity.BOTTOM or Gravity.START)
        } else {
            LayoutParams(thickness, length, Gravity.TOP or Gravity.END)
        }
        updateHandlePosition()
    }

    /** Follows [recyclerView]'s scrolling from now on. */
    fun setViews(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // While dragging, scrollToTouch owns the offset, so the list's own scroll
                // callbacks do not move the handle under the finger.
                if (!isDragging) {
                    currScrollX = rv.computeHorizontalScrollOffset()
                    currScrollY = rv.computeVerticalScrollOffset()
                    updateHandlePosition()
                    showHandle()
                }
            }
        })
    }

    fun setContentHeight(height: Int) {
        contentHeight = height
        updateHandlePosition()
    }

    fun setContentWidth(width: Int) {
        contentWidth = width
        updateHandlePosition()
    }

    fun setScrollToY(y: Int) {
        currScrollY = y
        updateHandlePosition()
    }

    fun setScrollToX(x: Int) {
        currScrollX = x
        updateHandlePosition()
    }

    // how far the list can scroll along the handle's axis
    private fun scrollRange(): Int {
        val rv = recyclerView
        return if (isHorizontal) {
            // A positive content size set by the caller overrides the list's range. For example,
            // content 5000 in a 1000 px list gives a range of 4000.
            val content = if (contentWidth > 0) contentWidth else rv?.computeHorizontalScrollRange() ?: 0
            content - (rv?.width ?: width)
        } else {
            val content = if (contentHeight > 0) contentHeight else rv?.computeVerticalScrollRange() ?: 0
            content - (rv?.height ?: height)
        }
    }

    private fun updateHandlePosition() {
        val range = scrollRange()
        if (isHorizontal) {
            val fraction = if (range > 0) (currScrollX.toFloat() / range).coerceIn(0f, 1f) else 0f
            handle.x = fraction * (width - handle.width).coerceAtLeast(0)
        } else {
            // For example, offset 2000 of a 4000 range in a 1000 px view with a 96 px handle gives
            // fraction 0.5, so y = 452.
            val fraction = if (range > 0) (currScrollY.toFloat() / range).coerceIn(0f, 1f) else 0f
            handle.y = fraction * (height - handle.height).coerceAtLeast(0)
        }
    }

    private fun showHandle() {
        if (scrollRange() <= 0) {
            return
        }
        hideHandler.removeCallbacksAndMessages(null)
        handle.animate().alpha(1f).setDuration(100).start()
        if (!isDragging) {
            // No fade-out is queued during a drag. ACTION_UP calls showHandle again, and that call
            // queues it.
            hideHandler.postDelayed({ handle.animate().alpha(0f).setDuration(300).start() }, 1000)
        }
    }

    // the touch must start on the handle's strip; other touches go to the views below
    private fun isOnHandleStrip(event: MotionEvent) = if (isHorizontal) {
        // The strip starts half a handle length before the handle and runs to the far edge, so the
        // touch target is wider than the drawn handle.
        event.y >= handle.y - length / 2
    } else {
        event.x >= handle.x - length / 2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (handle.alpha == 0f || scrollRange() <= 0 || !isOnHandleStrip(event)) {
                    return false
                }
                isDragging = true
                // Stops parent views from intercepting the rest of the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                showHandle()
                scrollToTouch(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    scrollToTouch(event)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    showHandle()
                    return true
                }
            }
        }
        return false
    }

    private fun scrollToTouch(event: MotionEvent) {
        val rv = recyclerView ?: return
        val range = scrollRange()
        if (isHorizontal) {
            val fraction = ((event.x - handle.width / 2) / (width - handle.width).coerceAtLeast(1)).coerceIn(0f, 1f)
            val target = (fraction * range).toInt()
            rv.scrollBy(target - currScrollX, 0)
            currScrollX = target
        } else {
            // The touch point is treated as the handle's centre, and coerceAtLeast(1) avoids
            // dividing by zero. For example, y 548 with a 96 px handle in a 1000 px view gives
            // (548 − 48) / 904 ≈ 0.553, so the target is about 2212 of 4000.
            val fraction = ((event.y - handle.height / 2) / (height - handle.height).coerceAtLeast(1)).coerceIn(0f, 1f)
            val target = (fraction * range).toInt()
            // The list scrolls by the difference, then the offset is set to the target. Because
            // onScrolled is ignored while dragging, only this keeps the offset in step.
            rv.scrollBy(0, target - currScrollY)
            currScrollY = target
        }
        updateHandlePosition()
    }
}
