/*
 * When invoked, copies the config's hidePhotoCount value into prefs under the key
 * hidePhotoCountForSubscription.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.prefs

class OnClickAction(private val activity: ImagePreviewActivity) : () -> Unit {

    override fun invoke() {
        activity.prefs.put("hidePhotoCountForSubscription", activity.config.hidePhotoCount)
    }
}
