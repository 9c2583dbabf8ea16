package com.ralsanex.platform.ui.home.model

/**
 *
 * Description:中部banner的model封装
 */
data class BannerMiddle(
    val btn: String?,
    val shequn: SheQun?,
    val type: String?,
    val title: String?,
    val desc: String?,
    val background: String?,
    val account_type: String?,
    val account: String?,
    val link: String?,
    val appid: String?
)
