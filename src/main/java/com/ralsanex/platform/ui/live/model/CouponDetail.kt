package com.ralsanex.platform.ui.live.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Detail of a live-room coupon: the ticket (value, stock, takers) or the discount (type, text, prices) with its validity period and the house it belongs to.
 */
data class CouponDetail(
    val activity_id: String?,
    val title: String?,
    val desc: String?,
    val hid: String?,
    val city: String?,
    val project_name: String?,
    val activity_type: String?,
    val ticket_value: String?,
    val all_ticket_value: String?,
    val surplus_num: String?,
    val receive: String?,
    val discount_type: String?,
    val discount_text: String?,
    val real_price: String?,
    val sell_price: String?,
    val start_time: String?,
    val end_time: String?
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly: activity_id, title, desc, hid, city, project_name, activity_type, ticket_value, all_ticket_value, surplus_num, receive, discount_type, discount_text, real_price, sell_price, start_time, end_time.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activity_id)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(hid)
        parcel.writeString(city)
        parcel.writeString(project_name)
        parcel.writeString(activity_type)
        parcel.writeString(ticket_value)
        parcel.writeString(all_ticket_value)
        parcel.writeString(surplus_num)
        parcel.writeString(receive)
        parcel.writeString(discount_type)
        parcel.writeString(discount_text)
        parcel.writeString(real_price)
        parcel.writeString(sell_price)
        parcel.writeString(start_time)
        parcel.writeString(end_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponDetail> {
        override fun createFromParcel(parcel: Parcel): CouponDetail {
            return CouponDetail(parcel)
        }

        override fun newArray(size: Int): Array<CouponDetail?> {
            return arrayOfNulls(size)
        }
    }
}
