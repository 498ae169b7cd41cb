/*
 * Shows a yes/no alert the moment it is constructed; building the object is the whole call, and
 * the answer returns only through the callback.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R

/** Asks [message]; [callback] gets true on yes and false on no. */
class ConfirmationDialog(activity: Activity, message: String, private val callback: (Boolean) -> Unit) {
    /**
     * Closing by back or an outside tap presses neither button, so callback then never runs.
     */
    init {
        AlertDialog.Builder(activity, R.style.MyAlertDialogNew)
            .setMessage(message)
            .setPositiveButton(R.string.yes) { _, _ -> callback(true) }
            .setNegativeButton(R.string.no) { _, _ -> callback(false) }
            .show()
    }
}
