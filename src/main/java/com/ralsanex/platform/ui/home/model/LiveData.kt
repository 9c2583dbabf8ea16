/*
 * Describes one live entry; every field, including start time, click count and video status, is
 * kept as a nullable string.
 */
package com.ralsanex.platform.ui.home.model

data class LiveData(
        val id: String?,
        val liveid: String?,
        val title: String?,
        val video_status: String?,
        val start_time: String?,
        val cover_pic: String?,
        val house_name: String?,
        val compere_name: String?,
        val compere_header: String?,
        val click_count: String?,
        val url: String?,
        val video_status_display: String?

)
