/*
 * Holds one navigation entry of five nullable strings and makes it Parcelable, so it can be
 * written into an Android Parcel and rebuilt from one.
 */
package com.ralsanex.platform.ui.home.model

import android.os.Parcel
import android.os.Parcelable

data class HomeNavItemBean(
    val title: String?,
    val sub_title: String?,
    val type: String?,
    val pic: String?,
    val link: String?
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them; changing either order would
     * silently swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(sub_title)
        parcel.writeString(type)
        parcel.writeString(pic)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the name CREATOR when it rebuilds single instances or
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<HomeNavItemBean> {
        override fun createFromParcel(parcel: Parcel): HomeNavItemBean {
            return HomeNavItemBean(parcel)
        }

        override fun newArray(size: Int): Array<HomeNavItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
