package com.lanbetec.photo.image.album.viewer.video.adapter

import android.view.View

/**
 * Item view callback that does nothing.
 */
object OnBindItemViewNoOp : (View, Int) -> Unit {
    /**
     * Ignores both the view and the position.
     */
    override fun invoke(itemView: View, position: Int) = Unit
}
