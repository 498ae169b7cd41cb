/*
 * A dialog that cannot be cancelled and shows the given Data entries in random order in a
 * RecyclerView. The init block does all setup: it inflates the binding, sizes the window, applies
 * an optional theme colour and wires the three buttons. Exit and share call the lambdas the caller
 * passed in, and close dismisses the dialog.
 */
package com.example.app.appcenter.widgets

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.example.app.appcenter.ThemeColor
import com.example.app.appcenter.adapter.AppListAdapter2
import com.example.app.appcenter.databinding.ShareDialogBinding
import com.example.app.appcenter.model.Data

class AppListView(private val activity: Activity, data: ArrayList<Data>, onShareClick: () -> Unit, onExitClick: () -> Unit) : Dialog(activity) {

    private val shareCallback = onShareClick
    private val exitCallback = onExitClick

    private lateinit var binding: ShareDialogBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ShareDialogBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)

        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window is 90% of screen width and 80% of screen height, so a 1080x2340 display
            // gives 972x1872 pixels.
            setLayout((context.resources.displayMetrics.widthPixels * 0.9).toInt(), (context.resources.displayMetrics.heightPixels * 0.8).toInt())
        }
        // With both cancel paths off, back and outside taps do nothing, and within this class only
        // the close button calls dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // This shuffles the caller's list in place, so the caller sees the new order too.
        data.shuffle()
        AppListAdapter2(context, data).also { binding.recyclerView.adapter = it }

        // When no theme colour is returned, the layout's own colours stay.
        ThemeColor.getColor()?.let { themeColor ->
            binding.header.setBackgroundColor(themeColor)
            binding.exitButton.setBackgroundColor(themeColor)
            binding.closeButton.setBackgroundColor(themeColor)
        }

        binding.exitButton.setOnClickListener(::onExitButtonClick)
        binding.closeButton.setOnClickListener(::onCloseButtonClick)
        binding.shareButton.setOnClickListener(::onShareButtonClick)
    }

    private fun onExitButtonClick(view: View) {
        // This does not dismiss the dialog itself, so the callback decides what happens to it.
        exitCallback()
    }

    private fun onCloseButtonClick(view: View) {
        dismiss()
    }

    private fun onShareButtonClick(view: View) {
        shareCallback()
    }
}
