/*
 * Builds and shows a non-cancelable alert dialog whose parts are each optional, so a null title,
 * message or button label leaves that part out. Button listeners dismiss the dialog and then
 * report to the DialogCallback, and an optional asset font is applied to the message view after
 * the dialog is shown.
 */
package com.example.jdrodi.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.jdrodi.R

fun Context.showAlert(
    title: String?,
    message: String?,
    positiveBtn: String?,
    negativeBtn: String?,
    fontPath: String?,
    callback: DialogCallback?
) {

    val builder = AlertDialog.Builder(this)
    // Declared before the listeners so their closures can reach the dialog that builder.create()
    // makes later.
    var dialog: AlertDialog? = null

    builder.setCancelable(false)

    // Title
    title?.let {

        val span = ForegroundColorSpan(
            ContextCompat.getColor(this, R.color.colorPrimaryDark)
        )

        val spannable = SpannableStringBuilder(it)
        // The span runs from 0 to the title's length, so the whole title is tinted
        // colorPrimaryDark.
        spannable.setSpan(span, 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.setTitle(spannable)
    }

    // Message
    message?.let {
        builder.setMessage(it)
    }

    // Positive Button
    positiveBtn?.let {
        builder.setPositiveButton(it, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                dialog?.dismiss()
                callback?.onPositive()
            }
        })
    }

    // Negative Button
    negativeBtn?.let {
        builder.setNegativeButton(it, object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                dialog?.dismiss()
                callback?.onNegative()
            }
        })
    }

    dialog = builder.create()
    dialog.show()


    // Font Customization (Optional)
    fontPath?.let {

        // findViewById is called after show(), once the dialog's layout has been built.
        val messageTextView =
            dialog.findViewById<TextView>(android.R.id.message)

        // If loading the font fails, for example because the asset is missing, the exception is
        // caught and the dialog stays shown with its default font.
        try {
            messageTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )

            val typeface =
                Typeface.createFromAsset(assets, it)

            messageTextView.typeface = typeface

        } catch (e: Exception) {
            e.toString()
        }
    }
}
