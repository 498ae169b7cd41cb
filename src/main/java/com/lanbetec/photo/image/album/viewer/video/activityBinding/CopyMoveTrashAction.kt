/*
 * Trash counterpart of the recycle-bin refresh: it refreshes the destination folder with the trash
 * flag set and, only when moving rather than copying, also refreshes the current path's parent the
 * same way.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.refreshPath
import com.gallerytools.commons.extensions.getParentPath

class CopyMoveTrashAction(
    private val activity: TrashImagePreviewActivity,
    private val target: String,
    private val isCopyOperation: Boolean
) :
    () -> kotlin.Unit {
    override fun invoke() {
        activity.refreshPath(target, isFromTrash = true, isFromRecycleBin = false)

        if (!isCopyOperation) {
            activity.refreshPath(
                accessCurrentPath(activity).getParentPath(),
                isFromTrash = true,
                isFromRecycleBin = false
            )
        }
    }
}
