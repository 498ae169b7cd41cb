/*
 * Deletes the current item's record from the media database by a key derived from its path.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath

class RecycleBinDeleteAction(private val activity: TrashImagePreviewActivity) : () -> kotlin.Unit {
    override fun invoke() {
        // Only the first match is swapped: R/x/a.jpg, where R is recycleBinPath(), becomes
        // recycle_binx/a.jpg.
        activity.mediaDB
            .deleteByPath(accessCurrentPath(activity).replaceFirst(activity.recycleBinPath() + "/", "recycle_bin"))
    }
}
