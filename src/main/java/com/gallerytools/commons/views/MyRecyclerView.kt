/*
 * Tracks a drag selection that setDragSelectActive starts and dispatchTouchEvent drives, and
 * reports it to the installed MyDragListener. setupDragListener installs the listener and clears
 * the active flag. setDragSelectActive records the anchor row and selects it. While the flag is
 * set, each finger move is mapped to an adapter position, the lowest and highest rows reached are
 * widened, and all four numbers go to selectRange. Lifting or cancelling the touch ends the mode.
 */
package com.gallerytools.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView with drag selection: after a long press starts it, moving the finger over the
 * rows reports the range passed over to the [MyDragListener].
 */
open class MyRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var dragListener: MyDragListener? = null
    private var dragSelectActive = false
    private var initialSelection = -1
    /**
     * Reset to -1 at each start, so the first move is reported even when it lands on the anchor's
     * own row.
     */
    private var lastDraggedIndex = -1
    /**
     * minReached and maxReached only widen within one drag. With anchor 5 and moves to 8 and then
     * 6, the calls are (5,8,5,8) and then (5,6,5,8), so the span passed over stays known after the
     * finger moves back.
     */
    private var minReached = -1
    private var maxReached = -1

    /**
     * Setting a listener also ends any drag in progress, and the old listener is not told.
     */
    fun setupDragListener(dragListener: MyDragListener?) {
        this.dragListener = dragListener
        dragSelectActive = false
    }

    /** Starts drag selection from the long-pressed [initialSelection]; no-op without a listener. */
    fun setDragSelectActive(initialSelection: Int) {
        val listener = dragListener
        // A second start while a drag runs keeps the first anchor.
        if (dragSelectActive || listener == null) {
            return
        }
        this.initialSelection = initialSelection
        lastDraggedIndex = -1
        minReached = initialSelection
        maxReached = initialSelection
        dragSelectActive = true
        listener.selectItem(initialSelection)
    }

    /**
     * While active, up, cancel and move events are consumed here and never reach the normal
     * RecyclerView handling. Any other action falls through to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!dragSelectActive) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragSelectActive = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val child = findChildViewUnder(ev.x, ev.y)
                // A finger over a gap has no child, and a child being removed can have no adapter
                // position. Either case gives NO_POSITION, and that move is skipped.
                val position = if (child == null) NO_POSITION else getChildAdapterPosition(child)
                // Moves that stay within one row report it only once.
                if (position != NO_POSITION && position != lastDraggedIndex) {
                    lastDraggedIndex = position
                    minReached = minOf(minReached, position)
                    maxReached = maxOf(maxReached, position)
                    dragListener?.selectRange(initialSelection, position, minReached, maxReached)
                }
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    interface MyDragListener {
        fun selectItem(position: Int)

        fun selectRange(initialSelection: Int, lastDraggedIndex: Int, minReached: Int, maxReached: Int)
    }
}
