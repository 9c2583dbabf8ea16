/*
 * Carries one coupon of a live room with an optional CouponDetail and makes it Parcelable, nesting
 * the detail in the same parcel. equals and hashCode use only id and room_id, so coupons that
 * differ only in type, url or detail still match.
 */
package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
        val id: String?,
        val room_id: String?,
        val type: String?,
        val url: String?,
        val detail: CouponDetail?
): Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(room_id)
        parcel.writeString(type)
        parcel.writeString(url)
        // Writes the detail as a nested Parcelable. A null detail is written as null and read back
        // as null.
        parcel.writeParcelable(detail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * The reads follow the write order. The class loader from CouponDetail lets readParcelable
     * find that class's creator.
     */
    constructor(source: Parcel): this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<CouponDetail>(CouponDetail::class.java.classLoader)
    )

    // Same coupon when id and room match; otherwise identity
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val other2 = other as? Coupon
        // The != checks treat null as a value, so coupons with both keys null are equal.
        if (other2 == null || other2.id != id || other2.room_id != room_id) {
            return super.equals(other)
        }

        return true
    }

    /**
     * With id and room_id both null the hash is 17·31·31 = 16337.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (room_id?.hashCode() ?: 0)
        return result
    }


}
