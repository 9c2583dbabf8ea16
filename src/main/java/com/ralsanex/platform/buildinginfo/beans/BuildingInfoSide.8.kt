package com.ralsanex.platform.buildinginfo.beans

/**
 * 楼盘详情
 */
class BuildingInfoSide {
    /**
     * The only state is a nullable reference to this same type, starting as null; nothing shown
     * assigns it, so any chain through it stays null until some outside code sets it.
     */
    private var data: BuildingInfoSide? = null

    /**
     * 楼盘主信息
     */
    class EtcBean {
        private var cover: String? = null
        private var address: String? = null
        private var archtype: String? = null
        private var area_name: String? = null
        private var b_status: String? = null
        private var building_area: String? = null
        private var business_ad_flag: String? = null
        private var city_cn: String? = null
        private var city: String? = null
        private var clicks: String? = null
        private var coordx2: String? = null
        private var coordy2: String? = null
        private var coupon_name: String? = null
        private var delivertime: String? = null
        private var delivertime_desc: String? = null
        private var developer: String? = null
        private var district: String? = null
        private var district_name: String? = null
        private var esf_id: String? = null
        /**
         * This field holds the extra product details; it stays null until assigned, unlike the
         * fields inside EtcX, which never are.
         */
        private var etc: EtcX? = null
        private var has_goods: String? = null
        private var has_house_source: String? = null
        private var has_licence: String? = null
        private var has_pin_goods: String? = null
        private var hid: String? = null
        private var hometype_name: String? = null
        private var house_brand_hall_info: String? = null
        /**
         * The element type is left as a star projection, so items can be read only as Any? and
         * nothing can be added through this type.
         */
        private var house_commercial_details_control: List<*>? = null
        private var house_direct_call_phone: String? = null
        private var house_directly_sale_search_sign: String? = null
        private var house_excellent_search_sign: String? = null
        private var house_level: String? = null
        private var house_rank_score: String? = null
        private var house_salephones: String? = null
        private var house_unique_id: String? = null
        /**
         * This is the one non-nullable field in the class; it starts at 0 rather than null, so
         * "not set" and an explicit zero cannot be told apart.
         */
        private var house_vr_search_sign: Int = 0
        private var is_bjx: String? = null
        private var is_cjms: String? = null
        private var is_competing: String? = null
        private var is_house_review: String? = null
        private var is_jzt: String? = null
        private var is_vr: String? = null
        private var keyid: String? = null
        private var kft_str: String? = null
        private var kft_system_type_name: String? = null
        private var kft_title: String? = null
        private var licence: String? = null
        private var main_housetype: String? = null
        private var main_housetype_dict: String? = null
        private var name: String? = null
        private var oldname: String? = null
        private var open_poster_config: OpenPosterConfig? = null
        private var open_poster_status: String? = null
        private var opentime: String? = null
        private var opentime_desc: String? = null
        private var phone_extension: String? = null
        private var pic_s: String? = null
        private var pic_s320: String? = null
        private var price_avg: String? = null
        private var price_display: String? = null
        private var price_display_info: String? = null
        private var property_company: String? = null
        private var property_duration: String? = null
        private var saleaddress: String? = null
        private var saleshouse_range_hours: String? = null
        private var salestate: String? = null
        private var salestate_name: String? = null
        private var salestateorder: String? = null
        private var site: String? = null
        private var sj_status: String? = null
        private var special: String? = null
        private var spring_work_end: String? = null
        private var spring_work_start: String? = null
        private var support_car: String? = null
        private var tags_id: String? = null
        private var tags_name: List<String>? = null

        /**
         * Every field is private with no accessors, so this string is the only place the shown
         * code exposes the values. It prints nulls as the text "null" and nests the text of etc
         * and open_poster_config, so if a field is added, it must be added here too to appear in
         * logs.
         */
        override fun toString(): String {
            return "EtcBean(cover=$cover, address=$address, archtype=$archtype, area_name=$area_name, b_status=$b_status, building_area=$building_area, business_ad_flag=$business_ad_flag, city_cn=$city_cn, city=$city, clicks=$clicks, coordx2=$coordx2, coordy2=$coordy2, coupon_name=$coupon_name, delivertime=$delivertime, delivertime_desc=$delivertime_desc, developer=$developer, district=$district, district_name=$district_name, esf_id=$esf_id, etc=$etc, has_goods=$has_goods, has_house_source=$has_house_source, has_licence=$has_licence, has_pin_goods=$has_pin_goods, hid=$hid, hometype_name=$hometype_name, house_brand_hall_info=$house_brand_hall_info, house_commercial_details_control=$house_commercial_details_control, house_direct_call_phone=$house_direct_call_phone, house_directly_sale_search_sign=$house_directly_sale_search_sign, house_excellent_search_sign=$house_excellent_search_sign, house_level=$house_level, house_rank_score=$house_rank_score, house_salephones=$house_salephones, house_unique_id=$house_unique_id, house_vr_search_sign=$house_vr_search_sign, is_bjx=$is_bjx, is_cjms=$is_cjms, is_competing=$is_competing, is_house_review=$is_house_review, is_jzt=$is_jzt, is_vr=$is_vr, keyid=$keyid, kft_str=$kft_str, kft_system_type_name=$kft_system_type_name, kft_title=$kft_title, licence=$licence, main_housetype=$main_housetype, main_housetype_dict=$main_housetype_dict, name=$name, oldname=$oldname, open_poster_config=$open_poster_config, open_poster_status=$open_poster_status, opentime=$opentime, opentime_desc=$opentime_desc, phone_extension=$phone_extension, pic_s=$pic_s, pic_s320=$pic_s320, price_avg=$price_avg, price_display=$price_display, price_display_info=$price_display_info, property_company=$property_company, property_duration=$property_duration, saleaddress=$saleaddress, saleshouse_range_hours=$saleshouse_range_hours, salestate=$salestate, salestate_name=$salestate_name, salestateorder=$salestateorder, site=$site, sj_status=$sj_status, special=$special, spring_work_end=$spring_work_end, spring_work_start=$spring_work_start, support_car=$support_car, tags_id=$tags_id, tags_name=$tags_name)"
        }
    }

    /**
     * 附加信息
     */
    data class EtcX(
        var now_time: String = "",
        var over_time: String = "",
        var product_id: String = "",
        var product_name: String = "",
        var product_type: String = "",
        var sku_data: SkuData = SkuData(),
        var title: String = "",
        var url: String = ""
    )

    /**
     * This class declares no members, so every instance carries no state and toString shows only
     * the class name and identity hash.
     */
    class OpenPosterConfig {

    }
}
