/*
 * Deferred rename of the previewed media from oldPath to newPath, passing the result of
 * isFromFakeVaultStatic for the activity to renameMedia.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.renameMedia

class RenameFileAction(
    private val activity: TrashImagePreviewActivity,
    private val oldPath: String,
    private val newPath: String
) : () -> kotlin.Unit {
    override fun invoke() {
        activity.renameMedia(oldPath, newPath, isFromFakeVaultStatic(activity))
    }
}
