package com.lanbetec.photo.image.album.viewer.video.interfaces

import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.gallerytools.commons.models.FileDirItem

/**
 * A screen that shows a media list: it takes loaded media, reloads on request and deletes the
 * files it is handed.
 */
interface MediaView {
    fun onMediaLoaded(media: ArrayList<MediaItem>)

    fun reloadMedia()

    /**
     * Deletion takes FileDirItem entries, unlike onMediaLoaded, which takes MediaItem.
     */
    fun tryDeleteFiles(fileDirItems: ArrayList<FileDirItem>)
}
