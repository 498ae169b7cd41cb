/*
 * Carries a named group of apps as a Parcelable, so a list of groups can travel in a Bundle to the
 * home page. writeToParcel writes id, name, then the app list. The private Parcel constructor
 * reads them back in that order, and CREATOR calls it.
 */
package com.example.app.appcenter.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A titled group of apps on the home page of the app centre.
 */
data class Home(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("sub_category") val subCategory: ArrayList<SubCategory> = arrayListOf()
) : Parcelable {

    /**
     * Reads must follow the write order exactly; a null name or list read back becomes "" or an
     * empty list.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString() ?: "",
        subCategory = parcel.createTypedArrayList(SubCategory.CREATOR) ?: arrayListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeTypedList(subCategory)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
            override fun createFromParcel(parcel: Parcel): Home = Home(parcel)
            override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
        }
    }
}
