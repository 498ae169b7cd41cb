/*
 * Deletes a folder item once it has no counted children, then rescans the parent directory
 * recursively.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFolderItem
import com.gallerytools.commons.extensions.scanPathRecursively
import com.gallerytools.commons.models.FileDirItem

class DeleteDirectoryAction(
    private val fileDirItem: FileDirItem,
    private val activity: TrashImagePreviewActivity
) : () -> kotlin.Unit {
    override fun invoke() {
        // A folder that still holds any counted child is left untouched and no rescan happens.
        if (fileDirItem.countChildren(activity, true) == 0) {
            activity.deleteFolderItem(fileDirItem, true, true)

            activity.scanPathRecursively(accessParentDirectory(activity))
        }
    }
}
