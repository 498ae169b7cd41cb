/*
 * Reacts to a chosen destination for the previewed item: it checks conflicts for the target path,
 * whose follow-up copies there, schedules a background refresh picked by the medium's type, clears
 * the temp folder path, and reloads media only for a move.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.gallerytools.commons.extensions.checkConflicts
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.helpers.ensureBackgroundThread

class CopyMoveCallback(
    private val currPath: String,
    private val activity: TrashImagePreviewActivity,
    private val isCopyOperation: Boolean
) : (String) -> kotlin.Unit {
    override fun invoke(it: String) {
        if (it != "None") {
            // Keeps the source name: destination /a/b with current path /x/y.jpg gives /a/b/y.jpg.
            val newPath = "$it/${currPath.getFilenameFromPath()}"
            activity.checkConflicts(listOf(newPath), CopyMoveRefreshAction(activity, newPath))

            if (accessCurrentMedium(activity)!!.type == 2) {
                ensureBackgroundThread(CopyMoveRecycleAction(activity, it, isCopyOperation))
            } else if (accessCurrentMedium(activity)!!.type == 1) {
                ensureBackgroundThread(CopyMoveTrashAction(activity, it, isCopyOperation))
            }
            activity.config.tempFolderPath = ""
            if (!isCopyOperation) {
                reloadMediaStatic(activity)
            }
        }
    }
}
