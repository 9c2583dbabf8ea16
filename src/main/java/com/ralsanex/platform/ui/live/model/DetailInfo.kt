package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Detail menu of a live room: its pictures, one row each, and its text content.
 */
data class DetailInfo(
    val pics: ArrayList<String>?,
    val content: String?
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly: pics, content.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(pics)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailInfo> {
        override fun createFromParcel(parcel: Parcel): DetailInfo {
            return DetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<DetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
