/*
 * Wraps renameOrMoveFile as a no-argument action so a rename can run later, passing the activity's
 * shouldUseTreeUri setting.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.renameOrMoveFile

class RenameFileAction(private val activity: ImagePreviewActivity, private val oldPath: String, private val newPath: String) : () -> Unit {

    override fun invoke() {
        activity.renameOrMoveFile(oldPath,newPath, activity.shouldUseTreeUri)
    }
}
