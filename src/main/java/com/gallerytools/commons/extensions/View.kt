/*
 * Visibility and text-style shortcuts for views. All the visibility aliases go through beVisible
 * and beGone, which switch between VISIBLE and GONE and never use INVISIBLE.
 */
package com.gallerytools.commons.extensions

import android.graphics.Paint
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisibleIf(beVisible: Boolean) = if (beVisible) beVisible() else beGone()

fun View.beGoneIf(beGone: Boolean) = beVisibleIf(!beGone)

fun View.visible() = beVisible()

fun View.show() = beVisible()

fun View.gone() = beGone()

fun View.hide() = beGone()

fun View.setVisibleIf(visible: Boolean) = beVisibleIf(visible)

fun View.setVisibleOrGone(visible: Boolean) = beVisibleIf(visible)

fun View.isVisible() = visibility == View.VISIBLE

fun View.isVisibleNow() = isVisible()

fun View.isGone() = visibility == View.GONE

/** Runs [callback] once, after the next layout pass. */
fun View.onGlobalLayout(callback: () -> Unit) {
    viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before calling back, so the callback runs after one
            // layout pass only, even when the layout changes again.
            viewTreeObserver?.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

fun TextView.underline() {
    // OR-ing keeps every other paint flag already set on the text.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.underlineText() = underline()
