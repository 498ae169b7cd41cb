package com.example.app.appcenter.model

import com.google.gson.annotations.SerializedName

/**
 * An app of the plain more-apps list (TopsMoreAppsView grid and the app list dialog).
 */
data class Data(
    @SerializedName("app_id") val appId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("package_name") val packageName: String = "",
    @SerializedName("thumb_image") val thumbImage: String = "",
    @SerializedName("app_link") val appLink: String = "",
    @SerializedName("position") val position: Int = 0
)
