/*
 * Holds one entry of a live list (a forecast, a hot item or a title row) and reports its row type
 * to a multi-type list adapter; forecast can nest further entries.
 */
package com.ralsanex.platform.live.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LiveItem(
    val id: String? = null,
    val liveid: String? = null,
    val start_time: String? = null,
    val title: String? = null,
    val url: String? = null,
    val video_status: String? = null,
    val video_status_display: String? = null,
    val cover_pic: String? = null,
    val compere_name: String? = null,
    val compere_header: String? = null,
    val click_count: String? = null,
    val house_data: HouseData? = null,
    val praise_count: String? = null,
    val forecast: List<LiveItem>? = null,
    var liveType: Int, // 1 预告  2 热点  3 标题
    val vertical: String? = "", //是否竖屏直播
    val room_id: String? = null,
    val is_pay:String? = "0"

) : MultiItemEntity {
    /**
     * Unknown liveType values such as 0 or 4 fall back to TYPE_LIVE_HOT, so only 1 and 3 keep
     * their own row types.
     */
    override fun getItemType(): Int {
        return when (liveType) {
            TYPE_TITLE -> TYPE_TITLE
            TYPE_LIVE_FORE_CAST -> TYPE_LIVE_FORE_CAST
            else -> TYPE_LIVE_HOT
        }
    }

    companion object {
        const val TYPE_LIVE_FORE_CAST = 1 // 预告
        const val TYPE_LIVE_HOT = 2 // 热点
        const val TYPE_TITLE = 3 // 标题
    }
}
