/*
 * Models one item of the explore feed. A single class carries every variant: a post, a topic, or
 * an ad, with optional links to a new house, a house type, a second-hand house or a community,
 * which are filled or null depending on the item. The list adapter reads exploreItemType through
 * MultiItemEntity to pick each row's layout. @Parcelize makes the whole item, nested objects
 * included, writable to a Parcel. The nested classes therefore implement Parcelable too.
 */
package com.ralsanex.platform.explorehouse.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.parcel.Parcelize

/**
 * 看房圈动态、专题及其关联楼盘/经纪人
 * exploreItemType: 2 有图, 7 无图, 8 广告, 1 专题 (ExploreListHelper.markItemTypes)
 */
@Parcelize
data class ExploreItemBean(
    val id: String? = null,
    val city: String? = null,
    val topcolumn: String? = null,
    val create_date: String? = null,
    val company: String? = null,
    val company_link: String? = null,
    val header_list: List<String>? = null,
    var praise_count: String? = null,
    var praise_count_raw: String? = null,
    var comment_count: String? = null,
    var comment_count_raw: String? = null,
    var focused: String? = null,
    var praised: String? = null,
    val user: User? = null,
    val default_user: DefaultUser? = null,
    val lat: String? = null,
    val lon: String? = null,
    val position: String? = null,
    val photo_manage: List<PhotoItem>? = null,
    val video_url: String? = null,
    val play_total: String? = null,
    val house: House? = null,
    val house_type_info: HouseTypeInfo? = null,
    val esf_house: EsfHouse? = null,
    val esf_community: EsfCommunity? = null,
    val platform: String? = null,
    val type: String? = null,
    val share: ShareInfo? = null,
    val content: String? = null,
    val live_id: String? = null,
    val publisher: Publisher? = null,
    val title: String? = null,
    val is_good: String? = null,
    val touch_url: String? = null,
    var wx_im: String? = null,
    var exploreItemType: Int = 0,
    var topics: List<TopicItem>? = null,
    var data: List<TopicItem>? = null,
    val column: List<ColumnItem>? = null,
    val coupon: Coupon? = null,
    val agree_button: String? = null
) : MultiItemEntity, Parcelable {

    // MultiItemEntity's hook for the list adapter: it returns exploreItemType as is, so the value
    // stays 0 until something assigns it. Because the property is a var, it can be set after the
    // item is built.
    override fun getItemType(): Int = exploreItemType

    // Parcelable is needed here because @Parcelize on the outer class can only write properties
    // whose types it can parcel; the same holds for every nested class below. Every User field is
    // a nullable String, so a missing value stays null rather than failing.
    @Parcelize
    data class User(
        val uid: String? = null,
        val zid: String? = null,
        val username: String? = null,
        val header: String? = null,
        val company: String? = null,
        val mobile: String? = null,
        val user_type: String? = null,
        val user_im: String? = null,
        val user_400: String? = null,
        val user_tel: String? = null,
        val tel400: String? = null,
        val years: String? = null,
        val is_expert: String? = null,
        val is_svip: String? = null,
        val level_ident: String? = null,
        val act_level: String? = null,
        val smile_icon: String? = null,
        val smile_icon_big: String? = null,
        val smile_url: String? = null,
        val appid: String? = null,
        val path: String? = null
    ) : Parcelable

    // DefaultUser has the same two fields as Publisher but is a separate type. Data-class equality
    // never treats one as equal to the other, and neither can be passed where the other is
    // expected.
    @Parcelize
    data class DefaultUser(
        val username: String? = null,
        val header: String? = null
    ) : Parcelable

    // Publisher has the same shape as DefaultUser but is a distinct type, so code that reads a
    // name and avatar must handle each one separately.
    @Parcelize
    data class Publisher(
        val username: String? = null,
        val header: String? = null
    ) : Parcelable

    /** 价格：新房 price_type + price + unit（无 unit 时显示 price_display），二手房 value + unit */
    @Parcelize
    data class Price(
        val price: String? = null,
        val price_display: String? = null,
        val price_type: String? = null,
        val value: String? = null,
        val unit: String? = null
    ) : Parcelable

    // House nests a Price, so parcelling a House also writes its Price, and copying a House keeps
    // the same Price and tags references, since the data-class copy is shallow.
    @Parcelize
    data class House(
        val hid: String? = null,
        val site: String? = null,
        val city: String? = null,
        val name: String? = null,
        val cover: String? = null,
        val salestate: String? = null,
        val district_name: String? = null,
        val area_name: String? = null,
        val tags: List<String>? = null,
        val price: Price? = null,
        val tel400: String? = null
    ) : Parcelable

    // HouseTypeInfo holds only nullable Strings, so it has no nested objects to parcel and its
    // default instance has all four fields null.
    @Parcelize
    data class HouseTypeInfo(
        val descrip: String? = null,
        val site: String? = null,
        val hid: String? = null,
        val seq: String? = null
    ) : Parcelable

    // EsfHouse shares the Price type with House and EsfCommunity, so one price-formatting path can
    // serve all three. The area, is_phouse and is_rec fields are Strings, so any numeric or
    // boolean use has to parse them and handle null.
    @Parcelize
    data class EsfHouse(
        val id: String? = null,
        val city_code: String? = null,
        val name: String? = null,
        val community_name: String? = null,
        val cover: String? = null,
        val housetype: String? = null,
        val area: String? = null,
        val direction: String? = null,
        val district_name: String? = null,
        val tags: List<String>? = null,
        val price: Price? = null,
        val is_phouse: String? = null,
        val is_rec: String? = null
    ) : Parcelable

    // EsfCommunity keeps salecount and rentcount as Strings, so code that adds or compares them
    // must parse them first and decide what a null or non-numeric value means.
    @Parcelize
    data class EsfCommunity(
        val id: String? = null,
        val city_code: String? = null,
        val name: String? = null,
        val cover: String? = null,
        val area: String? = null,
        val district_name: String? = null,
        val salecount: String? = null,
        val rentcount: String? = null,
        val price: Price? = null
    ) : Parcelable

    // PhotoItem keeps width and height as Strings, so computing an aspect ratio needs parsing that
    // can fail on null, empty or non-numeric values; a height of zero also has to be guarded
    // before dividing.
    @Parcelize
    data class PhotoItem(
        val src: String? = null,
        val width: String? = null,
        val height: String? = null
    ) : Parcelable

    /** 话题 / 专题 / 广告位 */
    @Parcelize
    data class TopicItem(
        val id: String? = null,
        val name: String? = null,
        val title: String? = null,
        val author: String? = null,
        val pic: String? = null,
        val url: String? = null,
        val link: String? = null,
        val appid: String? = null,
        val path: String? = null,
        val imp_url: String? = null,
        val imp_url_leju: String? = null,
        val header: String? = null,
        val describe: String? = null
    ) : Parcelable

    // ColumnItem is a plain name-value pair, and the column list keeps the order in which its
    // entries were given.
    @Parcelize
    data class ColumnItem(
        val name: String? = null,
        val value: String? = null
    ) : Parcelable

    // ShareInfo's fields are all optional, so share code has to supply its own fallback for each
    // null title, description, link or path.
    @Parcelize
    data class ShareInfo(
        val title: String? = null,
        val description: String? = null,
        val link: String? = null,
        val path: String? = null
    ) : Parcelable

    /** e: 电商优惠, car: 看房车 */
    @Parcelize
    data class Coupon(
        val e: List<CouponItemBean>? = null,
        val car: List<CouponItemBean>? = null
    ) : Parcelable

    // Both Coupon lists use this one type, so one renderer handles either list; an entry with a
    // null url has no target.
    @Parcelize
    data class CouponItemBean(
        val title: String? = null,
        val url: String? = null
    ) : Parcelable
}
