/*
 * Holds one story item, made of an index, an image string and a timestamp, and can be passed
 * between components as a Parcelable or a Serializable.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.os.Parcel
import android.os.Parcelable

data class StoryContent(val index: Int, val img: String,
                        val timeStamp: Long) : Parcelable, java.io.Serializable {
    /**
     * Fields are read in the same order writeToParcel writes them; a null string becomes the text
     * "null" through toString.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(img)
        parcel.writeLong(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryContent> {
        override fun createFromParcel(parcel: Parcel): StoryContent {
            return StoryContent(parcel)
        }

        override fun newArray(size: Int): Array<StoryContent?> {
            return arrayOfNulls(size)
        }
    }

}
