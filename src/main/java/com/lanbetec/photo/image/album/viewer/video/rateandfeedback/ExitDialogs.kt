/*
 * Builds the exit confirmation and rate-us dialogs, and carries out the exit itself. The exit
 * dialog loads a native ad into its container. Confirming it records the exit with RateManager,
 * resets the vault lock and calls exitApp. exitApp shows an interstitial or a full-screen native
 * ad before ExitActivity, or opens ExitActivity directly. The rate dialog stores the chosen
 * smiley, or -1, in the file-level ratingResult, and its dismiss listener reports that value to
 * the caller.
 */
package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.appcenter.utils.AppFlags
import com.example.appcenter.utils.NetworkUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.ExitActivity
import com.lanbetec.photo.image.album.viewer.video.adshelper.AdConditionChecker
import com.lanbetec.photo.image.album.viewer.video.dialog.FullScreenNativeAdDialog
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.nativead.NativeAdLoader
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.hsalf.smilerating.BaseRating
import com.hsalf.smilerating.SmileRating

/**
 * Shows the exit confirmation dialog
 */
fun showExitDialog(context: Context, interstitialAd: InterstitialAd?) {
    try {
        // The cast requires an Activity. Any other context throws, the catch below swallows the
        // exception, and no dialog appears.
        val inflater = (context as Activity).layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_dialog_exit, null)

        // Extract dialog views
        val titleText = dialogView.findViewById<TextView>(R.id.exit_tv_title)
        val descriptionText = dialogView.findViewById<TextView>(R.id.exit_tv_desc)
        val noButton = dialogView.findViewById<TextView>(R.id.exit_btn_no)
        val yesButton = dialogView.findViewById<TextView>(R.id.exit_btn_yes)

        // Load custom font
        val fontRegular = context.assets.let { Typeface.createFromAsset(it, "fonts/Nexa Regular.otf") }
        val fontBold = context.assets.let { Typeface.createFromAsset(it, "fonts/Nexa Bold.otf") }

        // Apply custom typefaces
        titleText.typeface = fontBold
        descriptionText.typeface = fontRegular
        noButton.typeface = fontRegular
        yesButton.typeface = fontRegular

        val ad_view_container =dialogView.findViewById<FrameLayout>(R.id.ad_view_container)
        // Build the dialog
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(dialogView)
        // The dialog is not cancelable, so back presses and outside taps do nothing and only the
        // two buttons close it.
        dialogBuilder.setCancelable(false)
        val exitDialog = dialogBuilder.create()

        // Set click listeners
        noButton.setOnClickListener { dismissDialog(exitDialog,it) }
        // Yes passes on the same interstitial that the caller handed in.
        yesButton.setOnClickListener { onExitConfirmed(context, exitDialog, interstitialAd,it) }

        // Show dialog
        exitDialog.show()

        // A native ad is requested only when the ad conditions allow it and a network is present.
        // Otherwise the container stays empty.
        if (AdConditionChecker(context).canShowAd() && NetworkUtils.isNetworkAvailable(context)
        ) {
            val nativeAdLoader = NativeAdLoader
            nativeAdLoader.loadNativeAd(context, ad_view_container)
        }

    } catch (e: Exception) {
        e.toString()
    }
}

// Helper function to handle dismissal
private fun dismissDialog(dialog: AlertDialog,view: View) {
    dialog.dismiss()
}

// Helper function to handle exit logic
private fun onExitConfirmed(
    context: Context,
    dialog: AlertDialog,
    interstitialAd: InterstitialAd?,
    view: View
) {
    // The exit is recorded with RateManager before the dialog closes.
    val rateManager = RateManager(context)
    rateManager.recordExit()
    dialog.dismiss()
    // This is the same vault reset that AppOpenManager does on pause, so the vault asks to be
    // unlocked again.
    VaultFragment.isFirstTime = true
    VaultFragment.isTabUnlock = false

    exitApp(context, interstitialAd)
}


/**
 * -1 means no rating. Otherwise it holds the SmileRating smiley value. Because it is file level,
 * every rate dialog shares it.
 */
private var ratingResult:Int =-1
fun getRatingResult() : Int {
    return ratingResult
}

fun exitApp(context: Context, interstitialAd: InterstitialAd?) {


    // The cast requires an AppCompatActivity. Other contexts throw here, and nothing in this
    // function catches the exception.
    val act = context as AppCompatActivity
    if(AdConditionChecker(context).canShowAd() && NetworkUtils.isNetworkAvailable(context)){
        // Order of preference: the passed interstitial, then a cached native ad in a full-screen
        // dialog, then ExitActivity directly.
        if (interstitialAd != null) {
            // Set before show so that the resume handler in AppOpenManager skips its app-open ad
            // while the interstitial is involved.
            AppFlags.isInterstitialShown = true
            interstitialAd.show(act)
        } else {
            if (NativeAdLoader.nativeAd != null) {

                // ExitActivity is started from the callback passed to the dialog, not right away.
                FullScreenNativeAdDialog(act) {
                    AppFlags.isInterstitialShown = false
                    context.startActivity(Intent(context, ExitActivity::class.java))
                }.showDialog()
            } else {
                AppFlags.isInterstitialShown = false
                context.startActivity(Intent(context, ExitActivity::class.java))
            }
        }

    }else{

        // When ads are not allowed or there is no network, the exit goes straight to ExitActivity
        // and isInterstitialShown is left as it is.
        context.startActivity(Intent(context, ExitActivity::class.java))
    }

}

/**
 * Tries the Play Store market link first. If no app handles it, the web page is opened instead,
 * and that second call has no catch of its own.
 */
fun openPlayStore(context: Context) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
    } catch (e: ActivityNotFoundException) {
        e.toString()
        context.startActivity(
            Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
        )
    }
}

/**
 * Shows the Rate Us dialog
 */
fun showRateDialog(context: Context, listener: RatingResultListener) {
    try {
        val inflater = (context as Activity).layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_dialog_rate_us, null)

        // Extract dialog elements
       val smileRating = dialogView.findViewById<View>(R.id.rate_smile_rating) as SmileRating
        val dismissButton = dialogView.findViewById<TextView>(R.id.rate_btn_dismiss)
        val titleText = dialogView.findViewById<TextView>(R.id.rate_tv_title)

        // Load and apply custom fonts
        val fontRegular = context.assets.let { Typeface.createFromAsset(it, "fonts/Nexa Regular.otf") }

        titleText.typeface = fontRegular
        dismissButton.typeface = fontRegular

        // Each of the five SmileRating levels gets a localized label.
        smileRating.setNameForSmile(BaseRating.TERRIBLE, context.getString(R.string.rate_dialog_terrible))
        smileRating.setNameForSmile(BaseRating.BAD, context.getString(R.string.rate_dialog_bad))
        smileRating.setNameForSmile(BaseRating.OKAY, context.getString(R.string.rate_dialog_okay))
        smileRating.setNameForSmile(BaseRating.GOOD, context.getString(R.string.rate_dialog_good))
        smileRating.setNameForSmile(BaseRating.GREAT, context.getString(R.string.rate_dialog_great))
        smileRating.setPadding(10,10,10,10)

        // Build the dialog
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setView(dialogView)
        // The dialog is not cancelable, so it closes only through the later button or a smiley
        // pick.
        dialogBuilder.setCancelable(false)
        val rateDialog = dialogBuilder.create()

        // Handle dismiss button
        dismissButton.setOnClickListener {onRateLater(context, rateDialog,it) }

        // Handle ratings callback
        rateDialog.setOnDismissListener {onRateDialogDismissed(listener,it) }

        // Handle smiley selection
        smileRating.setOnSmileySelectionListener { smiley, recommended ->
            onSmileySelected(rateDialog, context, smiley, recommended)
        }


        // Display the dialog
        rateDialog.show()
    } catch (e: Exception) {
        e.toString()
    }

}

// Helper for "Rate Us Later"
private fun onRateLater(context: Context, dialog: AlertDialog,view: View) {
    val rateManager = RateManager(context)
    // Remind-later together with result -1 marks the prompt as postponed, not rated.
    rateManager.setRemindLater(true)
    setRatingResult(-1)
    dialog.dismiss()
}

// Helper for onDismissListener
private fun onRateDialogDismissed(listener: RatingResultListener,di : DialogInterface) {
    listener.onRatingResult(getRatingResult())
}

// Helper for Smile Rating onSmileySelectionListener
private fun onSmileySelected(dialog: AlertDialog, context: Context, smiley: Int, recommended: Boolean) {
    dialog.dismiss()
    // Picking any smiley, low or high, marks the app as rated.
    RateManager(context).markRated()
    // The SmileRating constant of the picked smiley becomes the result that the dismiss listener
    // reports.
    setRatingResult(smiley)
}



/**
 * Public, so other code can set or reset the shared result.
 */
fun setRatingResult(result: Int) {
    ratingResult = result
}
