/*
 * Holds a listing's price values, each a nullable String; even flag-like fields such as
 * is_has_price are strings, and data-class equality compares all fourteen.
 */
package com.ralsanex.platform.recommend.house_info_detail.bean

data class InfoPrice(
    val price: String?,
    val price_display: String?,
    val price_type: String?,
    val unit: String?,
    val price_expire_time: String?,
    val price_expire_date_desc: String?,
    val is_show_reference_price: String?,
    val reference_price: String?,
    val is_show_district_price: String?,
    val district_price: String?,
    val is_has_price: String?,
    val price_time: String?,
    val avg_or_sum: String?,
    val hometype_cn: String?
)
