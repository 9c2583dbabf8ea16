/*
 * Carries a record of sixteen nullable fields, one a nested HouseInfo, that Android can pass
 * between components as a Parcel. writeToParcel writes the fields in declaration order, and the
 * Parcel constructor reads them back in that same order, so both lists must change together.
 * CREATOR is what the framework uses to rebuild single instances and arrays.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

data class Zygw (
        val id: String?,
        val logo: String?,
        val username: String?,
        val mobile_tel: String?,
        val homepage: String?,
        val house: HouseInfo?, //HouseInfo
        val imid: String?,
        val weixin: String?,
        val uid: String?,
        val years: String?,
        val is_attention: String? = "0",
        val level_ident: String?,
        val is_svip: String?,
        val smile_icon: String?,
        val smile_icon_big: String?,
        val smile_url: String?
) : Parcelable {
    /**
     * Reads the fields by position, so any order mismatch with writeToParcel would shift values
     * into the wrong properties; the "0" default for is_attention does not apply here, because the
     * read value, possibly null, is passed explicitly.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(HouseInfo::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(logo)
        parcel.writeString(username)
        parcel.writeString(mobile_tel)
        parcel.writeString(homepage)
        // Writes the class name along with the object, so reading it back needs HouseInfo's class
        // loader; a null house is allowed.
        parcel.writeParcelable(house, flags)
        parcel.writeString(imid)
        parcel.writeString(weixin)
        parcel.writeString(uid)
        parcel.writeString(years)
        parcel.writeString(is_attention)
        parcel.writeString(level_ident)
        parcel.writeString(is_svip)
        parcel.writeString(smile_icon)
        parcel.writeString(smile_icon_big)
        parcel.writeString(smile_url)
    }

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR makes the companion visible to the framework as a static field.
     */
    companion object CREATOR : Parcelable.Creator<Zygw> {
        override fun createFromParcel(parcel: Parcel): Zygw {
            return Zygw(parcel)
        }

        /**
         * New arrays start filled with nulls, which is why the element type is nullable.
         */
        override fun newArray(size: Int): Array<Zygw?> {
            return arrayOfNulls(size)
        }
    }
}
