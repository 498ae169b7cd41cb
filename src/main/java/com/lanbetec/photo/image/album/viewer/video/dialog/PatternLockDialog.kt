/*
 * Shows a full-width, title-less dialog from the dialog_pattern_lock layout as soon as the object
 * is built, and reports the user's choice through the callback. Each of the four buttons dismisses
 * the dialog first and then calls the callback: close and cancel pass false, done and OK pass
 * true. The dialog cannot be cancelled, so back presses do not close it without a result.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.applyTheme

class PatternLockDialog(
    private val activity: AppCompatActivity,
    private val callback: (isSuccess: Boolean) -> Unit
) : DialogInterface.OnClickListener {

    private var view: View

    init {
        activity.applyTheme()
        view = activity.layoutInflater.inflate(R.layout.dialog_pattern_lock, null)
        Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Blocks back-press and outside-touch dismissal, so the callback is reached only
            // through the four button handlers below.
            setCancelable(false)
            setContentView(view)
            // The transparent window background lets the layout's own background give the dialog
            // its shape; the next call stretches it to full width and wraps its height.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val ivClose = findViewById<View>(R.id.ivClose) as ImageView
            ivClose.setOnClickListener {
                onCloseClick(this, it)
            }

            val tvCancel = findViewById<View>(R.id.tvCancel) as TextView
            val tvOk = findViewById<View>(R.id.tvOK) as TextView
            val tvDone = findViewById<View>(R.id.tvDone) as TextView

            tvDone.setOnClickListener {
                onDoneClick(this, it)
            }
            tvCancel.setOnClickListener {
                onCancelClick(this, it)
            }
            tvOk.setOnClickListener {
                onOkClick(this, it)
            }
            // Shown at once, so constructing this class is enough to display the dialog.
            show()
        }
    }

    private fun onCloseClick(view: Dialog, root: View) {
        view.dismiss()
        callback(false)
    }

    private fun onDoneClick(view: Dialog, root: View) {
        view.dismiss()
        callback(true)
    }

    private fun onCancelClick(view: Dialog, root: View) {
        view.dismiss()
        callback(false)
    }

    private fun onOkClick(view: Dialog, root: View) {
        view.dismiss()
        callback(true)
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }


}
