/*
 * Shows a full-screen dialog that cannot be cancelled and holds a full-screen native ad in a
 * placeholder. showDialog hides the close image, requests the ad and shows the dialog. The
 * isLoaded callback decides whether the close image comes back. Closing through the close image
 * dismisses the dialog and then calls onDialogDismiss, and every dismissal empties the
 * placeholder.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.adshelper.NativeAdvancedHelperNew
import com.lanbetec.photo.image.album.viewer.video.utilities.NativeAdsSize
import com.gallerytools.commons.extensions.beVisible
import com.example.appcenter.utils.NetworkUtils

/**
 * Full-screen native ad dialog
 */
class FullScreenNativeAdDialog(
    private val activity: Activity,
    private val onDialogDismiss: () -> Unit
) : Dialog(activity, R.style.full_screen_dialog) {

    private val logTag = FullScreenNativeAdDialog::class.java.simpleName

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_full_screen_native_ad)
        // The window is transparent and matches the parent in both directions, anchored to the
        // bottom with the dialog_animation style; the copied params only take effect once they are
        // assigned back to attributes.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            val params = WindowManager.LayoutParams()
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.dialog_animation

            attributes = params
        }
        // With back presses and outside touches disabled, the close image or a direct dismiss()
        // call is the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnDismissListener { clearAdPlaceholder(it) }

        findViewById<ImageView>(ViewIds.iv_close_ad).setOnClickListener(::onCloseClicked)

    }

    private fun clearAdPlaceholder(dialog: DialogInterface) {
        findViewById<FrameLayout>(ViewIds.fl_native_ad_place_holder).removeAllViews()
    }

    /**
     * Dismisses first and then notifies the caller, so the callback runs with the dialog already
     * closed.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
        onDialogDismiss()
    }

    fun showDialog() {
        // If the activity is finishing, the dialog is already showing or the device is offline,
        // nothing happens and onDialogDismiss is not called.
        if (!activity.isFinishing && !isShowing && NetworkUtils.isOnline(activity)) {
            findViewById<ImageView>(ViewIds.iv_close_ad).visibility = View.GONE
            // On impression, performClick on the close image runs onCloseClicked, which dismisses
            // the dialog and calls onDialogDismiss.
            NativeAdvancedHelperNew.loadAd(
                activity = activity,
                nativeAdsSize = NativeAdsSize.FullScreen,
                nativeAdPlaceHolder = findViewById(ViewIds.fl_native_ad_place_holder),
                isLoaded = {
                    if (!it) {
                        // When the ad fails to load, the close image is shown again so the user
                        // can leave; the placeholder becomes visible in both cases.
                        findViewById<ImageView>(ViewIds.iv_close_ad).visibility = View.VISIBLE
                    }
                    findViewById<FrameLayout>(ViewIds.fl_native_ad_place_holder).beVisible()
                },
                onAdImpression = {
                    findViewById<ImageView>(ViewIds.iv_close_ad).performClick()
                }
            )

            // show() runs right after the ad request and does not wait for isLoaded.
            show()
        }
    }
}
