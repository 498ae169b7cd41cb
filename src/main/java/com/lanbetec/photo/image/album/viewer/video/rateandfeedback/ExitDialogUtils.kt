/*
 * Builds the custom exit dialog and the store-opening helper used by the exit flow. exitDialog
 * inflates the layout, sets fonts and wires the buttons. It shows the dialog and may then load a
 * native ad into it. The Yes path marks the app as rated and resets the vault controller flags
 * before closing every activity in the task.
 */
package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.example.jdrodi.ui.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker

fun Context.exitDialog() {
    // Any exception is swallowed, including the cast failure when the receiver is not an Activity,
    // so no dialog appears.
    try {
        val layoutInflater = (this as Activity).layoutInflater
        val view = layoutInflater.inflate(R.layout.layout_dialog_exit, null)
        
        val exitTvTitle = view.findViewById<TextView>(R.id.exit_tv_title)
        val exitTvDesc = view.findViewById<TextView>(R.id.exit_tv_desc)
        val exitBtnNo = view.findViewById<TextView>(R.id.exit_btn_no)
        val exitBtnYes = view.findViewById<TextView>(R.id.exit_btn_yes)

        val tfRegular: Typeface = Typeface.createFromAsset(assets, "fonts/Nexa Regular.otf")
        val tfBold: Typeface = Typeface.createFromAsset(assets, "fonts/Nexa Bold.otf")

        with(exitTvTitle) { typeface = tfBold }
        with(exitTvDesc) { typeface = tfRegular }
        with(exitBtnNo) { typeface = tfRegular }
        with(exitBtnYes) { typeface = tfRegular }

        val adContainer = view.findViewById<FrameLayout>(R.id.ad_view_container)

        val builder = AlertDialog.Builder(this).apply {
            setView(view)
            // Back presses and outside taps cannot close the dialog, so only the No and Yes
            // buttons dismiss it.
            setCancelable(false)
        }
        val alertDialog: AlertDialog = builder.create()

        exitBtnNo.setOnClickListener { dismissDialog(alertDialog, it) }
        exitBtnYes.setOnClickListener { rateAndExit(this, alertDialog, it) }

        // The ad container lives inside the dialog's view, so the ad loads into the dialog that is
        // already visible.
        alertDialog.show()

        if (SubscriptionChecker(this as Activity).isSubscribed() &&
            ActivityUtils.isInternetAvailable(this)) {
            NativeAdvancedModelHelper(this).loadNativeAd(NativeAdsSize.Big, adContainer)
        }
    } catch (e: Exception) {
        e.toString()
    }
}

private fun dismissDialog(alertDialog: AlertDialog, view: View) {
    alertDialog.dismiss()
}

/**
 * Marking the app as rated stops displayExitDialog from showing the rating prompt on later exits.
 */
private fun rateAndExit(context: Context, alertDialog: AlertDialog, view: View) {
    RateSettings(context).markAsRated()
    alertDialog.dismiss()
    // The vault is flagged to reload and left unlocked before finishAffinity closes every activity
    // in this task.
    VaultFragment.controller.setShouldReloadVault(true)
    VaultFragment.controller.setVaultLocked(false)
    (context as Activity).finishAffinity()
}

fun Context.openPlayStore() {
    try {
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                // The market scheme opens the store app directly.
                data = Uri.parse("market://details?id=${this@openPlayStore.packageName}")
            }
        )
    } catch (e: ActivityNotFoundException) {
        e.toString()
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=${this@openPlayStore.packageName}")
            }
        )
    }
}
