/*
 * Once a delete is confirmed, removes the path from the activity's pending deletions and notifies
 * it; the Boolean argument is ignored.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.gallerytools.commons.models.FileDirItem

class DeleteConfirmedCallback(private val activity: ImagePreviewActivity, private val fileDirItem: FileDirItem) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        activity.deletedPaths.remove(fileDirItem.path)
        activity.onFileDeleted()
    }
}
