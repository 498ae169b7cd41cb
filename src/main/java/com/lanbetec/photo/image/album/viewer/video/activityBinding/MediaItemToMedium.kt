/*
 * Mapping function that casts each MediaItem to Medium; an item of any other MediaItem type throws
 * ClassCastException.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium

object MediaItemToMedium : (MediaItem) -> Medium {
    override fun invoke(it: MediaItem): Medium {
        return it as Medium
    }
}
