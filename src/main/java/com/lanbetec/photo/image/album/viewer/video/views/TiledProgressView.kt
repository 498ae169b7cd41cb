/*
 * Shows progress as ten equal tiles with 2 dp gaps, filled in whole tenths. setProgress clamps the
 * value to 0..100 and asks for a redraw; onDraw turns the stored value into a count of filled
 * tiles.
 */
package com.lanbetec.photo.image.album.viewer.video.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The download dialog's progress bar: a row of ten tiles, filled from the left as the progress
 * (0 to 100) grows.
 */
class TiledProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f
    private val emptyPaint = Paint().apply { color = Color.parseColor("#FFC5CAE9") }
    private val filledPaint = Paint().apply { color = Color.parseColor("#FF3F51B5") }

    fun setProgress(progress: Float) {
        // Clamping keeps the filled count between 0 and 10 whatever value is passed.
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Prefers 240 by 16 dp, but resolveSize lets the parent's measure spec override either
        // side.
        setMeasuredDimension(
            resolveSize((240 * density).toInt(), widthMeasureSpec),
            resolveSize((16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val gap = resources.displayMetrics.density * 2
        // Each tile gets an equal share of the width left after the nine gaps.
        val tile = (width - gap * (TILES - 1)) / TILES
        // Truncation fills a tile only once its whole tenth is reached: progress 37 gives 3.7, so
        // 3 tiles.
        val filled = (progress / 100f * TILES).toInt()
        for (i in 0 until TILES) {
            val left = i * (tile + gap)
            canvas.drawRect(left, 0f, left + tile, height.toFloat(), if (i < filled) filledPaint else emptyPaint)
        }
    }

    private companion object {
        const val TILES = 10
    }
}
