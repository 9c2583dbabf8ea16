package com.ralsanex.platform.buildinginfo.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralsanex.platform.ui.home.model.VrTakeLook
import kotlin.collections.List

/**
 * 楼盘详情基础信息
 */
class BuildingInfoBasic() : Parcelable {

    /** The payload of the building-info response; the outer object is the response wrapper. */
    var data: BuildingInfoBasic? = null
    var name: String? = null
    var info: Info? = null

    class Info(@field:SerializedName("is_bussiness") private val bussiness: String?) {
        /** "1" for a commercial (business) building. */
        fun is_bussiness(): String? = bussiness
    }

    /** One picture of the top banner: type 1 vr, 2 video, 3 house type, 4 picture, 5 short video. */
    data class TrickBanner(
            val type: Int,
            val typeName: String?,
            val subTypeName: String?
    )

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        val business = parcel.readString()
        info = if (parcel.readInt() == 1) Info(business) else null
        data = parcel.readParcelable(BuildingInfoBasic::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(info?.is_bussiness())
        parcel.writeInt(if (info != null) 1 else 0)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BuildingInfoBasic> {
        override fun createFromParcel(parcel: Parcel): BuildingInfoBasic = BuildingInfoBasic(parcel)

        override fun newArray(size: Int): Array<BuildingInfoBasic?> = arrayOfNulls(size)
    }

    data class Vr(
            val vr_id: String?,
            val hid: String?,
            val site: String?,
            val url: String?,
            val link: String?,
            val img: String?,
            val pic_url: String?,
            val share_pic: String?,
            val title: String?,
            val desc: String?,
            val vr_is_take_look: String?,
            val vr_take_look: VrTakeLook?
    )

    data class DetailHouseRank(
            val class_name: String?,
            val class_sub_name: String?,
            val order: String?
    )

    data class SortCouponData(
            val id: String?,
            val hid: String?,
            val city: String?,
            val title: String?,
            val desc: String?,
            val amount_name: String?,
            val time_display: String?,
            val activity_status: String?,
            val countdown_timestamp: String?,
            val url: String?,
            val appid: String?,
            val path: String?,
            val house_list_url: String?,
            val house_num: String?,
            val sell_num: String?,
            val user_num: String?,
            val house: List<House>?
    )

    data class House(
            val num: String?,
            val hx: String?,
            val area: String?,
            val url: String?
    )
}
