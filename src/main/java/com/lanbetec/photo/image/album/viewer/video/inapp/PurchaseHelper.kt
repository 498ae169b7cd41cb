/*
 * Shares mutable top-level lists of purchases and products, the product ids that count as paid,
 * and helpers built on them. showDialog builds a styled AlertDialog that cannot be cancelled and
 * passes button presses to a DialogCallback. updatePurchaseState reduces the current purchases
 * list to one boolean saved in SharedPrefs, so purchases must be filled before it is called.
 * Nothing here locks the shared lists.
 */
package com.lanbetec.photo.image.album.viewer.video.inapp

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.android.billingclient.api.Purchase
import com.lanbetec.photo.image.album.viewer.video.R
import com.gallerytools.commons.extensions.baseConfig
import com.gallerytools.commons.extensions.createDialogBackground
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs
import com.lanbetec.photo.image.album.viewer.video.share.Share

/**
 * Filled and read by callers; updatePurchaseState reads it each time it runs.
 */
val purchases = ArrayList<Purchase>()
val products = ArrayList<ProductInfo>()
val adsRemovedSkus = listOf("com.lanbetec.adsremoved")

/**
 * A purchase holding any of these ids counts as paid, just like the remove-ads id.
 */
val subscriptionSkus = listOf("com.lanbetec.photo.video.weekly", "com.lanbetec.photo.video.monthly", "com.lanbetec.photo.video.yearly")

fun Context.showDialog(title: String?, message: String?, positiveStr: String?, negativeStr: String?,
    fontPath: String?, callback: DialogCallback?) {

    // Declared before the builder so the button lambdas can capture it; it is assigned after
    // create, before any button can be pressed.
    var alert: AlertDialog? = null
    // Because the dialog cannot be cancelled, only one of its buttons closes it.
    val dialogBuilder = AlertDialog.Builder(this, R.style.MyAlertDialogNew).setCancelable(false).apply {
        if (title != null) {
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this@showDialog, R.color.colorPrimaryDark))
            val spannableString = SpannableStringBuilder(title).apply { setSpan(foregroundColorSpan, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setTitle(spannableString)
        }
        if (message != null) {
            setMessage(message)
        }
    }

    // Add positive and negative buttons to the dialog
    if (positiveStr != null) {
        // Buttons are added only for non-null labels.
        dialogBuilder.setPositiveButton(positiveStr) { _, _ ->
            alert?.dismiss()
            callback?.onPositive()
        }
    }
    if (negativeStr != null) {
        dialogBuilder.setNegativeButton(negativeStr) { _, _ ->
            alert?.dismiss()
            callback?.onNegative()
        }
    }

    // Button views exist only after show, so the text colours and window background are set after
    // it.
    alert = dialogBuilder.create()
    alert.show()

    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.color_primary))
    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(resources.getColor(R.color.color_primary))
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(resources.getColor(R.color.color_primary))

    val background = resources.createDialogBackground(R.drawable.dialog_bg, baseConfig.backgroundColor)
    alert.window?.setBackgroundDrawable(background)
}

fun Context.showRemoveAdsDialog() {
    // Shows a single OK button whose callback does nothing, so pressing it only closes the dialog.
    showDialog(getString(R.string.app_name), resources.getString(R.string.remove_ads),
        resources.getString(R.string.dialog_ok), null, "fonts/Nexa Regular.otf", object : DialogCallback {
            override fun onPositive() {}
        })
}

object PurchaseHelper {
    /**
     * Records whether the user owns the remove-ads product or a subscription, as billing last
     * reported in [purchases]: while one is owned, no ads load and the free limits are lifted.
     */
    @JvmStatic
    fun updatePurchaseState(context: Context) {
        // Only purchases in the PURCHASED state count, so a pending purchase is ignored; one
        // matching id among a purchase's skus is enough. A PURCHASED entry holding
        // "com.lanbetec.photo.video.monthly" makes this true.
        val paid = purchases.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    purchase.skus.any { it in adsRemovedSkus || it in subscriptionSkus }
        }
        // False is saved too, so an empty list or one with no qualifying purchase clears a flag
        // that was saved earlier.
        SharedPrefs.savePref(context, Share.IS_ADS_REMOVED, paid)
    }
}
