package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.ui.home.model.SheQun
import com.ralsanex.platform.ui.home.model.VrTakeLook
import kotlin.collections.List

/**
 * 楼盘详情中部信息：优惠、看房团、户型、微信群
 */
class BuildingInfoMiddle {

    class Activity

    class Circle

    class CarTicket

    class SpecialCar

    class HName

    data class NewTicket(
            val ticket_status: String?
    )

    data class BuildingInfoCoupon(
            val list: MutableList<CouponListBean>?
    )

    data class WeiGuanBean(
            val city_look: CityLook?
    )

    data class CityLook(
            val shequn: SheQun?
    )

    data class HouseType(
            val hid: String?,
            val city: String?,
            val seq: String?,
            val type: String?,
            val title: String?,
            val desc: String?,
            val pic_m: String?,
            val main_housetype: String?,
            val room_parlor_toilet_desc: String?,
            val sale_status: String?,
            val area_value: String?,
            val hx_direction: String?,
            val hx_price_sum: String?,
            val price_unit: String?,
            val tags_name: List<String>?,
            val is_vr: String?,
            val vr_id: String?,
            val vr_url: String?,
            val vr_is_take_look: String?,
            val vr_take_look: VrTakeLook?
    )

    data class SpecialHouse(
            val house_number: String?,
            val huxing: String?,
            val building_area: String?,
            val price: String?,
            val real_price: String?,
            val link: String?
    )

    enum class SpecialOfferType {
        SPECIALCAR, COUPON, ACTIVITY, DIVIDE, FREE_TICKET, NEW_TICKET
    }

    data class TrickSpecialOffer(
            val model: SpecialOfferType?,
            val coupon: BuildingInfoCoupon? = null,
            val city: String? = null,
            val hid: String? = null
    )
}
