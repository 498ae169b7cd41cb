/*
 * Builds a title-less, transparent dialog holding a single progress bar whenever an instance is
 * made through create; the style decides whether the bar is indeterminate.
 */
package com.example.jdrodi.jprogress

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/**
 * A small progress window over the screen: a spinner on a transparent, non-cancelable dialog.
 */
class JProgress private constructor(context: Context, style: Style) {

    enum class Style { SPIN_INDETERMINATE }

    private val dialog = Dialog(context).apply {
        // This must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and taps outside the dialog do not close it.
        setCancelable(false)
        setContentView(ProgressBar(context).apply { isIndeterminate = style == Style.SPIN_INDETERMINATE })
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        @JvmStatic
        fun create(context: Context, style: Style) = JProgress(context, style)
    }
}
