/*
 * Shows an untitled custom dialog that reports the user's answer as a boolean. The close icon
 * passes false and the done text passes true, each after dismissing. The constructor builds and
 * shows it. Because it is not cancelable, back presses and outside touches do not close it, and
 * the callback fires only through those two views.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.gallerytools.commons.activities.BaseSimpleActivity

class EnableFakeVaultDialog(
    private val activity: BaseSimpleActivity,
    private val callback: (result: Boolean) -> Unit
) {

    private var view = activity.layoutInflater.inflate(R.layout.dialog_enable_fake_vault, null)

    var dialog = Dialog(activity)

    init {
        // Must come before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        // A transparent window background lets the layout draw its own background, and setLayout
        // then stretches the window to full width.
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onNegativeClick(it)
        }
        dialog.findViewById<TextView>(R.id.tvTitle)
        dialog.findViewById<TextView>(R.id.message)
        dialog.findViewById<TextView>(R.id.tvDone).setOnClickListener {
            onPositiveClick(it)
        }
        dialog.show()
    }

    private fun onNegativeClick(it: View) {
        dialog.dismiss()
        callback(false)
    }

    private fun onPositiveClick(it: View) {
        dialog.dismiss()
        callback(true)
    }
}
