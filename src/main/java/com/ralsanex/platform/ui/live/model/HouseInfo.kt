/*
 * Holds a house's id, name and site as nullable strings and moves them through an Android Parcel.
 * The Parcel constructor reads the fields back in the same order writeToParcel wrote them.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

data class HouseInfo(
    val hid: String?,
    val name: String?,
    val site: String?
) : Parcelable {
    /**
     * Reads hid, name, site in that order, matching writeToParcel. Reordering either side would
     * swap values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(hid)
            writeString(name)
            writeString(site)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HouseInfo> {
        override fun createFromParcel(parcel: Parcel): HouseInfo {
            return HouseInfo(parcel)
        }

        override fun newArray(size: Int): Array<HouseInfo?> {
            return arrayOfNulls(size)
        }
    }

}
