/*
 * Models a building listing's side data as a tree of data classes. BuildingInfoSide holds the flat
 * listing fields plus nullable lists of questions, comments, nearby and hot listings, transport
 * surroundings and EtcBean entries. Almost every field is a String, including counts, coordinates,
 * flags and prices, so any arithmetic or comparison needs parsing where the value is used. Around
 * reports its item kind through HouseListItemType by implementing TrickAdapterItem, and
 * TrickHouseList pairs HotHouse or Around lists with such a kind and a section title. EtcBean
 * nests EtcX, which nests SkuData; all three use var fields with defaults, so each can be built
 * empty and filled in later.
 */
package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.ad.AdBean
import com.ralsanex.platform.searchhouse.bean.v2.EtcEntity
import kotlin.collections.List

/**
 * hid and salestate are the only constructor parameters that are non-null and have no default, so
 * every construction must supply them. When omitted, salehouse, news and salepromote fall back to
 * empty lists and errno falls back to an empty string. The other lists stay nullable and must be
 * null-checked. As a data class, equals and hashCode compare all constructor properties, and
 * nested lists are compared element by element, so two instances that differ in any single field
 * are unequal.
 */
data class BuildingInfoSide(
        val city_name: String?,
        val ask_total: String?,
        val ask_list: List<AskList>?,
        val city_status: String?,
        val comments: Comments?,
        val around: List<Around>?,
        val hot_house: List<HotHouse>?,
        val aead: ArrayList<AdBean.AeBean>?,
        val ask_list_isopen: String?,
        val ask_list_title: String?,
        val comments_isopen: String?,
        val comments_title: String?,
        val map: String?,
        //交通配套数据
        val surround: List<Surround>?,
        val salehouse: List<HouseListItemBean> = listOf(),
        val news: List<ProjNews> = listOf(),
        val salepromote: List<SaleProLabel> = listOf(),
        val errno: String = "",
        val hid: String,
        val salestate: String,
        val keyid: String?,
        val name: String?,
        val oldname: String?,
        val site: String?,
        val price_avg: String?,
        val opentime: String?,
        val address: String?,
        val opentime_desc: String?,
        val cover: String?,
        val pic_s: String?,
        val pic_s320: String?,
        val cj: String?,
        val sj: String?,
        val sh: String?,
        val clicks: String?,
        val ranking: String?,
        val deliverhouse_num: String?,
        val price_display: String?,
        val is_vip: String?,
        val has_vr: String?,
        val show: String?,
        val bbs: String?,
        val bbs_nums: String?,
        val cj_ermas: String?,
        val vr_ermas: String?,
        val renqi: String?,
        val hot: String?,
        val black_hats: String?,
        val display: String?,
        val clicks_cost: String?,
        val main_id: String?,
        val main_housetype: String?,
        val archtype: String?,
        val is_uv_new: String?,
        val short_address: String?,
        val main_themes: String?,
        val saleaddress: String?,
        val district_name: String?,
        val aid: String?,
        val area_name: String?,
        val max_building_area_reduce: String?,
        val jzt_name: String?,
        val is_top: String?,
        val gznumber: String?,
        val coordy: String?,
        val coordx: String?,
        val coordy2: String?,
        val coordx2: String?,
        val focus: String?,
        val y_search_url: String?,
        val pic_s281: String?,
        val coordx_coordy: String?,
        val ma_s: String?,
        val price: String?,
        val city_cn: String?,
        val is_renqi: String?,
        val hometype_name: String?,
        val configure: String?,
        val building_area_reduce: String?,
        val renqi_district_hot: String?,
        val renqi_hot: String?,
        val complex_no: String?,
        val renqi_city_hot: String?,
        val count_ugc_gapid: String?,
        val is_zycj: String?,
        val zx_wiki_url: String?,
        val zx_ermas: String?,
        val renqi_display: String?,
        val uv: String?,
        val main_housetype_info: String?,
        val develop_company: String?,
        val address_explain: String?,
        val hom_addtime: String?,
        val hid_complex_no: String?,
        val is_renqi_hot: String?,
        val property_default_company_duration: String?,
        val etc_list: List<EtcBean>?
) {
    // Response envelope fields; they are read-only and left out of equals/hashCode/toString.
    var data: BuildingInfoSide? = null
        // These four live in the class body rather than the constructor, so copy() does not carry
        // them: a copy starts with null in each. The setters are private and nothing in this class
        // assigns them, so Kotlin code outside the class can read them but never set them. Because
        // data is typed BuildingInfoSide?, an envelope can nest a second full instance.
        private set
    var error_code: String? = null
        private set
    var error_msg: String? = null
        private set
    var request: String? = null
        private set

    // answer_count, comment_count and faq_count arrive as nullable strings. A caller doing
    // arithmetic or sorting must parse them and decide what a null or non-numeric value means.
    // Sorting the raw strings puts "10" before "9".
    data class AskList(
            val title: String?,
            val content: String?,
            val questionid: String?,
            val answer_count: String?,
            val comment_count: String?,
            val faq_count: String?
    )

    // Nothing ties comment_total to comment_list.size, so the two can disagree. The list also has
    // three states to handle: null, empty and filled.
    data class Comments(
            val comment_total: String?,
            val comment_list: List<Comment>?
    ) {
        /**
         * Every field is nullable, image included; image is a list of strings. time and date are
         * two separate strings, and nothing checks that they describe the same moment.
         */
        data class Comment(
                val review_id: String?,
                val key: String?,
                val name: String?,
                val uid: String?,
                val icon: String?,
                val time: String?,
                val date: String?,
                val up: String?,
                val review: String?,
                val child_total: String?,
                val image: List<String>?
        )
    }

    // The ordinals are AROUND 0, HOT_HOUSE 1 and NON 2. Around uses AROUND's ordinal as its
    // default item_view_type, while HotHouse defaults to 3, which is not the ordinal of any
    // constant here.
    enum class HouseListItemType {
        /**
         * Reordering or inserting constants shifts the ordinals. Putting a new constant first
         * would change AROUND's ordinal from 0 to 1, and with it the default item_view_type of
         * every Around built without an explicit value.
         */
        AROUND, HOT_HOUSE, NON
    }

    // A nearby listing that implements TrickAdapterItem. Ten fields are non-null without defaults
    // and must always be given: building_area, house_image, house_type, house_name, newsid,
    // house_id, house_address, house_distance, house_average and house_average_suffix. Only
    // item_view_type and is_cjms have defaults, 0 and "". item_view_type takes part in equals, so
    // two Arounds with the same data but different view types are unequal.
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
            val has_ticket: String?,
            val house_image: String,//图片
            val house_coordinate: BuildingCoordinate?,//位置坐标
            val house_type: String,
            val house_name: String,//楼盘名称
            val newsid: String,
            val house_id: String,//楼盘id
            val house_address: String,
            val house_distance: String,//距离中心点公里数
            val house_average: String,//楼盘均价
            val house_average_suffix: String//楼盘均价类型
    ):TrickAdapterItem{
        // Returns AROUND as a constant and ignores item_view_type. A copy built with a different
        // item_view_type still reports AROUND here.
        override fun getModelType(): HouseListItemType = HouseListItemType.AROUND
        // The return type is nullable, but this always returns an empty string. Callers get ""
        // rather than null, so a null check on the title never fires for an Around.
        override fun getDivideTitle(): String? = ""
    }

    // Shared by Around.price and HotHouse.price. The raw price, its unit and a display form are
    // separate strings, and nothing keeps price_display consistent with price and unit.
    data class Price(
            val price_type: String?,
            val price: String?,
            val unit: String?,
            val price_display: String?
    )

    // A hot-sale listing. Unlike Around, every parameter has a default, so HotHouse() with no
    // arguments is valid and any omitted field is null. The exceptions are item_view_type, which
    // defaults to 3, and special_desc, which defaults to an empty string and is the only non-null
    // text field. HotHouse does not implement TrickAdapterItem, but TrickHouseList can pair a list
    // of them with a modelType.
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

    /**
     * Has no properties, so whatever fields the open_poster_config value carries are not kept on
     * this type.
     */
    // Declared with no properties, so whatever content arrives for open_poster_config is not kept.
    // Only an instance of the class is available.
    class OpenPosterConfig {

    }

    /**
     * Every field has a default, so Kotlin also generates a no-argument constructor and any field
     * absent from the source data keeps its default instead of being null. Text fields default to
     * an empty string, lists to an empty list, and house_vr_search_sign to 0.
     */
    // Unlike the outer class, every field here is non-null. A parser that fills it from input
    // lacking a field may fail, or may leave a null in a field Kotlin treats as non-null.
    /**
     * 楼盘主信息
     */
    data class EtcBean(
            var cover: String = "",
            var address: String = "",
            var archtype: String = "",
            var area_name: String = "",
            var b_status: String = "",
            var building_area: String = "",
            var business_ad_flag: String = "",
            var city_cn: String = "",
            var city: String = "",
            var clicks: String = "",
            var coordx2: String = "",
            var coordy2: String = "",
            var coupon_name: String = "",
            var delivertime: String = "",
            var delivertime_desc: String = "",
            var developer: String = "",
            var district: String = "",
            var district_name: String = "",
            var esf_id: String = "",
            var etc: EtcX = EtcX(),
            var has_goods: String = "",
            var has_house_source: String = "",
            var has_licence: String = "",
            var has_pin_goods: String = "",
            var hid: String = "",
            var hometype_name: String = "",
            var house_brand_hall_info: String = "",
            var house_commercial_details_control: List<Any> = listOf(),
            var house_direct_call_phone: String = "",
            var house_directly_sale_search_sign: String = "",
            var house_excellent_search_sign: String = "",
            var house_level: String = "",
            var house_rank_score: String = "",
            var house_salephones: String = "",
            var house_unique_id: String = "",
            var house_vr_search_sign: Int = 0,
            var is_bjx: String = "",
            var is_cjms: String = "",
            var is_competing: String = "",
            var is_house_review: String = "",
            var is_jzt: String = "",
            var is_vr: String = "",
            var keyid: String = "",
            var kft_str: String = "",
            var kft_system_type_name: String = "",
            var kft_title: String = "",
            var licence: String = "",
            var main_housetype: String = "",
            var main_housetype_dict: String = "",
            var name: String = "",
            var oldname: String = "",
            var open_poster_config: OpenPosterConfig = OpenPosterConfig(),
            var open_poster_status: String = "",
            var opentime: String = "",
            var opentime_desc: String = "",
            var phone_extension: String = "",
            var pic_s: String = "",
            var pic_s320: String = "",
            var price_avg: String = "",
            var price_display: String = "",
            var price_display_info: String = "",
            var property_company: String = "",
            var property_duration: String = "",
            var saleaddress: String = "",
            var saleshouse_range_hours: String = "",
            var salestate: String = "",
            var salestate_name: String = "",
            var salestateorder: String = "",
            var site: String = "",
            var sj_status: String = "",
            var special: String = "",
            var spring_work_end: String = "",
            var spring_work_start: String = "",
            var support_car: String = "",
            var tags_id: String = "",
            var tags_name: List<String> = listOf()
    ) {
        // Hand-written replacement for the generated toString, using the same "EtcBean(name=value,
        // ...)" form and field order. Unlike the generated version, it does not follow changes to
        // the constructor, so adding, removing or renaming a field needs a matching edit here.
        // Nested values print through their own toString: etc and its sku_data print their fields,
        // but open_poster_config is a plain class and prints only its class name and identity
        // hash.
        override fun toString(): String {
            return "EtcBean(cover=$cover, address=$address, archtype=$archtype, area_name=$area_name, b_status=$b_status, building_area=$building_area, business_ad_flag=$business_ad_flag, city_cn=$city_cn, city=$city, clicks=$clicks, coordx2=$coordx2, coordy2=$coordy2, coupon_name=$coupon_name, delivertime=$delivertime, delivertime_desc=$delivertime_desc, developer=$developer, district=$district, district_name=$district_name, esf_id=$esf_id, etc=$etc, has_goods=$has_goods, has_house_source=$has_house_source, has_licence=$has_licence, has_pin_goods=$has_pin_goods, hid=$hid, hometype_name=$hometype_name, house_brand_hall_info=$house_brand_hall_info, house_commercial_details_control=$house_commercial_details_control, house_direct_call_phone=$house_direct_call_phone, house_directly_sale_search_sign=$house_directly_sale_search_sign, house_excellent_search_sign=$house_excellent_search_sign, house_level=$house_level, house_rank_score=$house_rank_score, house_salephones=$house_salephones, house_unique_id=$house_unique_id, house_vr_search_sign=$house_vr_search_sign, is_bjx=$is_bjx, is_cjms=$is_cjms, is_competing=$is_competing, is_house_review=$is_house_review, is_jzt=$is_jzt, is_vr=$is_vr, keyid=$keyid, kft_str=$kft_str, kft_system_type_name=$kft_system_type_name, kft_title=$kft_title, licence=$licence, main_housetype=$main_housetype, main_housetype_dict=$main_housetype_dict, name=$name, oldname=$oldname, open_poster_config=$open_poster_config, open_poster_status=$open_poster_status, opentime=$opentime, opentime_desc=$opentime_desc, phone_extension=$phone_extension, pic_s=$pic_s, pic_s320=$pic_s320, price_avg=$price_avg, price_display=$price_display, price_display_info=$price_display_info, property_company=$property_company, property_duration=$property_duration, saleaddress=$saleaddress, saleshouse_range_hours=$saleshouse_range_hours, salestate=$salestate, salestate_name=$salestate_name, salestateorder=$salestateorder, site=$site, sj_status=$sj_status, special=$special, spring_work_end=$spring_work_end, spring_work_start=$spring_work_start, support_car=$support_car, tags_id=$tags_id, tags_name=$tags_name)"
        }
    }

    /**
     * 楼盘详情
     */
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

    // All four fields are non-null with no defaults, so every one must be supplied. start_time and
    // end_time are strings, so any ordering or range check on them needs parsing first. Comparing
    // the raw text gives the right order only if both values use the same fixed-width format.
    data class SpecialBean(
            val end_time: String,
            val real_name: String,
            val real_type: String,
            val start_time: String
    )

    /**
     * SkuData is a nested, not inner, class, so a SkuData can be built without any BuildingInfoSide
     * instance, and it holds no reference to one.
     */
    // One SKU (a single unit on sale) of a building listing.
    data class SkuData(
            var building: String = "",
            var building_area: String = "",
            var create_time: String = "",
            var current_price: String = "",
            var discont_deduction: String = "",
            var discount_type: Int = 0,
            var goods_attribute: String = "",
            var goods_id: String = "",
            var house_discount: String = "",
            var house_type: String = "",
            var id: String = "",
            var name: String = "",
            var original_price: String = "",
            var price: String = "",
            var product_id: String = "",
            var properties: String = "",
            var properties_name: String = "",
            var pushed_tmall: Int = 0,
            var quantity: Int = 0,
            var room_sn: String = "",
            var sku_discount: String = "",
            var sku_id: String = "",
            var sku_outerid: String = "",
            var status: Int = 0,
            var tmall_num_iid: Long = 0,
            var unique_id: String = "",
            var unit_sn: String = "",
            var update_time: String = "",
            var usable_area: String = ""
    )

    //热销楼盘数组 Hot sale house list data
    data class TrickHouseList(
            val modelType: BuildingInfoSide.HouseListItemType,
            val hotHouse: List<HotHouse>? = null,
            val around: List<Around>? = null,
            val divide_title: String?)

    //交通配套数据 Transportation data
    data class Surround(
            val total: String?,
            val name: String?,
            val data: List<MapItem>?,
            val type: String?
    )

    //基础 item配套设施地址列表
    data class MapItem(
            val name: String?,
            val distance: String?,
            val address: List<String>?
    )

}
