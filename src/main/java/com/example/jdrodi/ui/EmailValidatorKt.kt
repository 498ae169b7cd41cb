/*
 * Checks that a string is non-empty and fully matches Android's email address pattern.
 */
package com.example.jdrodi.ui

import android.text.TextUtils
import android.util.Patterns

fun String.isValidEmail(): Boolean {
    return !TextUtils.isEmpty(this)
            && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
