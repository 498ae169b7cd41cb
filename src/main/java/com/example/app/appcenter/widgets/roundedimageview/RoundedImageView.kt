/*
 * Clips everything the image view draws to a rounded rectangle the size of the view, rebuilt on
 * each draw; setting cornerRadius redraws the view.
 */
package com.example.app.appcenter.widgets.roundedimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.example.app.appcenter.R

/**
 * ImageView whose content is clipped to a rectangle with rounded corners of [cornerRadius] px
 * (mah_icon_corner_radius by default; 0 draws square corners).
 */
open class RoundedImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * These objects are reused on every draw, so onDraw allocates nothing.
     */
    private val clipPath = Path()
    private val clipRect = RectF()

    var cornerRadius: Float = resources.getDimension(R.dimen.mah_icon_corner_radius)
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // A zero or negative radius skips clipping and draws as a plain image view.
        if (cornerRadius <= 0f) {
            super.onDraw(canvas)
            return
        }
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Restoring to this save count removes the clip again, so later drawing on the same canvas
        // is not cut to the rounded shape.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
