package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Tells the user [mTitle]; [onClose] gets true when closed with OK. Shown at once. */
class InfoDialog(
    activity: Activity,
    mTitle: String,
    description: String,
    onClose: (Boolean) -> Unit
) {
    /**
     * There is no cancel button: back or a tap outside gives false, and OK gives true.
     */
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(mTitle)
        .setMessage(description)
        .setPositiveButton(android.R.string.ok) { _, _ -> onClose(true) }
        .setOnCancelListener { onClose(false) }
        .show()
}
