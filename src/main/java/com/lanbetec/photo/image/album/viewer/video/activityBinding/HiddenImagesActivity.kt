package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityHiddenImagesBinding

/**
 * The vault's hidden photos screen.
 */
class HiddenImagesActivity : BaseBindingActivity<ActivityHiddenImagesBinding>() {

    companion object {
        /** Set when the hidden photos changed elsewhere: the screen reloads on return. */
        @JvmField
        var isNeedRefresh = false

        @JvmField
        var isRefreshNeeded = false

        @JvmStatic
        fun setNeedsRefresh(needed: Boolean) {
            isNeedRefresh = needed
        }

        /** The refresh flag as the delete actions set it. */
        @JvmField
        val refreshState = RefreshState()
    }

    class RefreshState {
        fun setNeedsRefresh(needed: Boolean) {
            isNeedRefresh = needed
        }
    }

    override fun setBinding(): ActivityHiddenImagesBinding =
        ActivityHiddenImagesBinding.inflate(layoutInflater)

    override fun getContext(): Activity = this
}
