/*
 * Ignores the dialog result and only clears ActivityState.isDialogShowing when the callback fires.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState

object ResetHiddenFlagCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        ActivityState.isDialogShowing = false
    }
}
