package com.ralsanex.platform.buildinginfo.beans

/**
 * 许可证信息
 */
data class LicenceInfo(
    val developer: String,
    val licence: String,
    val licence_date: String,
    val project_name: String,
    val project_range: String,
    val room_use: String,
    val sale_area: String
)
