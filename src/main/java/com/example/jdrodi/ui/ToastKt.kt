/*
 * Shows a toast with the given text, short by default.
 */
package com.example.jdrodi.ui

import android.content.Context
import android.widget.Toast

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
