package com.example.jdrodi.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the keyboard from an Activity.
 */
fun Activity.hideKeyboard() {
    // With no focused view, a new View is passed, which is attached to no window.
    hideKeyboard(currentFocus ?: View(this))
}

/**
 * Hides the soft input keyboard using the InputMethodManager.
 *
 * @param view any view within the window that has focus (used to get the window token)
 */
fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Hides the keyboard from a Fragment using its host Activity.
 */
fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no host activity.
    view?.let { v ->
        activity?.hideKeyboard(v)
    }
}
