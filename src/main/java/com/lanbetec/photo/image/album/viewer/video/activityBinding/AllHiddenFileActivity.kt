package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import com.lanbetec.photo.image.album.viewer.video.binding.HiddenAudioDocumentBinding

/**
 * The vault's hidden audio and documents screen.
 */
class AllHiddenFileActivity : BaseBindingActivity<HiddenAudioDocumentBinding>() {

    companion object {
        /** Set when the hidden files changed elsewhere: the screen reloads on return. */
        @JvmField
        var isNeedRefresh = false

        /** The refresh flag as the delete actions set it. */
        @JvmField
        val refreshState = RefreshState()
    }

    class RefreshState {
        fun setNeedsRefresh(needed: Boolean) {
            isNeedRefresh = needed
        }
    }

    override fun setBinding(): HiddenAudioDocumentBinding =
        HiddenAudioDocumentBinding.inflate(layoutInflater)

    override fun getContext(): Activity = this
}
