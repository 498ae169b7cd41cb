/*
 * Click listener that calls onSafeClick only when more than 1500 ms of uptime have passed since
 * the previous click. Every click, even a dropped one, resets the timer.
 */
package com.example.jdrodi.ui

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {

    private val minClickInterval: Long = 1500 // 1.5 seconds

    private var lastClickTime: Long = 0

    abstract fun onSafeClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        val elapsedTime = now - lastClickTime

        lastClickTime = SystemClock.uptimeMillis()

        if (elapsedTime > minClickInterval) {
            onSafeClick(v)
        }
    }
}
