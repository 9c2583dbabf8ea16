/*
 * Mirrors the home feed response by key. Data holds the feed items and the channel's top area, and
 * TopInfo groups the lists of that top area. Each Waterfall item turns its type string into a view
 * type, so a multi-type adapter can pick the layout. Waterfall carries the fields of every item
 * kind in one flat class with defaults, so each kind reads only its own fields. praise_count and
 * praised are var, so they can be changed in place after parsing.
 */
package com.ralsanex.platform.ui.home.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.searchhouse.bean.EvalutaionRankTheme
import com.ralsanex.platform.searchhouse.bean.v2.EtcEntity

/**
 * 首页信息流 getIndexFeed 的返回：data.list 为瀑布流条目，data.top_info 为频道顶部区域。
 */
data class WaterfallModel(
        val data: Data?
) {
    /**
     * list is declared non-null while top_info is nullable, so readers of top_info must handle its
     * absence.
     */
    data class Data(
            val list: List<Waterfall>,
            val top_info: TopInfo?
    )

    /**
     * Every top-area list is nullable except sale_list, which is declared non-null. topic_list is
     * a single CloudThemeModel, not a list.
     */
    data class TopInfo(
            val choice_list: List<ChoiceItem>?,
            val topic_list: CloudThemeModel?,
            val activity_list: List<ActivityItem>?,
            val sale_list: List<SaleItem>,
            val city_price: CityPrice?
    )

    /**
     * The city's price, split into a title, a price prefix and the price, each a nullable string.
     */
    data class CityPrice(
            val title: String?,
            val price_pre: String?,
            val price: String?
    )

    /**
     * A sale entry made of a name, a type string and its data, all nullable strings.
     */
    data class SaleItem(
            val name: String?,
            val type: String?,
            val data: String?
    )

    /**
     * An activity entry with a picture address and a link, both nullable.
     */
    data class ActivityItem(
            val pic: String?,
            val link: String?
    )

    /**
     * A choice entry of the top area. topic_id and tags_id are strings, and pics may hold several
     * picture addresses.
     */
    data class ChoiceItem(
            val type: String?,
            val name: String?,
            val topic_id: String?,
            val tags_id: String?,
            val pics: List<String>?
    )

    /**
     * One house of a ranking item (type "rank").
     */
    data class RankHouse(
            val hid: String?,
            val city: String?,
            val name: String?,
            val cover: String?,
            val sort: String?,
            val area_range: String?,
            val price_display: String?,
            val special: String?
    )

    /**
     * One entry of a choice or keyword item (type "choice"): its name is shown, its value is the
     * search value sent under the item's search_key.
     */
    data class Choice(
            val name: String?,
            val value: String?
    )

    /**
     * One feed item of any kind. getItemType reads only type. Every other field defaults to null,
     * or to false and 0 for is_may_like and exploreItemType, so an item still builds from a
     * response that carries only some keys. The inline comments group the fields by the item kind
     * that uses them. list, may_Like and house_list may contain null elements, so each element
     * needs its own check.
     */
    data class Waterfall(
            val type: String? = null,
            val hid: String? = null,
            val url: String? = null,
            val type_name: String? = null,
            val value: String? = null,
            val imp_url: String? = null,
            val imp_url_leju: String? = null,
            val house: ExploreItemBean.House? = null,
            val id: String? = null,
            val city: String? = null,
            val city_cn: String? = null,
            val seq: String? = null,
            val title: String? = null,
            val name: String? = null,
            val cover: String? = null,
            val pic: String? = null,
            val tags: List<String>? = null,
            val price: Price? = null,
            val mianji: String? = null,
            val district_name: String? = null,
            val distance: String? = null,
            val special: String? = null,
            val activity_rank: String? = null,
            val coupon_name: String? = null,
            val etc: EtcEntity? = null,
            val has_ticket: String? = null,
            val has_review: String? = null,
            val is_cjms: String? = null,
            val status_name: String? = null,
            val salestate_name: String? = null,
            val project_start_date: String? = null,
            val project_end_date: String? = null,
            val is_vr: String? = null,
            val is_live: String? = null,
            val is_shortvideo: String? = null,
            val is_may_like: Boolean = false,
            // topic
            val number: String? = null,
            val header: List<String>? = null,
            // comment
            val reply: String? = null,
            // housetype
            val is_main_housetype: String? = null,
            val room_parlor_toilet_desc: String? = null,
            val area_value: String? = null,
            // live
            val live_id: String? = null,
            val room_id: String? = null,
            val cover_pic: String? = null,
            val video_status: String? = null,
            val video_status_display: String? = null,
            val click_count: String? = null,
            val start_time: String? = null,
            val is_pay: String? = null,
            val vertical: String? = null,
            val compere_name: String? = null,
            val compere_header: String? = null,
            val house_data: HouseData? = null,
            // dynamic
            val topcolumn: String? = null,
            val create_date: String? = null,
            val company: String? = null,
            val company_link: String? = null,
            val header_list: List<String>? = null,
            var praise_count: String? = null,
            val comment_count: String? = null,
            val focused: String? = null,
            var praised: String? = null,
            val user: ExploreItemBean.User? = null,
            val lat: String? = null,
            val lon: String? = null,
            val position: String? = null,
            val photo_manage: List<ExploreItemBean.PhotoItem>? = null,
            val video_url: String? = null,
            val platform: String? = null,
            val share: ExploreItemBean.ShareInfo? = null,
            val content: String? = null,
            val publisher: ExploreItemBean.Publisher? = null,
            val exploreItemType: Int = 0,
            val topics: List<ExploreItemBean.TopicItem>? = null,
            val data: List<ExploreItemBean.TopicItem>? = null,
            val coupon: ExploreItemBean.Coupon? = null,
            val account_type: String? = null,
            // preferred, may_like, rank, choice and review lists
            val list: List<Preferred?>? = null,
            val may_Like: List<MayLike?>? = null,
            val house_list: List<RankHouse?>? = null,
            val appid: String? = null,
            val link: String? = null,
            val search_key: String? = null,
            val choice: List<Choice>? = null,
            val review_list: List<EvalutaionRankTheme.HouseItem>? = null
    ) : MultiItemEntity {
        // Maps type to the adapter's view type. "house" and "habo" share 0, and no type maps to
        // 11. A null or unknown type gives -1, e.g. "review" -> 12 but "video" -> -1.
        override fun getItemType(): Int = when (type) {
            "house", "habo" -> 0
            "topic" -> 1
            "preferred" -> 2
            "comment" -> 3
            "may_like" -> 4
            "dynamic" -> 5
            "live" -> 6
            "housetype" -> 7
            "picture" -> 8
            "rank" -> 9
            "choice" -> 10
            "review" -> 12
            else -> -1
        }
    }
}
