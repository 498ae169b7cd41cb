/*
 * Shows a yes/no confirmation whose layout fills two text views with the caller's main and warning
 * messages. The constructor builds the AlertDialog and passes it, with the inflated view, to
 * setupDialogStuff. Yes goes through onPositiveClick to confirm, which closes the dialog and then
 * runs the callback. No has no listener, so the callback runs only on yes.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.gallerytools.commons.extensions.setupDialogStuff
import com.gallerytools.commons.views.MyTextView

class DeleteFolderConfirmDialog(
    activity: Activity,
    message: String,
    warningMessage: String,
    private val callback: () -> Unit
) {
    private val dialog: AlertDialog

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_confirm_delete_folder, null)
        view.findViewById<MyTextView>(ViewIds.message).text = message
        view.findViewById<TextView>(ViewIds.message_warning).text = warningMessage
        dialog = AlertDialog.Builder(activity, R.style.MyAlertDialogNew)
            .setPositiveButton(R.string.yes) { dialog, which -> onPositiveClick(dialog, which) }
            .setNegativeButton(R.string.no, null)
            .create()
            .apply {
                activity.setupDialogStuff(view, this)
            }
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        confirm()
    }

    private fun confirm() {
        // Dismissing first means the callback runs with the dialog already closed.
        dialog.dismiss()
        callback()
    }
}
