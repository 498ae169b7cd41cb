/*
 * Sets ActivityState.isInProgress to false on every call, whatever Boolean result it receives.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState

object FromActivityResultResetState : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        ActivityState.isInProgress = false
    }
}
