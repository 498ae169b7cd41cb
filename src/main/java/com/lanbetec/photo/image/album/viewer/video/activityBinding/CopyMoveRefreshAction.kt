/*
 * Runs after the conflict check in CopyMoveCallback and passes the one built destination path to
 * copyFiles.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.copyFiles

class CopyMoveRefreshAction(private val activity: TrashImagePreviewActivity, private val newPath: String) :
    () -> kotlin.Unit {
    override fun invoke() {
        activity.copyFiles(listOf(newPath), false)
    }
}
