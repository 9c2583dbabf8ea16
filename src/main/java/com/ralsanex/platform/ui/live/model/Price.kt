/*
 * Represents a price record, made Parcelable by writing and reading its four nullable strings in
 * the same fixed order.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val price: String?,
    val price_display: String?,
    val price_type: String?,
    val unit: String?
) : Parcelable {
    /**
     * The order must match writeToParcel: price, price_display, price_type, unit. Swapping two
     * lines would silently swap their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeString(price_display)
        parcel.writeString(price_type)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Parcelable machinery can find it when rebuilding
     * Price instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
