/*
 * Casts each MediaItem to Medium; any item that is not a Medium throws ClassCastException, so
 * callers must pass only media.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem

object GotMediaMapper : (MediaItem) -> Medium {
    override fun invoke(it: MediaItem): Medium {
        return it as Medium
    }
}
