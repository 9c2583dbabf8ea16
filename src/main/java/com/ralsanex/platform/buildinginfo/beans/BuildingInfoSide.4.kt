package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.searchhouse.bean.v2.EtcEntity

/**
 * Groups the nested data classes that describe one building listing; holds no state of its own.
 */
class BuildingInfoSide {
  /**
   * All four fields are nullable strings with no defaults, so each must be passed explicitly, even
   * if only as null.
   */
  data class Price(
    val price_type: String?,
    val price: String?,
    val unit: String?,
    val price_display: String?
  )

  /**
   * Every field except item_view_type and special_desc is nullable and defaults to null, so an
   * instance can be built with no arguments and any subset of fields. Most numeric-looking values
   * (price_avg, clicks, house_count, coordinates) are kept as String and must be parsed by the
   * caller. item_view_type defaults to 3 when no value is given, and special_desc defaults to an
   * empty string rather than null.
   */
  data class HotHouse(
    val keyid: String? = null,
    val site: String? = null,
    val hid: String? = null,
    val district_name: String? = null,
    val opentime: String? = null,
    val opentime_desc: String? = null,
    val delivertime: String? = null,
    val delivertime_desc: String? = null,
    val support_car: String? = null,
    val name: String? = null,
    val address: String? = null,
    val city_cn: String? = null,
    val city: String? = null,
    val price_display: String? = null,
    val pic_s: String? = null,
    val pic_s320: String? = null,
    val salestate_name: String? = null,
    val oldname: String? = null,
    val special: String? = null,
    val clicks: String? = null,
    val salestate: String? = null,
    val main_housetype: String? = null,
    val tags_id: String? = null,
    val coordx2: String? = null,
    val coordy2: String? = null,
    val developer: String? = null,
    val saleaddress: String? = null,
    val area_name: String? = null,
    val district: String? = null,
    val licence: String? = null,
    val esf_id: String? = null,
    val property_company: String? = null,
    val price_avg: String? = null,
    val phone_extension: String? = null,
    val all_house_type: String? = null,
    val coupon_name: String? = null,
    val kft_system_type_name: String? = null,
    val kft_title: String? = null,
    val kft_str: String? = null,
    val house_count: String? = null,
    val lottery_draw_putong: String? = null,
    val tags_name :List<String>?=null,
    val show_type :String? = null,
    val lottery_draw_gangxu :String? = null,
    val housepurchase_str  :String? = null,
    val is_shipin  :String? = null,
    val is_vr  :String? = null,
    val title :String? = null,
    val price :Price? = null,
    val imp_url :String? = null,
    val imp_url_leju  :String? = null,
    val type  :String? = null,
    val url  :String? = null,

    val item_view_type  :Int = 3,
    val building_area  :String? = null,
    val sale_state  :String? = null,
    val etc: EtcEntity? = null,
    val is_cjms  :String? = null,

    val has_review :String? = null,
    val has_coupon :String? = null,
    val has_etc :String? = null,
    val cover  :String? = null,
    val ticket_title :String? = null,

    val mianji :String? = null,
    val score :String? = null,
    val house_unique_id :String? = null,
    val has_ticket :String? = null,
    val special_desc:String = ""
  )

}
