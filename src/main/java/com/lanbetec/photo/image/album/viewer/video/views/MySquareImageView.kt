package com.lanbetec.photo.image.album.viewer.video.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A thumbnail that is as high as it is wide, or, in a horizontally scrolling grid, as wide as it
 * is high.
 */
class MySquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var isHorizontalScrolling = false

    /**
     * No new layout is requested; the change shows at the next measure pass.
     */
    fun setHorizontalScrolling(horizontal: Boolean) {
        isHorizontalScrolling = horizontal
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sides get one spec, so the side that fits the grid sets the other.
        val spec = if (isHorizontalScrolling) heightMeasureSpec else widthMeasureSpec
        super.onMeasure(spec, spec)
    }
}
