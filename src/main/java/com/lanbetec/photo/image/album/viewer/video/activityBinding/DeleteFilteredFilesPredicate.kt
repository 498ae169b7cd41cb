/*
 * Matches a media item when it is a Medium whose path equals one of the filtered items' paths.
 * Items that are not a Medium never match.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.gallerytools.commons.models.FileDirItem

class DeleteFilteredFilesPredicate(private val filtered: ArrayList<FileDirItem>) :
    (MediaItem) -> Boolean {
    override fun invoke(item: MediaItem): Boolean {
        return filtered.map { it.path }
            .contains((item as? Medium)?.path)
    }
}
