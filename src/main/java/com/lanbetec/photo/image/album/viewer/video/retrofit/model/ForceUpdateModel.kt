package com.lanbetec.photo.image.album.viewer.video.retrofit.model

import com.google.gson.annotations.SerializedName

/** The server's answer to ApkVersion: whether this version must be updated. */
data class ForceUpdateModel(@SerializedName("isNeedToUpdate") val isNeedToUpdate: Boolean = false)
