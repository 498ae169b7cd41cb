package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(context: Context, @DimenRes private val spacingResId: Int) : RecyclerView.ItemDecoration() {
    private val spacingPx: Int = context.resources.getDimensionPixelSize(spacingResId)

    private fun getSpanCount(parent: RecyclerView): Int {
        // Layout managers other than GridLayoutManager count as a single span, so every item is
        // then both a left and a right edge.
        return (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
    }

    /**
     * Edges come from position modulo span and assume each item takes one span; with span 3,
     * positions 0, 3, 6 are left edges and 2, 5, 8 right edges.
     */
    private fun isLeftEdge(position: Int, spanCount: Int): Boolean = position % spanCount == 0

    private fun isRightEdge(position: Int, spanCount: Int): Boolean = isLeftEdge(position + 1, spanCount)

    private fun isTopRow(position: Int, spanCount: Int): Boolean = position < spanCount

    /**
     * True for the last spanCount positions; with 9 items and span 3 that is positions 6, 7 and 8.
     */
    private fun isLastRow(position: Int, spanCount: Int, itemCount: Int): Boolean = (itemCount - position) <= spanCount

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = getSpanCount(parent)

        outRect.top = if (isTopRow(position, spanCount)) {
            0 // No top space if item is in the first row
        } else {
            // Half the spacing on each side of a shared boundary adds up to spacingPx between
            // neighbours, while outer edges get 0. Integer division drops odd pixels: 5 px gives 2
            // + 2.
            spacingPx / 2 // Top space for other rows
        }

        outRect.left = if (isLeftEdge(position, spanCount)) {
            0 // No left space if item is on the left edge
        } else {
            spacingPx / 2 // Left space for non-edge items
        }

        outRect.right = if (isRightEdge(position, spanCount)) {
            0 // No right space if item is on the right edge
        } else {
            spacingPx / 2 // Right space for non-edge items
        }

        // With no adapter itemCount is 0, so every item counts as the last row.
        outRect.bottom = if (isLastRow(position, spanCount, parent.adapter?.itemCount ?: 0)) {
            0 // No bottom space for the last row
        } else {
            spacingPx / 2 // Bottom space for non-last rows
        }
    }
}
