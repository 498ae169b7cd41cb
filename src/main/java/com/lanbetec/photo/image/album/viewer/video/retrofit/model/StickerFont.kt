package com.lanbetec.photo.image.album.viewer.video.retrofit.model

import com.google.gson.annotations.SerializedName

/** The server's answer to stickerFontImage: the addresses of the fonts the text screen offers. */
data class StickerFont(@SerializedName("font") val font: List<String>? = null)
