/*
 * Holds the details of one live room as read-only values. They are nested HotLive, Compere, House,
 * Menu and VideoCode objects plus many string fields.
 */
package com.ralsanex.platform.ui.live.model

/**
 * Every property is nullable and has no default, so each must be null-checked before use. Flags
 * such as is_pay, vertical and disable_comment are kept as strings, not booleans.
 */
data class LiveData(
        val hot_live: List<HotLive>?,
        val room_id: String?,
        val im_id: String?,
        val title: String?,
        val header: String?,
        val start_time: String?,
        val now_time: String?,
        val start_time_txt: String?,
        val video_state: String?,
        val video_status_display: String?,
        val disable_comment: String?,
        val is_praise: String?,
        val compere: Compere?,
        val vertical: String?,
        val wechat_qrcode: String?,
        val house: House?,
        val hit: String?,
        val praise: String?,
        val liveid: String?,
        val menu_list: List<Menu>?,
        val video_code: VideoCode?,
        val video_url: String?,
        val video_type: String?,
        val source_url: String?,
        val appid: String?,
        val app_path: String?,
        val red_packet: String?,
        val is_pay: String?

)
