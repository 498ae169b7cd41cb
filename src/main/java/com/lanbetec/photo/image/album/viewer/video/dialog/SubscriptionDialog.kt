/*
 * Shows a full-width dialog that offers either a subscription or a rewarded video, and reports
 * through the callback which path the user took. The callback gets true when the subscription area
 * is tapped, and false when a rewarded video earns its reward. The watch-video button is disabled
 * at start when offline, or when FolderPaths reports no subscription. The RewardVideoHelper
 * callbacks then toggle the button and the progress bar. Closing only dismisses, with no callback.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.app.ads.helper.RewardVideoHelper
import com.example.jdrodi.network.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.applyTheme
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.gone
import com.gallerytools.commons.extensions.setVisibleOrGone
import com.gallerytools.commons.extensions.visible

class SubscriptionDialog(
    private val activity: BaseSimpleActivity,
    private val imageCount: Int = 0,
    private val videoCount: Int = 0,
    private val showDescription: Boolean = false,
    val callback : (Boolean)->Unit) {

    private var view: View
    val dialog : Dialog
    init {
        activity.applyTheme()
        val onUserEarnedReward: (Boolean) -> Unit = {}
        val onSubscriptionClick: () -> Unit = {}
        // Created before the ad callbacks and click handlers are set up, since they all capture
        // it.
        dialog = Dialog(activity)
        view = activity.layoutInflater.inflate(R.layout.dialog_subscription,null)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            setContentView(view)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        dialog.findViewById<TextView>(R.id.folder_description).apply {
            setVisibleOrGone(showDescription)
            // The thresholds are 1000 images and 500 videos. For example, 1200 images with 300
            // videos picks the image message, 1200 with 600 picks the combined one, and counts
            // below both leave the layout's own text.
            if (imageCount >= 1000 && videoCount >= 500){
                text = activity.getString(R.string.msg_subscription_image_video)
            } else if (imageCount >= 1000){
                text = activity.getString(R.string.msg_subscription_image)
            } else if (videoCount >= 500){
                text = activity.getString(R.string.msg_subscription_video)
            }
        }

        val clSubscription = dialog.findViewById<View>(R.id.clSubscription) as ConstraintLayout
        val progressBar = dialog.findViewById<View>(R.id.progressBar) as ProgressBar
        val clWatchVideo = dialog.findViewById<View>(R.id.clWatchVideo) as ConstraintLayout

        // The button stays enabled only when online with the subscribed flag already set; the
        // progress callback below can enable it later.
        if (!ActivityUtils.isOnline(activity)) {
            clWatchVideo.alpha = 0.5f
            clWatchVideo.isEnabled = false
        } else if (ActivityUtils.isOnline(activity) && !FolderPaths.isSubscribed()) {
            clWatchVideo.alpha = 0.5f
            clWatchVideo.isEnabled = false
        }

        RewardVideoHelper.initialize(activity)
        // The load callback disables the button and shows the spinner. The progress callback sets
        // the subscribed flag, re-enables the button and hides the spinner. The event callback
        // either closes with false on a reward or keeps the button disabled.
        RewardVideoHelper.showAd(
            activity = activity,
            adLoadCallback = {
                clWatchVideo.alpha = 0.5f
                clWatchVideo.isEnabled = false
                progressBar.visible()
            },
            adEventCallback = { isReward ->
                // Reward earned or failed callback
                if (isReward) {
                    dialog.dismiss()
                    callback(false)
                } else {
                    clWatchVideo.alpha = 0.5f
                    clWatchVideo.isEnabled = false
                }
            },
            showMyProgressCallback = {
                FolderPaths.setSubscribed(true)
                clWatchVideo.alpha = 1f
                clWatchVideo.isEnabled = true
                progressBar.gone()
            }
        )

        val ivClose = dialog.findViewById<View>(R.id.ivClose) as ImageView
        ivClose.setOnClickListener(::onCloseClick)
        clSubscription.setOnClickListener(::onSubscribeClick)
        clWatchVideo.setOnClickListener(::onWatchVideoClick)

        dialog.show()
    }

    /**
     * Dismisses without calling the callback, so the caller gets no result in this case.
     */
    private fun onCloseClick(view: View?) {
        dialog.dismiss()
    }

    private fun onSubscribeClick(view: View?) {
        dialog.dismiss()
        callback(true)
    }

    private fun onWatchVideoClick(view: View?) {
        // Only starts the video; the dialog stays open here.
        with(RewardVideoHelper) { activity.showRewardedVideo() }
    }
}
