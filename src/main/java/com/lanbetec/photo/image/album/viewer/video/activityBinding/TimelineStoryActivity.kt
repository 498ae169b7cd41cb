/*
 * Plays a full-screen, screen-on story viewer over groups of story items passed in the intent,
 * starting at a given group. Story completion and the back key both clear the open-story flag in
 * ActivityState and close the screen.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.example.app.ads.helper.InterstitialAdHelper
import com.example.jdrodi.network.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityTimelineStoryBinding
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.stories.StoryContent
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import java.util.ArrayList

class TimelineStoryActivity : BaseBindingActivity<ActivityTimelineStoryBinding>() {
    private var storyGroups = ArrayList<ArrayList<StoryContent>>()
    private var startIndex = 0

    override fun setBinding(): ActivityTimelineStoryBinding {
        return ActivityTimelineStoryBinding.inflate(LayoutInflater.from(this))
    }

    override fun getContext(): Activity {
        return this
    }

    override fun initActions() {


    }

    override fun initData() {
        // The List extra must hold a serializable list of story groups; index defaults to 0 when
        // absent.
        storyGroups = intent.getSerializableExtra("List") as ArrayList<ArrayList<StoryContent>>
        startIndex = intent.getIntExtra("index", 0)

        mBinding.storyView.setActivity(this)
        mBinding.storyView.setStories(storyGroups)
        // The start position is set after the stories are supplied, so it indexes into
        // storyGroups.
        mBinding.storyView.setCurrentPosition(startIndex)

        mBinding.storyView.setOnStoryCompletedListener {
            onBackPressed()
        }
        // An interstitial is shown only when ads apply and the device is online.
        if (SubscriptionChecker(this).shouldShowAds()) {
            if (ActivityUtils.isOnline(this)) {
                InterstitialAdHelper.showInterstitialAd(this)
            }
        }
    }

    override fun setParamBeforeLayoutInit() {
        super.setParamBeforeLayoutInit()
        // requestWindowFeature only takes effect before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
           WindowManager.LayoutParams.FLAG_FULLSCREEN,
           WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onBackPressed() {
        // Finishes without calling super, so completion and the back key end on the same path.
        ActivityState.isStoryOpen = false
        finish()
    }

    override fun onPause() {
        super.onPause()
    }

}
