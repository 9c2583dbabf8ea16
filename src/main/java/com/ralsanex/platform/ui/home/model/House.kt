package com.ralsanex.platform.ui.home.model

//开盘表
data class House(
    val type: String?,
    val city: String?,
    val hid: String?,
    val name: String?,
    val pic: String?,
    val price_display: String?,
    val district_name: String?,
    val salestate_name: String?,
    val tags: List<String>?,
    val imp_url: String?,
    val imp_url_leju: String?,
    val url: String?,
    val house_vr_search_sign: String?,
    val coupon: String?,
    val car_ticket: String?,
)
