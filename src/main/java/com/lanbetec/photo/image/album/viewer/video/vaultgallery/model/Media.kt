/*
 * Serializable record of one media file; equality uses all eight fields, and every field except
 * path can be changed.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.model

import java.io.Serializable

data class Media(
    val path: String,
    var name: String?,
    var album: String?,
    var size: Long?,
    var datetime: Long?,
    var duration: Long?,
    var width: Int?,
    var height: Int?
) : Serializable
