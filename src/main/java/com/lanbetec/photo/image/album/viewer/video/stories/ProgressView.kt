/*
 * Drives one progress bar by time. start clears the fill and arms a completion callback, resume
 * posts the tick, and pause banks the time shown so far. setCompleted and setUncompleted stop the
 * bar and draw it full or empty. The armed callback also marks the bar as live, since resume does
 * nothing without it, and it is dropped before it runs, so it fires at most once per start.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.view.View

/**
 * One bar of a story set's progress row: fills over [duration] while its story is shown, then
 * reports the story done. Ticks on the main looper; pausing keeps the time already shown.
 */
class ProgressView(context: Context, private val duration: Long, styling: Styling?) : View(context) {
    private val activePaint = Paint().apply { color = styling?.activeColor ?: Color.WHITE }
    private val inactivePaint = Paint().apply { color = styling?.inactiveColor ?: Color.GRAY }
    private var progress = 0f
    private var onCompleted: (() -> Unit)? = null
    private var resumedAt = 0L
    private var shownBefore = 0L
    private var running = false
    private val ticker = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // Time shown counts across pauses: with duration 5000, 2000 ms banked and 1000 ms
            // since the last resume, shown is 3000 and progress is 0.6.
            val shown = shownBefore + SystemClock.uptimeMillis() - resumedAt
            // The last tick lands a little late, so 5010 of 5000 is capped at a full bar.
            progress = (shown.toFloat() / duration).coerceAtMost(1f)
            invalidate()
            if (shown >= duration) {
                running = false
                val callback = onCompleted
                // The callback is cleared before it runs, so a callback that starts the bar again
                // keeps its new callback.
                onCompleted = null
                callback?.invoke()
            } else {
                ticker.postDelayed(this, FRAME)
            }
        }
    }

    fun start(onCompleted: () -> Unit) {
        stop()
        progress = 0f
        shownBefore = 0L
        this.onCompleted = onCompleted
        resume()
    }

    fun pause() {
        if (!running) return
        running = false
        ticker.removeCallbacks(tick)
        shownBefore += SystemClock.uptimeMillis() - resumedAt
    }

    fun resume() {
        // Without a callback the bar was never started or has already ended, so it cannot restart
        // by itself; the running check stops a second tick chain.
        if (onCompleted == null || running) return
        running = true
        ticker.removeCallbacks(tick)
        resumedAt = SystemClock.uptimeMillis()
        ticker.postDelayed(tick, FRAME)
    }

    fun setCompleted() {
        stop()
        progress = 1f
        invalidate()
    }

    fun setUncompleted() {
        stop()
        progress = 0f
        invalidate()
    }

    fun isCompleted(): Boolean = progress >= 1f

    private fun stop() {
        running = false
        ticker.removeCallbacks(tick)
        onCompleted = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), inactivePaint)
        // The active colour covers the left part: width 300 at progress 0.5 fills 150 px over the
        // inactive colour.
        canvas.drawRect(0f, 0f, width * progress, height.toFloat(), activePaint)
    }

    data class Styling(val activeColor: Int, val inactiveColor: Int) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(activeColor)
            parcel.writeInt(inactiveColor)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Styling> {
            override fun createFromParcel(parcel: Parcel): Styling = Styling(parcel)
            override fun newArray(size: Int): Array<Styling?> = arrayOfNulls(size)
        }
    }

    private companion object {
        const val FRAME = 16L
    }
}
