package com.lanbetec.photo.image.album.viewer.video.vaultgallery.model

/**
 * What the vault's picker lists: [filterType] 1 photos, 2 videos, 4 documents, 5 audio; the
 * optional limits leave out larger images and shorter or longer videos (seconds).
 */
data class AlbumSetting(
    val filterType: Int,
    val multipleSelection: Boolean = true,
    val mimeType: MimeType? = null,
    val imageMaxSize: Long? = null,
    val videoMinSecond: Long? = null,
    val videoMaxSecond: Long? = null
)
