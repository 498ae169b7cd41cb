/*
 * Asks for a yes/no answer in an untitled custom dialog that the constructor builds and shows, and
 * returns the answer as a boolean. The close icon passes false and the done text passes true, each
 * after dismissing.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R

class UnfavouriteConfirmDialog(private val activity: Activity, private val callback: (result: Boolean) -> Unit) {

    private var view = activity.layoutInflater.inflate(R.layout.dialog_confirm_unfavourite, null)

    val dialog = Dialog(activity)
    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back presses and outside touches are ignored, and the callback fires
        // only from the two views wired below.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        // A transparent background leaves the drawing to the layout, and the MATCH_PARENT width
        // stretches the window across the screen.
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
