/*
 * Shows an alert built from the recover-photo layout, with OK and Cancel buttons, and passes it to
 * the activity's setupDialog extension with R.string.lbl_Recover_Photos as the third argument.
 * Only OK runs callback; Cancel has no listener of its own.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.setupDialog

class RecoverPhotoDialog(private val activity: BaseSimpleActivity, private val callback: () -> Unit) {

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_recover_photo, null)
        val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialogNew)
            .setPositiveButton(R.string.ok) { dialog, which -> onPositiveClick(dialog, which) }
            .setNegativeButton(R.string.cancel, null)
            .create()

        this.getActivity().setupDialog(view, dialog, R.string.lbl_Recover_Photos)
    }

    /**
     * Ignores dialog and which and only forwards to runCallback.
     */
    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        runCallback()
    }

    private fun runCallback() {
        callback()
    }

    fun getActivity(): BaseSimpleActivity {
        return activity
    }

}
