/*
 * Copies the video count from config into subscriptionPrefs as a Long under
 * "hideVideoCountForSubscription". Callers here run it through ensureBackgroundThread after
 * updating config.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.subscriptionPrefs

class HideVideoCountAction(private val activity: HiddenImagesActivity) : () -> Unit {
    override fun invoke() {
        activity.subscriptionPrefs.putLong(
            "hideVideoCountForSubscription",
            activity.config.hideVideoCountForSubscription.toLong()
        )
    }

}
