/*
 * Holds thirteen mutable fields, eleven nullable strings and two Longs, and passes them between
 * Android components as a Parcelable. writeToParcel flattens the fields in declaration order, and
 * the secondary constructor reads them back in that same order. The CREATOR companion hands that
 * constructor to the framework.
 */
package com.ralsanex.platform.buildinginfo.beans

import android.os.Parcel
import android.os.Parcelable

data class SkuTransferField(
        var city: String? = "",// 城市
        var hid: String? = "",// 楼盘id
        var name: String? = "",// 楼盘名称
        var area_name: String? = "",// 地区名称
        var district_name: String? = "",// 板块名称
        var saletext: String? = "", //  在售状态文案
        var salestate: String? = "", // 在售状态
        var pic: String? = "",// 楼盘图片
        var servertime: Long = 0,// 楼盘服务器时间
        var house_unique_id: String? = "", // 楼盘uniqueid
        var page: String? = "", // 当前页面
        var elapsedRealtime: Long = 0,//进入当前页面的消耗时间
        var pageSource: String? = ""// 页面来源
) : Parcelable {

    /**
     * Values are matched by position only, so adding, removing or reordering a field on one side
     * without the same change here shifts every later value onto the wrong property.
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
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(hid)
        parcel.writeString(name)
        parcel.writeString(area_name)
        parcel.writeString(district_name)
        parcel.writeString(saletext)
        parcel.writeString(salestate)
        parcel.writeString(pic)
        // Both Longs sit at fixed slots, ninth and twelfth, to match the two readLong calls in the
        // parcel constructor.
        parcel.writeLong(servertime)
        parcel.writeString(house_unique_id)
        parcel.writeString(page)
        parcel.writeLong(elapsedRealtime)
        parcel.writeString(pageSource)
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuTransferField> {
        override fun createFromParcel(parcel: Parcel): SkuTransferField {
            return SkuTransferField(parcel)
        }

        /**
         * Gives the framework an array of the requested size with every slot null, ready to be
         * filled.
         */
        override fun newArray(size: Int): Array<SkuTransferField?> {
            return arrayOfNulls(size)
        }
    }
}
