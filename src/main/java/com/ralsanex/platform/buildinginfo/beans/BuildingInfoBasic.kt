package com.ralsanex.platform.buildinginfo.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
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

        var id: String? = null
        var hid: String? = null
        var city: String? = null
        var city_cn: String? = null
        var name: String? = null
        var cover: String? = null
        var special: String? = null
        var district_name: String? = null
        var building_area: String? = null
        var hometype_name: String? = null
        var salestate: String? = null
        var saletext: String? = null
        var brand_hall_logo: String? = null
        var price: Price? = null
        var coordx: String? = null
        var coordy: String? = null
        var tel400: String? = null
        var tel_type: String? = null
        var licence: String? = null
        var main_housetype: String? = null
        var saleaddress: String? = null
        var developer: String? = null
        var opentime: String? = null
        /** The ordinary page's address line and feature tags. */
        var address: String? = null
        var tags: List<String>? = null
    }

    /** The price block of the business page: a number with its type and unit, or a display text. */
    class Price {
        var price: String? = null
        var price_display: String? = null
        var price_type: String? = null
        var unit: String? = null
        var is_show_district_price: String? = null
        var district_price: String? = null
        var is_show_reference_price: String? = null
        var reference_price: String? = null
        var price_expire_date_desc: String? = null
    }

    /** Modules of the business page: "0" in an *_isopen flag hides the module, *_title names it. */
    var info_isopen: String? = null
    var info_title: String? = null
    var map_isopen: String? = null
    var map_title: String? = null
    var business_cover: BusinessCover? = null
    var house_coupon: HouseCoupon? = null
    var top_media: TopMedia? = null
    /** The ordinary page's top pictures, in the order the banner shows them. */
    var banner: List<BannerPic>? = null

    /** One picture of the ordinary page's banner: its TrickBanner type, type name and sub-type name. */
    class BannerPic {
        var type: Int = 0
        var type_name: String? = null
        var sub_type_name: String? = null
        var pic: String? = null
    }

    /** The cover layer a business building opens with: its share texts and its address. */
    class BusinessCover {
        var cover: String? = null
        var share_layer: ShareLayer? = null
        var house_adress: HouseAddress? = null
    }

    class ShareLayer {
        var share_pic: String? = null
        var share_title: String? = null
        var share_content: String? = null
    }

    class HouseAddress {
        var address: String? = null
        var coordx: String? = null
        var coordy: String? = null
    }

    /** The coupons of the business page: the top block, the layered sheet and the sorted modules. */
    class HouseCoupon {
        var top_coupon: TopCoupon? = null
        var layer_coupon: LayerCoupon? = null
        var sort_coupon: SortCoupon? = null
    }

    class SortCoupon {
        var che_ticket: List<CouponList>? = null
        var sort_xuanfang_isopen: String? = null
        var sort_xuanfang_title: String? = null
        var sort_xuanfang: List<SortCouponData>? = null
        var car_seat_isopen: String? = null
        var car_seat_title: String? = null
        var car_seat: List<SortCouponData>? = null
        var shake_house_isopen: String? = null
        var shake_house_title: String? = null
        var shake_house: List<SortCouponData>? = null
        var lot_number_open: String? = null
        var lot_number_title: String? = null
        var lot_number: List<SortCouponData>? = null
        var twitter_isopen: String? = null
        var twitter_title: String? = null
        var twitter: List<SortCouponData>? = null
        var coupon_yz_isopen: String? = null
        var coupon_yz_title: String? = null
        var coupon_yz: List<SortCouponData>? = null
        var xuanfang_isopen: String? = null
        var xuanfang_title: String? = null
        var xuanfang: List<SortCouponData>? = null
    }

    /** The top media block: headline banner, VR, video, pictures and floor plans. */
    class TopMedia {
        var lunbo: List<LunBo>? = null
        var vr: Vr? = null
        var pic: Pic? = null
        var hx: Hx? = null
        var video: Video? = null
    }

    class LunBo {
        var title: String? = null
        var url: String? = null
    }

    class Pic {
        var total: String? = null
        var img: String? = null
    }

    class Hx {
        var total: String? = null
        var img: String? = null
    }

    class Video {
        var img: String? = null
        var title: String? = null
        var room_id: String? = null
        var vertical: String? = null
        var link: String? = null
        var is_pay: String? = null
        var zygw_info: ZygwInfo? = null
    }

    class ZygwInfo {
        var is_svip: String? = null
        var level_ident: String? = null
        var smile_icon: String? = null
        var logo: String? = null
        var username: String? = null
    }

    /** One tab of the top media block; type is "vr", "video", "pic" or "hx". */
    data class TopMediaTrick(
            val type: String?,
            val vr: Vr? = null,
            val video: Video? = null,
            val pic: Pic? = null,
            val hx: Hx? = null
    )

    /** One picture of the top banner: type 1 video, 2 vr, 3 picture (its category in subTypeName), 4 house type, 5 short video. */
    data class TrickBanner(
            val type: Int,
            val typeName: String?,
            val subTypeName: String?
    )

    /** Parcelled as its JSON, so every member reaches the page it is handed to. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BuildingInfoBasic> {
        override fun createFromParcel(parcel: Parcel): BuildingInfoBasic =
                Gson().fromJson(parcel.readString(), BuildingInfoBasic::class.java)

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
