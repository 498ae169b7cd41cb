/*
 * Shows a message as a short toast on the given context; showToast is a second name that forwards
 * to show.
 */
package com.example.app.appcenter.utils

import android.content.Context
import android.widget.Toast

object ToastHelper {

    /**
     * Shows [msg] in a short toast.
     */
    @JvmStatic
    fun show(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, msg: String) = show(context, msg)
}
