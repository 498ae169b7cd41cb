package com.example.jdrodi.network

import android.app.Activity
import com.example.jdrodi.ui.hideKeyboard

/** The keyboard helper of jdrodi.ui under the name the location screen calls. */
object KeyboardUtils {
    /**
     * Forwards to the Activity.hideKeyboard extension in jdrodi.ui.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
}
