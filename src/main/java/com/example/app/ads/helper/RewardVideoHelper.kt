package com.example.app.ads.helper

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The rewarded video behind "watch a video" in the subscription dialog. showAd starts a load and
 * reports its progress; showRewardedVideo plays the loaded video and reports whether the reward
 * was earned.
 */
object RewardVideoHelper {

    private var rewardedAd: RewardedAd? = null
    private var onAdEvent: (Boolean) -> Unit = {}

    @JvmStatic
    fun initialize(activity: Activity) {
        // Forgets any loaded video and the last listener, so an earlier callback hears no later
        // events.
        rewardedAd = null
        onAdEvent = {}
    }

    /**
     * [adLoadCallback] runs as the load starts, [showMyProgressCallback] when a video is ready to
     * play, and [adEventCallback] with true once a reward is earned, false when no video came or
     * it closed without a reward.
     */
    @JvmStatic
    fun showAd(
        activity: Activity,
        adLoadCallback: () -> Unit,
        adEventCallback: (Boolean) -> Unit,
        showMyProgressCallback: () -> Unit
    ) {
        // Kept for showRewardedVideo, which reports through whichever listener was set here last.
        onAdEvent = adEventCallback
        adLoadCallback()
        RewardedAd.load(activity, rewardedId ?: "", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                showMyProgressCallback()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                rewardedAd = null
                adEventCallback(false)
            }
        })
    }

    fun Activity.showRewardedVideo() {
        // With no video loaded, nothing plays and no callback runs.
        val ad = rewardedAd ?: return
        // Cleared first so that one video plays only once.
        rewardedAd = null
        // Set by the reward callback during play and read on dismiss, so closing before the reward
        // reports false.
        var earned = false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onAdEvent(earned)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onAdEvent(false)
            }
        })
        ad.show(this) { earned = true }
    }
}
