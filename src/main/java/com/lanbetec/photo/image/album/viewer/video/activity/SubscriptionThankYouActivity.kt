/*
 * Shows a thank-you screen from an inflated view binding, where tapping btnSubTnx reports
 * RESULT_OK to the launching activity and closes the screen.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.Activity
import android.view.LayoutInflater
import com.lanbetec.photo.image.album.viewer.video.activityBinding.BaseBindingActivity
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityThankYouBinding

class SubscriptionThankYouActivity :
    BaseBindingActivity<ActivityThankYouBinding>() {

    override fun setBinding(): ActivityThankYouBinding {
        return ActivityThankYouBinding.inflate(LayoutInflater.from(this))
    }

    override fun getContext(): Activity {
        return this@SubscriptionThankYouActivity
    }

    override fun initData() {
        mBinding.btnSubTnx.setOnClickListener {
            // The result is set before finish() so that it is delivered to the caller.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initActions() {

    }

}
