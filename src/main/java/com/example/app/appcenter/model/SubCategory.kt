/*
 * Describes one app as a Parcelable, so app lists can be put into fragment arguments.
 * writeToParcel writes two ints and six strings in field order, and the private Parcel constructor
 * reads them back in that same order. CREATOR links the two steps for the framework and for Home's
 * list.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One app offered by the app centre.
 */
data class SubCategory(
    @SerializedName("app_id") val appId: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("banner_image") val bannerImage: String = "",
    @SerializedName("app_link") val appLink: String = "",
    @SerializedName("star") val star: String = "",
    @SerializedName("installed_range") val installedRange: String = "",
    @SerializedName("position") val position: Int = 0
) : Parcelable {

    /**
     * The read order must match writeToParcel field by field; swapping star and installedRange in
     * only one place would silently swap their values after a round trip. A null string read back
     * becomes "".
     */
    private constructor(parcel: Parcel) : this(
        appId = parcel.readInt(),
        name = parcel.readString() ?: "",
        icon = parcel.readString() ?: "",
        bannerImage = parcel.readString() ?: "",
        appLink = parcel.readString() ?: "",
        star = parcel.readString() ?: "",
        installedRange = parcel.readString() ?: "",
        position = parcel.readInt()
    )

    /**
     * writeTypedList in Home calls this for each app, so adding a field means adding it here and
     * in the constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appId)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(bannerImage)
        parcel.writeString(appLink)
        parcel.writeString(star)
        parcel.writeString(installedRange)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategory> = object : Parcelable.Creator<SubCategory> {
            override fun createFromParcel(parcel: Parcel): SubCategory = SubCategory(parcel)
            // newArray returns an array of nulls of the requested size, for example 3 null slots
            // for size 3, which the framework then fills.
            override fun newArray(size: Int): Array<SubCategory?> = arrayOfNulls(size)
        }
    }
}
