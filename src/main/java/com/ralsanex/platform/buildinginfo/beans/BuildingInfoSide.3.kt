package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.searchhouse.bean.v2.EtcEntity

/**
 * Response holder for the building side panel. The list fields default to empty lists and errno to
 * an empty string when the constructor call leaves them out.
 */
class BuildingInfoSide(
    val salehouse: List<HouseListItemBean> = listOf(),
    val around: List<HouseListItemBean> = listOf(),
    val news: List<ProjNews> = listOf(),
    val salepromote: List<SaleProLabel> = listOf(),
    val errno: String = ""
) {
    /**
     * item_view_type stores ordinals of this enum, so reordering or inserting constants changes
     * the stored values. For example, HOT_HOUSE is currently 1.
     */
    enum class HouseListItemType {
        AROUND,
        HOT_HOUSE,
        NON
    }


    /**
     * Almost every field is nullable and has no default, so callers must handle null. special_desc
     * is the one non-null String without a default. item_view_type defaults to HOT_HOUSE's
     * ordinal, and city and is_cjms default to an empty string.
     */
    data class HotHouse(
        val keyid: String?,
        val site: String?,
        val hid: String?,
        val district_name: String?,
        val opentime: String?,
        val opentime_desc: String?,
        val delivertime: String?,
        val delivertime_desc: String?,
        val support_car: String?,
        val name: String?,
        val address: String?,
        val city_cn: String?,
        val city: String? = "",
        val price_display: String?,
        val pic_s: String?,
        val pic_s320: String?,
        val salestate_name: String?,
        val oldname: String?,
        val special: String?,
        val clicks: String?,
        val salestate: String?,
        val main_housetype: String?,
        val tags_id: String?,
        val coordx2: String?,
        val coordy2: String?,
        val developer: String?,
        val saleaddress: String?,
        val area_name: String?,
        val district: String?,
        val licence: String?,
        val esf_id: String?,
        val property_company: String?,
        val price_avg: String?,
        val phone_extension: String?,
        val all_house_type: String?,
        val coupon_name: String?,
        val kft_system_type_name: String?,
        val kft_title: String?,
        val kft_str: String?,
        val house_count: String?,
        val lottery_draw_putong: String?,
        val tags_name: List<String>?,
        val show_type: String?,
        val lottery_draw_gangxu: String?,
        val housepurchase_str: String?,
        val is_shipin: String?,
        val is_vr: String?,
        val title: String?,
        val price: Price?,
        val imp_url: String?,
        val imp_url_leju: String?,
        val type: String?,
        val url: String?,
        val item_view_type: Int = HouseListItemType.HOT_HOUSE.ordinal,
        val building_area: String?,
        val sale_state: String?,
        val etc: EtcEntity?,
        val is_cjms: String? = "",
        val has_review: String?,
        val has_coupon: String?,
        val has_etc: String?,
        val cover: String?,
        val ticket_title: String?,
        val mianji: String?,
        val score: String?,
        val house_unique_id: String?,
        val has_ticket: String?,
        val special_desc: String
    )
}
