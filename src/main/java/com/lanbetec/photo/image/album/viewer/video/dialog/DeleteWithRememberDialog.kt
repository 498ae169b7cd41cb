/*
 * Presents the caller's message in a yes/no AlertDialog and hands the answer back as a boolean.
 * Construction inflates the layout, sets the title text and passes the dialog and view to
 * setupDialogStuff. A yes press reaches confirmDelete, which dismisses and reports true, and a no
 * press reports false.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.gallerytools.commons.extensions.setupDialogStuff
import com.gallerytools.commons.views.MyTextView

class DeleteWithRememberDialog(
    val activity: Activity,
    private val message: String,
    private val callback: (result: Boolean) -> Unit
) {

    /**
     * Public, so callers can read other widgets of the inflated layout after construction.
     */
    val view: View = activity.layoutInflater.inflate(R.layout.dialog_delete_with_remember, null)

    private var dialog: AlertDialog

    init {
        view.findViewById<MyTextView>(ViewIds.delete_remember_title).text = message
        dialog = AlertDialog.Builder(activity, R.style.MyAlertDialogNew)
            .setPositiveButton(R.string.yes) { dialog, which -> onPositiveClick(dialog, which) }
            .setNegativeButton(R.string.no) { dialog, which -> onNegativeClick(dialog, which) }
            .create()
            .apply {
                activity.setupDialogStuff(view, this)
            }
    }

    private fun onPositiveClick(dialogInterface: DialogInterface, which: Int) {
        confirmDelete()
    }

    private fun onNegativeClick(dialogInterface: DialogInterface, which: Int) {
        callback(false)
    }

    /**
     * Reached only from the yes button, which can fire only after init has assigned dialog.
     */
    private fun confirmDelete() {
        dialog.dismiss()
        callback(true)
    }
}
