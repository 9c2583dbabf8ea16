package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.searchhouse.bean.v2.EtcEntity

class BuildingInfoSide {

    /**
     * Always null as written: it is a private val with an initializer and no setter, so nothing in
     * this class can assign a list to it.
     */
    private val around:List<Around>? = null

    /**
     * Rows tag themselves with the ordinal of one of these values, so reordering or inserting
     * entries changes the Int that item_view_type stores.
     */
    enum class HouseListItemType {
        AROUND, HOT_HOUSE, NON
    }

    /**
     * An Around row defaults its view type to AROUND's ordinal, 0; building_area is the only
     * property that cannot be null.
     */
    data class Around
    constructor(
            val hid: String?,
            val salestate:String?,
            val price_avg: String?,
            val coupon_name: String?,
            val phone_extension: String?,
            val site: String?,
            val name: String?,
            val type: String?,
            val url: String?,
            val pic_s320: String?,
            val pic_thumb: String?,
            val city_cn: String?,
            val special:String?,
            val price_display: String?,
            val area_name: String?,
            val district_name: String?,
            val tags_id: String?,
            val  salestate_name:String?,
            val  price_display_info:String?,
            val close_price: String?,
            val city: String?,
            val kft_system_type_name: String?,
            val opentime: String?,
            val is_shipin: String?,
            val tags_name: List<String>?,
            val show_type: String?,
            val title: String?,
            val all_house_type: String?,
            val price: Price?,
            val district: String?,
            val imp_url: String?,
            val imp_url_leju: String?,
            val is_vr: String?,

            val item_view_type: Int = HouseListItemType.AROUND.ordinal,

            val building_area: String,

            val sale_state: String?,


            val etc: EtcEntity?,

            val is_cjms: String? = "",
            val has_review: String?,
            val has_ticket: String?
    )



}
