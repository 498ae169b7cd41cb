/*
 * Builds an alert that shows the given message in the layout's title view, with a single OK
 * button, and passes both view and dialog to the activity's setupDialog extension. Pressing OK
 * dismisses the dialog and then calls callback(true). Cancelling calls callback(true) as well, so
 * the caller receives true on either path.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.gallerytools.commons.extensions.setupDialog
import com.gallerytools.commons.views.MyTextView

class DeleteWithRememberDialog2(private val activity: Activity, private val message: String, private val callback: (remember: Boolean) -> Unit) {
    /**
     * Assigned in init from builder.create(). confirmAndDismiss reads it, and the OK button cannot
     * be pressed before init has assigned it.
     */
    private lateinit var dialog: AlertDialog
    private val view: View = activity.layoutInflater.inflate(R.layout.dialog_delete_with_remember, null)!!

    init {
        view.findViewById<MyTextView>(ViewIds.delete_remember_title).text = message
        val builder = AlertDialog.Builder(activity, R.style.MyAlertDialogNew)
            .setPositiveButton(R.string.ok) { dialog, which -> onPositiveClick(dialog, which) }
        builder.setOnCancelListener { dialog -> onCancelled(dialog) }

        dialog = builder.create()
        this.getActivity().setupDialog(this.getView(), dialog)

    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        confirmAndDismiss()
    }

    private fun onCancelled(dialog: DialogInterface) {
        callback(true)
    }

    private fun confirmAndDismiss() {
        dialog.dismiss()
        callback(true)
    }

    fun getActivity(): Activity {
        return activity
    }

    fun getView(): View {
        return view
    }
}
