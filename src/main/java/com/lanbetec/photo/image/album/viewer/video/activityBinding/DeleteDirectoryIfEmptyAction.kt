/*
 * Deletes the directory item through the trash activity, but only when counting its children with
 * the true flag finds none; otherwise it does nothing.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFileDirItem
import com.gallerytools.commons.models.FileDirItem

class DeleteDirectoryIfEmptyAction(
    private val fileDirItem: FileDirItem,
    private val activity: TempTrashActivity
) : () -> Unit {
    override fun invoke() {
        if (fileDirItem.countChildren(activity, true) == 0) {
            activity.deleteFileDirItem(fileDirItem, true, true)
        }
    }
}
