package com.ralsanex.platform.ui.home.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean

/**
 * 首页信息流 getIndexFeed 的返回：data.list 为瀑布流条目，data.top_info 为频道顶部区域。
 */
data class WaterfallModel(
        val data: Data?
) {
    data class Data(
            val list: List<Waterfall>,
            val top_info: TopInfo?
    )

    data class TopInfo(
            val choice_list: List<ChoiceItem>?,
            val topic_list: CloudThemeModel?,
            val activity_list: List<ActivityItem>?,
            val sale_list: List<SaleItem>,
            val city_price: CityPrice?
    )

    data class CityPrice(
            val title: String?,
            val price_pre: String?,
            val price: String?
    )

    data class SaleItem(
            val name: String?,
            val type: String?,
            val data: String?
    )

    data class ActivityItem(
            val pic: String?,
            val link: String?
    )

    data class ChoiceItem(
            val type: String?,
            val name: String?,
            val topic_id: String?,
            val tags_id: String?,
            val pics: List<String>?
    )

    data class Waterfall(
            val type: String?,
            val hid: String?,
            val url: String?,
            val type_name: String?,
            val value: String?,
            val imp_url: String?,
            val imp_url_leju: String?,
            val house: ExploreItemBean.House?
    ) : MultiItemEntity {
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
