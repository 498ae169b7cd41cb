package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Asks [message] under [mTitle]; [onConfirm] runs when the user says yes. Shown at once. */
class ConfirmDialog(
    activity: Activity,
    mTitle: String,
    message: String,
    description: String,
    onConfirm: () -> Unit
) {
    /**
     * The description goes on a new line only when it is not empty. Cancel, back and a tap outside
     * run nothing.
     */
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(mTitle)
        .setMessage(if (description.isEmpty()) message else "$message\n$description")
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
