package com.ralsanex.platform.buildinginfo.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.ralsanex.platform.ui.home.model.VrTakeLook
import kotlinx.android.parcel.Parcelize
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

    /**
     * One group of coupons: module says how the top widget shows it, total is the count of all
     * offers (a number in a string).
     */
    @Parcelize
    data class TopCoupon(
            val module: String?,
            val total: String?,
            val list: List<CouponList>?
    ) : Parcelable

    /**
     * The layered coupons of the discount sheet: the top layer (one-key claim), the middle layer
     * (viewing offers) and the bottom layer (purchase offers). itemType 1, 2, 3 marks which layer
     * a row of the sheet shows.
     */
    @Parcelize
    data class LayerCoupon(
            val itemType: Int,
            val layer_top: TopCoupon?,
            val layer_middle: List<CouponList>?,
            val layer_bottom: List<CouponList>?
    ) : Parcelable

    /** One coupon, activity or car ticket; type is a PromotionType string name. */
    @Parcelize
    data class CouponList(
            val id: String? = null,
            val city: String? = null,
            val hid: String? = null,
            val type: String = "",
            val type_name: String? = null,
            val title: String? = null,
            val desc: String? = null,
            val des: String? = null,
            val discount_type: String? = null,
            val discount: String? = null,
            val sell_price: String? = null,
            val real_price: String? = null,
            val start_time: String? = null,
            val end_time: String? = null,
            val deadline: String? = null,
            val activity_id: String? = null,
            val activity_type: String? = null,
            val activity_number: String? = null,
            val line_id: String? = null,
            val is_has_ticket: String? = null,
            val ticket_value: String? = null,
            val b_ticket_value: String? = null,
            val all_ticket_value: String? = null,
            val url: String? = null,
            val appid: String? = null,
            val path: String? = null,
            var itemType: Int? = null
    ) : Parcelable

    /** A coupon of the building or community page: type 1 web, 2 Taobao, 3 app link, 4 mini program, 5 code. */
    data class TmallCoupon(
            val type: String?,
            val link: String?,
            val share_appid: String?,
            val share_path: String?,
            val share_title: String?,
            val command: String?
    )
}
