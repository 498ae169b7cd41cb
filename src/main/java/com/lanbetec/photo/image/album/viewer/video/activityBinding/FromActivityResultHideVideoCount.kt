/*
 * When invoked, copies the config's hide-video count into app preferences under the
 * hideVideoCountForSubscription key. It takes no input and has no other effect.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.getAppPreferences
import com.lanbetec.photo.image.album.viewer.video.extensions.getConfig

class FromActivityResultHideVideoCount(private val activity: HiddenImagesActivity) :
    () -> Unit {
    override fun invoke() {
        activity.getAppPreferences().putValue("hideVideoCountForSubscription", activity.getConfig().getHideVideoCount())
    }
}
