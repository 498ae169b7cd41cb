/*
 * Background refresh after a copy or move from the recycle-bin view: it refreshes the destination
 * folder, and for a move also refreshes the current path's parent, both flagged as recycle-bin
 * paths.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.refreshPath
import com.gallerytools.commons.extensions.getParentPath

class CopyMoveRecycleAction(
    private val activity: TrashImagePreviewActivity,
    private val target: String,
    private val isCopyOperation: Boolean
) :
    () -> kotlin.Unit {
    override fun invoke() {
        activity.refreshPath(target, isFromTrash = false, isFromRecycleBin = true)

        if (!isCopyOperation) {
            activity.refreshPath(
                accessCurrentPath(activity).getParentPath(),
                isFromTrash = false,
                isFromRecycleBin = true
            )
        }
    }
}
