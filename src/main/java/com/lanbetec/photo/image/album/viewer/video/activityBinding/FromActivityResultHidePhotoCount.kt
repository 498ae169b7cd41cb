/*
 * When invoked, copies the config's hide-photo count into app preferences under the
 * hidePhotoCountForSubscription key. It takes no input and has no other effect.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.getAppPreferences
import com.lanbetec.photo.image.album.viewer.video.extensions.getConfig

class FromActivityResultHidePhotoCount(private val activity: HiddenImagesActivity) :
    () -> Unit {
    override fun invoke() {
        activity.getAppPreferences().putValue("hidePhotoCountForSubscription", activity.getConfig().getHidePhotoCount())
    }
}
