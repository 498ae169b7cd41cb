/*
 * Records one path as moved to the recycle bin in mediaDB. If a record exists for the source path,
 * it is updated to the recycle_bin-prefixed path with the current time as deletion time. Otherwise
 * a new Medium is built, with a type flag chosen from the file name, a duration for videos and the
 * file's length, and then inserted.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.getVideoDuration
import com.gallerytools.commons.extensions.isGif
import com.gallerytools.commons.extensions.isPortrait
import com.gallerytools.commons.extensions.isRawFast
import com.gallerytools.commons.extensions.isSvg
import com.gallerytools.commons.extensions.isVideoFast
import java.io.File

class RecycleBinMediumAction(val activity: BaseSimpleActivity, val source: String):()->Unit{
    override fun invoke() {
        if (activity.mediaDB.getByPath(source) != null) {
            if (activity.mediaDB.getByPath("recycle_bin" + source) != null) {
                activity.mediaDB.updatePathAndDeletedTs(
                    "recycle_bin" + source,
                    System.currentTimeMillis(),
                    source
                )
            } else
                activity.mediaDB.updatePathAndDeletedTs(
                    "recycle_bin" + source,
                    System.currentTimeMillis(),
                    source
                )
        } else {
            // media type flags, 2 being video
            val type = when {
                // The first matching check wins, so a path that passes isVideoFast is typed 2 even
                // if a later check would also match.
                source.isVideoFast() -> 2
                source.isGif() -> 4
                source.isSvg() -> 16
                source.isRawFast() -> 8
                source.isPortrait() -> 32
                else -> 1
            }
            val duration =
                if (type == 2) activity.getVideoDuration(source) ?: 0 else 0
            val now = System.currentTimeMillis()
            // The recycle_bin-prefixed path goes in the third argument, and the single value now
            // fills three arguments. File.length() gives 0 if the file is missing.
            val medium = Medium(
                null,
                source,
                "recycle_bin" + source,
                source,
                now,
                now,
                File(source).length(),
                type,
                duration,
                false,
                now
            )
            activity.mediaDB.insertMedium(medium)
        }
    }

}
