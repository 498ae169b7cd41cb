/*
 * Deletes a folder only when counting its children (with the flag true) gives zero, then shows a
 * toast built from the activity's directory value.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFolder
import com.gallerytools.commons.extensions.showErrorToast
import com.gallerytools.commons.models.FileDirItem

class DeleteDirectoryIfEmptyAction(private val fileDirItem: FileDirItem, private val activity: ImagePreviewActivity) : () -> Unit {

    override fun invoke() {
        if (fileDirItem.countChildren(activity, true) == 0) {
            activity.deleteFolder(fileDirItem, true,true)
            activity.showErrorToast(activity.directory)
        }
    }
}
