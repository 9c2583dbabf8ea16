package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Coupon shown on a house of the live room's house list: its type name and description.
 */
data class HouseCoupon(
    val type_name: String?,
    val desc: String?
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly: type_name, desc.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type_name)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HouseCoupon> {
        override fun createFromParcel(parcel: Parcel): HouseCoupon {
            return HouseCoupon(parcel)
        }

        override fun newArray(size: Int): Array<HouseCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
