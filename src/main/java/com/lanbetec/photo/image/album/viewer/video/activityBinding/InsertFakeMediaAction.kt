/*
 * Builds a FakeVaultMedium row for one file path and inserts it through fakeVaultMediumDao. The
 * file is classified by its path, and the row records its size and, for videos, its duration.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.models.FakeVaultMedium
import com.gallerytools.commons.extensions.getDuration
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.isGif
import com.gallerytools.commons.extensions.isPortrait
import com.gallerytools.commons.extensions.isRawFast
import com.gallerytools.commons.extensions.isSvg
import com.gallerytools.commons.extensions.isVideoFast
import java.io.File

class InsertFakeMediaAction(
    private val path: String,
    private val activity: HiddenImagesActivity
) : () -> Unit {
    override fun invoke() {
        // The checks run in this order, so a path matching several gets the first: video 2, gif 4,
        // svg 16, raw 8, portrait 32, anything else 1.
        val type = when {
            path.isVideoFast() -> 2
            path.isGif() -> 4
            path.isSvg() -> 16
            path.isRawFast() -> 8
            path.isPortrait() -> 32
            else -> 1
        }

        // only videos carry a duration
        val duration = if (type == 2) activity.getDuration(
            path
        ) ?: 0 else 0
        // One timestamp fills both time arguments. File.length returns 0 when the file is missing.
        val currentTime = System.currentTimeMillis()
        val insertVaultModel = FakeVaultMedium(
            null,
            path.getFilenameFromPath(),
            path,
            path.getParentPath(),
            currentTime,
            currentTime,
            File(path).length(),
            type,
            duration,
            false,
            0
        )

        activity.fakeVaultMediumDao.insert(
            insertVaultModel
        )
    }
}
