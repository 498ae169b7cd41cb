package com.example.app.appcenter.model

import com.google.gson.annotations.SerializedName

/**
 * A category of the app centre, shown as its own tab titled [name].
 */
data class AppCenter(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("sub_category") val subCategory: ArrayList<SubCategory> = arrayListOf()
)
