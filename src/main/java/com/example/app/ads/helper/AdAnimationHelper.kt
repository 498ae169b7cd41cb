package com.example.app.ads.helper

import android.app.Activity
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * The gift icon in a screen's toolbar that marks an ad screen: the gift and its burst both loop.
 * The other names are the spellings the screens call.
 */
object AdAnimationHelper {

    @JvmStatic
    fun startAnimation(activity: Activity, giftAdIcon: LottieAnimationView, giftBlastAdIcon: LottieAnimationView) {
        // A finishing activity gets no animation, so nothing starts on views that are about to go.
        if (activity.isFinishing) return
        for (icon in listOf(giftAdIcon, giftBlastAdIcon)) {
            icon.visibility = View.VISIBLE
            // With INFINITE repeats both icons keep looping; nothing in this helper stops them.
            icon.repeatCount = LottieDrawable.INFINITE
            icon.playAnimation()
        }
    }

    /**
     * This and the two names below only forward to startAnimation, so they behave the same.
     */
    @JvmStatic
    fun animate(activity: Activity, giftAdIcon: LottieAnimationView, giftBlastAdIcon: LottieAnimationView) =
        startAnimation(activity, giftAdIcon, giftBlastAdIcon)

    @JvmStatic
    fun startGiftAnimation(activity: Activity, giftAdIcon: LottieAnimationView, giftBlastAdIcon: LottieAnimationView) =
        startAnimation(activity, giftAdIcon, giftBlastAdIcon)

    @JvmStatic
    fun showGiftAnimation(activity: Activity, giftAdIcon: LottieAnimationView, giftBlastAdIcon: LottieAnimationView) =
        startAnimation(activity, giftAdIcon, giftBlastAdIcon)
}
