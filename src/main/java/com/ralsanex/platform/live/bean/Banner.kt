/*
 * Holds one banner entry of the live listing, with cover, link, title, live status and payment
 * flag as strings; only liveid cannot be null.
 */
package com.ralsanex.platform.live.bean

data class Banner(
        val click_count: String?,
        val cover_pic: String?,  // 背景图
        val id: String?,
        val liveid: String,    // 直播id
        val title: String?,    // 标题
        val url: String?,      // URL地址
        val video_status: String?,     // 直播状态
        val video_status_display: String?,   // 直播状态
        val start_time: String?,    // 开始时间
        val room_id: String?,       // room_id
        val vertical: String?,
        val is_pay: String? )       // 直播是否付费
