package com.gallerytools.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A GridLayoutManager set from layouts (app:layoutManager) that survives a list changed under it. */
class MyGridLayoutManager : GridLayoutManager {
    /**
     * RecyclerView builds a layout manager named by app:layoutManager through this four-argument
     * constructor, so it must be kept.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    // items removed off the UI thread can leave the layout with stale positions for one pass
    override fun supportsPredictiveItemAnimations() = false

    /**
     * An IndexOutOfBoundsException here ends this layout pass early instead of crashing the app.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            // Catching it leaves the children as far as super got; nothing else is reset.
            super.onLayoutChildren(recycler, state)
        } catch (ignored: IndexOutOfBoundsException) {
        }
    }
}
