package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R

/**
 * Shows the recycle bin's description with an OK button; callback runs when the dialog closes,
 * however it is closed.
 */
class TrashInfoDialog(activity: Activity, description: String, private val callback: () -> Unit) {

    val dialog: AlertDialog = AlertDialog.Builder(activity, R.style.MyAlertDialogNew)
        .setMessage(description)
        .setPositiveButton(R.string.ok, null)
        .setOnDismissListener { callback() }
        .create()

    init {
        dialog.show()
    }
}
