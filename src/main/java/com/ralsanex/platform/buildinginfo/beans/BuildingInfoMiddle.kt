/*
 * Models the middle part of a building's detail page as Gson fills it from JSON: the outer
 * object's data holds a second instance with the real modules, so readers go through data first.
 * Each module is a nullable list or object, many of them paired with an *_isopen flag and a title.
 * The Trick classes pair an enum tag with optional payloads whose defaults are null, so one value
 * can stand for any row kind of a mixed list.
 */
package com.ralsanex.platform.buildinginfo.beans

import com.google.gson.annotations.SerializedName
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.ui.home.model.SheQun
import com.ralsanex.platform.ui.home.model.VrTakeLook
import kotlin.collections.List

/**
 * 楼盘详情中部信息：优惠、看房团、户型、微信群
 */
class BuildingInfoMiddle {

    /**
     * Has no members, so Gson makes an instance for each JSON object but keeps none of its keys; a
     * list of these tells only how many entries came. The same holds for the four empty classes
     * below.
     */
    class Activity

    class Circle

    class CarTicket

    class SpecialCar

    class HName

    data class NewTicket(
            val ticket_status: String?
    )

    /**
     * A mutable list, so the coupons can be changed in place after parsing.
     */
    data class BuildingInfoCoupon(
            val list: MutableList<CouponListBean>?
    )

    data class WeiGuanBean(
            val city_look: CityLook?
    )

    data class CityLook(
            val shequn: SheQun?
    )

    /**
     * Every value, numbers and flags included, arrives as nullable text; tags_name may be null
     * rather than empty.
     */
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

    /**
     * model picks the row kind; only the payload that kind needs is passed and the rest keep their
     * null defaults, while a kind such as DIVIDE or FREE_TICKET has no payload field of its own.
     */
    data class TrickSpecialOffer(
            val model: SpecialOfferType?,
            val special_car: List<SpecialCar>? = null,
            val coupon: BuildingInfoCoupon? = null,
            val activity: List<Activity>? = null,
            val car_ticket: List<CarTicket>? = null,
            val new_ticket: NewTicket? = null,
            val city: String? = null,
            val hid: String? = null
    )

    /** The payload of the response; the outer object is the response wrapper. */
    var data: BuildingInfoMiddle? = null

    /**
     * Each stays null when its key is missing from the JSON, so check before use.
     */
    var special_car: List<SpecialCar>? = null
    var activity: List<Activity>? = null
    var coupon: BuildingInfoCoupon? = null
    var car_ticket: List<CarTicket>? = null

    /** Modules of the business page: "0" in an *_isopen flag hides the module, *_title names it. */
    var special_house_isopen: String? = null
    var special_house_title: String? = null
    var special_house: List<SpecialHouse>? = null
    var zhiye_isopen: String? = null
    var zhiye_title: String? = null
    var zhiye: List<Zhiye>? = null
    var zhiye_link: String? = null
    var news_isopen: String? = null
    var news_title: String? = null
    /**
     * news_total and housetype_total are counts held as text; parse them before arithmetic, and a
     * missing one stays null.
     */
    var news_total: String? = null
    var news: News? = null
    var kuaixun: Kuaixun? = null
    /**
     * Sales and user dynamics share one shape and are told apart only by the field that holds
     * them.
     */
    var sale_dynamic: UserDynamic? = null
    var user_dynamic: UserDynamic? = null
    var shortvideo: ExploreItemBean? = null
    var housetype_isopen: String? = null
    var housetype_title: String? = null
    var housetype_total: String? = null
    var housetype: List<HouseType>? = null
    var sale_zhiye_isopen: String? = null
    var sale_zhiye_title: String? = null
    var sale_zhiye: List<SaleZhiYe>? = null

    /** A consultant of the building. */
    open class Zhiye {
        /**
         * Mutable so Gson can fill it; SaleZhiYe inherits these fields, so a distribution
         * consultant's JSON fills them as well.
         */
        var id: String? = null
        var imid: String? = null
        var username: String? = null
        var logo: String? = null
        var years: String? = null
        var mobile_tel: String? = null
        var homepage: String? = null
    }

    /** A distribution consultant (a consultant's fields and more), with the buildings he sells. */
    class SaleZhiYe(@field:SerializedName("is_svip") private val svip: String?) : Zhiye() {
        /**
         * Returns what Gson stored from the JSON key is_svip; with no setter, the value stays as
         * parsed.
         */
        fun is_svip(): String? = svip

        var tags: String? = null
        var level_ident: String? = null
        var smile_icon: String? = null
        var online: String? = null
        var houselist: List<HouseList>? = null
    }

    class HouseList {
        var hid: String? = null
        var city: String? = null
        var name: String? = null
        var pic: String? = null
        var price: String? = null
        var price_pre: String? = null
        var price_unit: String? = null
        var salestate: String? = null
        var district: String? = null
        var area: String? = null
    }

    /** The latest news, flash news, dynamics and short video of the building; type tells whether one is there. */
    open class News {
        var type: String? = null
        var title: String? = null
        var content: String? = null
        var author: String? = null
        var date: String? = null
        var url: String? = null
        var pic: List<String>? = null
    }

    /**
     * Adds nothing to News, so a flash item is read from the same keys; only its type tells it
     * apart, for example in TrickDynamic.
     */
    class Kuaixun : News()

    /** A dynamic of the building (its sales' or a user's); the short video is a circle item (ExploreItemBean). */
    class UserDynamic(
            var id: String? = null,
            var city: String? = null,
            var topcolumn: String? = null,
            var create_date: String? = null,
            var createtime: String? = null,
            var is_good: String? = null,
            var house: House? = null,
            var user: ExploreItemBean.User? = null,
            var share: ExploreItemBean.ShareInfo? = null,
            var content: String? = null,
            var photo_manage: List<ExploreItemBean.PhotoItem>? = null,
            var platform: String? = null
    ) {
        /**
         * Declared outside the constructor, yet Gson fills them from the same JSON object as the
         * constructor's values.
         */
        var dynamic_type: String? = null
        var praise_count: String? = null
        var praise_count_raw: String? = null
        var comment_count: String? = null
        var comment_count_raw: String? = null
        var focused: String? = null
        var praised: String? = null
        var video_url: String? = null
        var live_id: String? = null
        var topics: List<ExploreItemBean.TopicItem>? = null

        class House(
                val hid: String? = null,
                val site: String? = null,
                val name: String? = null,
                val district_name: String? = null,
                val cover: String? = null,
                val tel400: String? = null
        ) {
            /**
             * Outside the constructor, so it can be set later on a built House; null until then or
             * until Gson fills it.
             */
            var city: String? = null
        }
    }

    enum class DynamicType {
        NEWS, KUAIXUN, DYNAMIC, SHORTVIDEO
    }

    /**
     * type names the row kind and the matching field carries it; fields not given default to null.
     */
    data class TrickDynamic(
            val type: DynamicType?,
            val news: News? = null,
            val kuaixun: Kuaixun? = null,
            val dynamic: UserDynamic? = null,
            val shortvideo: ExploreItemBean? = null
    )
}
