package com.example.jdrodi.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates equal spacing between items in a [RecyclerView] grid by using
 * special padding / margin values.
 *
 * @param spanCount amount of columns the grid in the [RecyclerView] has
 * @param spacing   spacing in pixel
 * @param includeEdge   if true, spacing will included on the edges of the [RecyclerView]
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view)
        // Assumes one column per position, filled left to right. With spanCount 3, position 4 is
        // in column 1.
        val column = position % spanCount

        if (includeEdge) {

            // item column based offsets
            outRect.left = spacing - column * spacing / spanCount
            // With spacing 30 and spanCount 3, left/right are 30/10, 20/20 and 10/30, so inner
            // gaps and both outer edges are all 30.
            outRect.right = (column + 1) * spacing / spanCount

            // item is in the top row?
            if (position < spanCount) {
                outRect.top = spacing
            }

            outRect.bottom = spacing

        } else {

            // item column based offsets
            outRect.left = column * spacing / spanCount
            // With spacing 30 and spanCount 3, left/right are 0/20, 10/10 and 20/0, giving 30 gaps
            // and no outer edge.
            outRect.right = spacing - (column + 1) * spacing / spanCount

            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
