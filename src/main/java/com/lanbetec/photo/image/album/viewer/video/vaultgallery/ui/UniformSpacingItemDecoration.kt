/*
 * Pads every RecyclerView item by the same pixel amount on all four sides, read once from a
 * dimension resource at construction.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

import org.koin.core.KoinComponent

class UniformSpacingItemDecoration(context: Context, @DimenRes private val spacingResId: Int) : RecyclerView.ItemDecoration(), KoinComponent {
    private val spacingPx: Int = context.resources.getDimensionPixelSize(spacingResId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Apply spacing to all sides equally
        outRect.top = spacingPx
        // Neighbouring items each add their own offset, so 8 px spacing leaves a 16 px gap between
        // items but 8 px at outer edges.
        outRect.left = spacingPx
        outRect.right = spacingPx
        outRect.bottom = spacingPx
    }
}
