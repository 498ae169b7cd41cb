/*
 * Handles the folder picked after a copy or move from the image preview. It builds the target
 * path, requests write access and schedules media rescans of the target folder, plus the source
 * path when moving. It then clears the remembered target, flags the timeline for refresh and shows
 * a toast. On a move it also repoints the current medium, runs the file move in the background and
 * refreshes the pager.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.widget.Toast
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TimeLineActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.ensureFolderAccess
import com.lanbetec.photo.image.album.viewer.video.extensions.renameOrMoveFile
import com.lanbetec.photo.image.album.viewer.video.extensions.rescanPath
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.gallerytools.commons.extensions.getFilename
import com.gallerytools.commons.extensions.handleWriteAccess
import com.gallerytools.commons.extensions.normalizedPath
import com.gallerytools.commons.helpers.ensureBackgroundThread

/**
 * Invoked with the destination folder; currPath is the file being handled and isCopyOperation
 * selects copy or move handling.
 */
class CopyMoveToCallback(private val currPath: String, private val activity: ImagePreviewActivity, private val isCopyOperation: Boolean) : (String) -> Unit {

    override fun invoke(it: String) {
        // The string "None" means no folder was picked, so the callback then does nothing at all.
        if (it != "None") {
            val filename = currPath.getFilename()
            // The target folder and the file name of currPath are joined with a slash, e.g. "/x"
            // and "a.jpg" give "/x/a.jpg".
            val newPath = "$it/$filename"
            // Folder access is requested inside the write-access lambda; the steps below do not
            // use its result.
            activity.handleWriteAccess(arrayListOf(newPath)) {
                activity.ensureFolderAccess(arrayListOf(newPath), false)
            }

            // currentMedium() must be non-null here, or the !! throws.
            val medium = activity.currentMedium()!!
            // Types 2 and 1 rescan with opposite flag pairs; any other type skips rescanning,
            // while the steps below still run.
            if (medium.type == 2) {
                ensureBackgroundThread {
                    activity.rescanPath(it, false, true)
                    if (!isCopyOperation) {
                        activity.rescanPath(activity.currentPath().normalizedPath(), false, true)
                    }
                }
            } else if (activity.currentMedium()!!.type == 1) {
                ensureBackgroundThread {
                    activity.rescanPath(it, true, false)
                    if (!isCopyOperation) {
                        activity.rescanPath(activity.currentPath().normalizedPath(), true, false)
                    }
                }
            }

            activity.config.lastCopyMoveTarget = ""
            TimeLineActivity.isRefresh = true

            if (isCopyOperation) {
                Toast.makeText(activity, R.string.copying_success, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, R.string.moving_success, Toast.LENGTH_SHORT).show()
            }

            if (!isCopyOperation) {
                val oldPath = currPath
                val newFile = newPath
                // we moved the existing medium
                val medium = activity.mediaItems[activity.currentIndex] as Medium
                // The in-memory medium is repointed before the background move finishes, so the
                // pager refresh below already uses the new path.
                medium.path = newPath
                medium.name  = newPath.getFilename()

                // The move runs off the main thread and is not awaited before refreshPager and
                // reloadMedia.
                ensureBackgroundThread {
                    activity.renameOrMoveFile(oldPath,newFile, activity.shouldUseTreeUri)
                }

                activity.refreshPager()
                activity.reloadMedia()
            }
        }
    }
}
