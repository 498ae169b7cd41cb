/*
 * Shows an untitled dialog where the user picks a security question from a spinner and types an
 * answer, and stores both in the app config once they pass validation. The spinner listener copies
 * the chosen text and position into locals that the done handler captures. onDoneClick validates
 * them and, on success, saves the question, answer and position, dismisses the dialog, then runs
 * the callback. The close icon only dismisses, saving nothing and skipping the callback.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.getConfig
import com.lanbetec.photo.image.album.viewer.video.utilities.AppConfig
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.toast

class SecurityQuestionDialog(private val activity: BaseSimpleActivity, private val callback: () -> Unit) {
    private var view: View = activity.layoutInflater.inflate(R.layout.dialog_set_security_question, null)
    private var preferences: AppConfig = activity.getConfig()


    init {
        Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            setContentView(view)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Full width, with the height following the content, unlike the full-screen grid
            // dialog.
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

            val ivClose = findViewById<ImageView>(R.id.ivClose)
            val etSeqAns = findViewById<EditText>(R.id.etSeqAns)
            val spSecQue = findViewById<Spinner>(R.id.spSecQue)

            // Starts at 0, which onDoneClick rejects as no question chosen, so spinner position 0
            // can never be saved.
            var selectedPos = 0
            var selectedSecQue = ""
            spSecQue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                // Reads the value from the spinner itself rather than from pos; both refer to the
                // current selection.
                override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, id: Long) {
                    selectedSecQue = spSecQue.selectedItem as String
                    selectedPos = spSecQue.selectedItemPosition
                }

            }

            // Dismisses without saving and without invoking the callback.
            ivClose.setOnClickListener { dismissDialog(this, it) }

            val tvDone = findViewById<TextView>(R.id.tvDone)

            tvDone.setOnClickListener {
                onDoneClick(selectedPos, selectedSecQue, etSeqAns, this)
            }

            this.show()
        }

        // Drops any input that contains surrogate characters
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                if (Character.getType(source[i]) == Character.SURROGATE.toInt()) {
                    return@InputFilter ""
                }
            }
            return@InputFilter null
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun onDoneClick(selectedPos:Int, selectedSecQue:String, etSeqAns:EditText, dialog: Dialog) {
        // Checks run in this order: position 0, then an answer that is blank after trimming, then
        // a length under 5 measured on the untrimmed text. For example, "  ab  " passes the blank
        // check and, at length 6, also passes the length check.
        if(selectedPos == 0){
            activity.toast(activity.getString(R.string.error_msg_please_select_que))
        } else if(etSeqAns.text.trim().isEmpty()){
            activity.toast(activity.getString(R.string.error_please_enter_answer))
        } else if(etSeqAns.text.length < 5){
            activity.toast(activity.getString(R.string.error_msg_please_enter_valid_answer))
        } else{
            // The answer is stored untrimmed, exactly as typed. The question text and its position
            // are saved together so they stay consistent.
            preferences.setSecurityQuestion(selectedSecQue)
            preferences.setSecurityAnswer(etSeqAns.text.toString())
            preferences.setSecurityQuestionPosition(selectedPos)
            // Dismisses before calling back, matching the order used by the other dialogs.
            dialog.dismiss()

            callback()
        }
    }
}
