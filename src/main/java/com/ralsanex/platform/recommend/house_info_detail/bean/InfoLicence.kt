/*
 * Project licence record whose fields, including licence_time and sale_area, are all nullable
 * strings.
 */
package com.ralsanex.platform.recommend.house_info_detail.bean

data class InfoLicence(
        val id: String?,
        val licence: String?,
        val licence_time: String?,
        val project_name: String?,
        val project_range: String?,
        val room_use: String?,
        val sale_area: String?
)
