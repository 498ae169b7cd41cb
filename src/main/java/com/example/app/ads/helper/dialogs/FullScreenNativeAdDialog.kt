/*
 * Shows a native ad in a full-screen dialog that cannot be cancelled, with a spinning progress
 * icon while the ad loads. loadAndShow checks for a cached ad, a live activity and a network
 * connection, then has NativeAdvancedModelHelper load the ad into the placeholder, records the
 * dialog as currentInstance, sets the AdUtils showing flag and shows it. The ad's impression
 * result switches the close button, and the end of its session triggers that button. Every
 * dismissal clears the flag and the placeholder, but only the close-button path calls
 * onDialogDismiss.
 */
package com.example.app.ads.helper.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.example.app.ads.helper.AdUtils
import com.example.app.ads.helper.AdsAttrs
import com.example.app.ads.helper.AdsResources
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.example.app.ads.helper.databinding.DialogBinding

class FullScreenNativeAdDialog(
    private val activity: Activity,
    private val onDialogDismiss: () -> Unit
) :
    Dialog(activity, AdsResources.full_screen_dialog) {

    private val logTag = "Admob_${this::class.java.simpleName}"
    private lateinit var binding: DialogBinding

    companion object {
        /**
         * Unlike onCloseClicked, this destroys the ad without calling the dialog's onDialogDismiss
         * callback.
         */
        fun dismissCurrent() {
            currentInstance?.let { dialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                    NativeAdvancedModelHelper.destroy()
                }
            }
        }

        fun isCurrentShowing(): Boolean {
            // This stays false after dismissal because it reads isShowing, even though
            // currentInstance still points to the old dialog.
            return currentInstance?.isShowing == true
        }

        /**
         * The suppression is needed because a static field holds a dialog that references an
         * activity.
         */
        @SuppressLint("StaticFieldLeak")
        private var currentInstance: FullScreenNativeAdDialog? = null
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)


        window?.run {
            // A transparent background means only the layout is drawn across the MATCH_PARENT
            // window.
            setBackgroundDrawable(ColorDrawable(0))
            val params = WindowManager.LayoutParams()
            // The existing attributes are copied first so that only size, gravity and animation
            // change.
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            params.windowAnimations = AdsResources.dialog_animation
            attributes = params
        }


        // Back presses and outside touches do nothing, so the dialog can close only through the
        // close button, the session end, or dismissCurrent.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        setOnDismissListener { onDismissed(this, it) }


        // The resolved data is used below as the progress tint, so the attribute must resolve to a
        // colour.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            AdsAttrs.native_ads_main_color,
            typedValue,
            true
        )

        // The icon rotates about its own centre, one linear turn per 1000 ms, repeating forever.
        val animation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.repeatCount = Animation.INFINITE
        animation.duration = 1000
        animation.interpolator = LinearInterpolator()
        binding.ivProgress.setColorFilter(typedValue.data)
        binding.ivProgress.startAnimation(animation)



        binding.ivCloseAd.setOnClickListener { onCloseClicked(this, it) }
    }

    fun loadAndShow(isTestAd: Boolean) {
        val isAdAvailable = NativeAdvancedModelHelper.getNativeAd() != null

        // If any one condition holds, the method returns without showing anything.
        if (isAdAvailable.not() or activity.isFinishing or isShowing) {
            return
        }

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 23 and later, a null active network or null capabilities count as offline. On
        // older versions, both connected and available must be true, and an exception counts as
        // offline.
        val isConnected = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val network: Network? = connectivityManager.activeNetwork

                (connectivityManager.getNetworkCapabilities(network))
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

            }
            else -> {
                try {
                    connectivityManager.activeNetworkInfo?.run {
                        this.isConnected and this.isAvailable
                    } ?: false
                } catch (e: Exception) {
                    false
                }
            }
        }
        if (isConnected.not()) {
            return
        }


        // The close button is shown before loading so the user can leave while the ad is still
        // pending.
        if (binding.ivCloseAd.visibility != View.VISIBLE) {
            binding.ivCloseAd.visibility = View.VISIBLE
        }


        NativeAdvancedModelHelper(activity).loadNativeAdvancedAd(
            NativeAdsSize.FullScreen, binding.flNativeAdPlaceHolder,
            isTestAd = isTestAd,
            onAdImpression = { impressionSuccess ->
                if (impressionSuccess.not()) {
                    // If the impression fails, the close button stays available. After a
                    // successful impression, the button is hidden until the session ends.
                    if (binding.ivCloseAd.visibility != View.VISIBLE) {
                        binding.ivCloseAd.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.ivCloseAd.visibility != View.GONE) {
                        binding.ivCloseAd.visibility = View.GONE
                    }
                }

                if (binding.flNativeAdPlaceHolder.visibility != View.VISIBLE) {
                    binding.flNativeAdPlaceHolder.visibility = View.VISIBLE
                }
            }, onSessionEnd = {
                if (isShowing) {
                    // performClick runs the close listener even while the button is GONE, so the
                    // dialog still closes through onCloseClicked and onDialogDismiss.
                    binding.ivCloseAd.performClick()
                }
            })

        // This is set before show() so that dismissCurrent and isCurrentShowing can reach this
        // dialog.
        currentInstance = this
        AdUtils.setDialogShowing(true)

        show()
    }


    private fun onDismissed(dialog: FullScreenNativeAdDialog, in_: DialogInterface) {
        // This undoes the flag set in loadAndShow, whichever path dismissed the dialog.
        AdUtils.setDialogShowing(false)

        // The ad views are removed so the placeholder starts empty on the next load.
        dialog.binding.flNativeAdPlaceHolder.removeAllViews()
    }

    private fun onCloseClicked(dialog: FullScreenNativeAdDialog, v: View) {
        // The isShowing guard means a second click or session end after dismissal does not destroy
        // the ad or call the callback again.
        if (dialog.isShowing) {
            dialog.dismiss()
            NativeAdvancedModelHelper.destroy()
            dialog.onDialogDismiss()

            dialog.logTag
        }
    }
}
