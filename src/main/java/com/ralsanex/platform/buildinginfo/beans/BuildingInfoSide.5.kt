package com.ralsanex.platform.buildinginfo.beans

/**
 * Holder for building-info bean types; the outer class has no members of its own, so its nested
 * classes are used only through this name.
 */
class BuildingInfoSide {
    /**
     * Has no properties, so whatever fields the open_poster_config value carries are not kept on
     * this type.
     */
    class OpenPosterConfig

    /**
     * Every constructor parameter is non-nullable and has no default, so each value must be
     * supplied and none may be null. Most fields are String even where the name suggests a number,
     * time or flag; house_vr_search_sign is the one Int. Snake_case names are kept as given, so
     * any name-based mapping must match them exactly.
     */
    class EtcBean(
        var cover: String,
        var address: String,
        var archtype: String,
        var area_name: String,
        var b_status: String,
        var building_area: String,
        var business_ad_flag: String,
        var city_cn: String,
        var city: String,
        var clicks: String,
        var coordx2: String,
        var coordy2: String,
        var coupon_name: String,
        var delivertime: String,
        var delivertime_desc: String,
        var developer: String,
        var district: String,
        var district_name: String,
        var esf_id: String,
        var etc: EtcX,
        var has_goods: String,
        var has_house_source: String,
        var has_licence: String,
        var has_pin_goods: String,
        var hid: String,
        var hometype_name: String,
        var house_brand_hall_info: String,
        var house_commercial_details_control: List<Any>,
        var house_direct_call_phone: String,
        var house_directly_sale_search_sign: String,
        var house_excellent_search_sign: String,
        var house_level: String,
        var house_rank_score: String,
        var house_salephones: String,
        var house_unique_id: String,
        var house_vr_search_sign: Int,
        var is_bjx: String,
        var is_cjms: String,
        var is_competing: String,
        var is_house_review: String,
        var is_jzt: String,
        var is_vr: String,
        var keyid: String,
        var kft_str: String,
        var kft_system_type_name: String,
        var kft_title: String,
        var licence: String,
        var main_housetype: String,
        var main_housetype_dict: String,
        var name: String,
        var oldname: String,
        var open_poster_config: OpenPosterConfig,
        var open_poster_status: String,
        var opentime: String,
        var opentime_desc: String,
        var phone_extension: String,
        var pic_s: String,
        var pic_s320: String,
        var price_avg: String,
        var price_display: String,
        var price_display_info: String,
        var property_company: String,
        var property_duration: String,
        var saleaddress: String,
        var saleshouse_range_hours: String,
        var salestate: String,
        var salestate_name: String,
        var salestateorder: String,
        var site: String,
        var sj_status: String,
        var special: String,
        var spring_work_end: String,
        var spring_work_start: String,
        var support_car: String,
        var tags_id: String,
        var tags_name: List<String>
    )
}
