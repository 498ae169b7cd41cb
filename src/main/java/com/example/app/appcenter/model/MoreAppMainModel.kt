package com.example.app.appcenter.model

import com.google.gson.annotations.SerializedName

/**
 * The app-centre server's answer for one package. [message] equals the mah_pkg_not_exist string
 * when the server knows no apps for that package.
 */
data class MoreAppMainModel(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("is_home_enable") val isHomeEnable: Boolean = false,
    @SerializedName("home") val home: ArrayList<Home> = arrayListOf(),
    @SerializedName("app_center") val appCenter: ArrayList<AppCenter> = arrayListOf(),
    @SerializedName("data") val data: ArrayList<Data> = arrayListOf()
)
