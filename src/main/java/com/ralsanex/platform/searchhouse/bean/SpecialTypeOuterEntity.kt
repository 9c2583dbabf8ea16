package com.ralsanex.platform.searchhouse.bean

/**
 * Describe:外层数据
 */
data class SpecialTypeOuterEntity(
    val house: List<SpecialTypeEntity>? = null,
    val pic: String?,
    val title: String?,
    val type: String?,
    val url: String?,
    val status: String? = null,
    val click_count: String? = null,
    val vertical: String? = "",
    val room_id: String? = "",
    val is_pay: String? = "",

    )
