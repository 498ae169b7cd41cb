package com.lanbetec.photo.image.album.viewer.video.vaultgallery.model

/** A kind of media, written as the start of its mime types ("image/jpeg", "video/mp4"). */
enum class MimeType(private val prefix: String) {
    IMAGE("image"),
    VIDEO("video");

    /**
     * IMAGE prints as "image", the prefix, not as "IMAGE".
     */
    override fun toString() = prefix
}
