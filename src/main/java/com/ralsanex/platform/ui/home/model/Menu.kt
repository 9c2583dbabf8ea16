/*
 * Holds one menu entry as seven nullable strings and makes it Parcelable, so it can be passed
 * inside a Bundle or Intent. The Parcel constructor rebuilds it by reading the strings back in the
 * same order that writeToParcel writes them.
 */
package com.ralsanex.platform.ui.home.model

import android.os.Parcel
import android.os.Parcelable

data class Menu(
        val name: String?,
        var pic: String?,
        val link: String?,
        val type: String?,
        val account: String?,
        val account_type: String?,
        val appid: String?
) : Parcelable {
    /**
     * Reads the seven strings in declaration order. This order must match writeToParcel exactly,
     * or values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(pic)
        parcel.writeString(link)
        parcel.writeString(type)
        parcel.writeString(account)
        parcel.writeString(account_type)
        parcel.writeString(appid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up the Parcelable creator by that name. newArray returns
     * an all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            return Menu(parcel)
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }
}
