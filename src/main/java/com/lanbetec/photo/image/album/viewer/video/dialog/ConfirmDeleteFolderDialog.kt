/*
 * Builds an AlertDialog that shows a caller-supplied message with the warning line hidden and a
 * single OK button. Pressing OK dismisses the dialog and then runs the callback; other ways of
 * closing it skip the callback.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.gallerytools.commons.extensions.beGone
import com.gallerytools.commons.extensions.setupDialog
import com.gallerytools.commons.views.MyTextView

class ConfirmDeleteFolderDialog(activity: Activity, message: String, private val callback: () -> Unit) {
    /**
     * Assigned inside init, so it can be read as soon as construction returns; only this class can
     * replace it.
     */
    lateinit var dialog: AlertDialog
        private set

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_confirm_delete_folder, null).apply {
            val addLockFoldersView = findViewById<MyTextView>(ViewIds.message)
            addLockFoldersView.text = message
            // Hides the warning line so that only the passed message is visible.
            findViewById<TextView>(ViewIds.message_warning).beGone()
        }

        AlertDialog.Builder(activity,R.style.MyAlertDialogNew)
                .setPositiveButton(R.string.ok) { _, _ ->
                    confirm()
                }
                .create().apply {
                    activity.setupDialog(view, this)
                    dialog = this
                }
    }

    private fun confirm() {
        // Dismisses first, then calls back, so the callback never runs with the dialog still on
        // screen.
        dialog.dismiss()
        callback()
    }
}
