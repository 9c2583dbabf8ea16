package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

/**
 * House bound to a live room, shown on the preview card and opened by site and hid.
 */
data class House(
    val hid: String?,
    val site: String?,
    val name: String?,
    val cover: String?,
    val is_coupon: String?,
    val salestate_name: String?,
    val district_name: String?,
    val area_name: String?,
    val sale_area_range: String?,
    val price: Price?
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly: hid, site, name, cover, is_coupon, salestate_name, district_name, area_name, sale_area_range, price.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Price::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hid)
        parcel.writeString(site)
        parcel.writeString(name)
        parcel.writeString(cover)
        parcel.writeString(is_coupon)
        parcel.writeString(salestate_name)
        parcel.writeString(district_name)
        parcel.writeString(area_name)
        parcel.writeString(sale_area_range)
        parcel.writeParcelable(price, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<House> {
        override fun createFromParcel(parcel: Parcel): House {
            return House(parcel)
        }

        override fun newArray(size: Int): Array<House?> {
            return arrayOfNulls(size)
        }
    }
}
