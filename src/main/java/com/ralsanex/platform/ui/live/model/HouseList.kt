/*
 * Carries one house listing's display fields, including a nested Price and HouseCoupon, through a
 * Parcel so it can travel in Intents or Bundles. writeToParcel writes the fields in one fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. Changing one side without the other shifts every later field.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

data class HouseList(
    val city: String?,
    val site: String?,
    val cover: String?,
    val hid: String?,
    val name: String?,
    val salestate: String?,
    val salestate_name: String?,
    val district_name: String?,
    val sale_area_range: String?,
    val price: Price?,
    val hometype: String?,
    val special: String?,
    val coupon_name: String?,
    val coupon: HouseCoupon?
) : Parcelable {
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
        parcel.readParcelable(Price::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(HouseCoupon::class.java.classLoader)
    ){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(city)
            writeString(site)
            writeString(cover)
            writeString(hid)
            writeString(name)
            writeString(salestate)
            writeString(salestate_name)
            writeString(district_name)
            writeString(sale_area_range)
            // writeParcelable puts the nested object's class name ahead of its own fields and
            // passes the caller's flags on.
            writeParcelable(price, flags)
            writeString(hometype)
            writeString(special)
            writeString(coupon_name)
            writeParcelable(coupon,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HouseList> {
        override fun createFromParcel(parcel: Parcel): HouseList {
            return HouseList(parcel)
        }

        override fun newArray(size: Int): Array<HouseList?> {
            return arrayOfNulls(size)
        }
    }

}
