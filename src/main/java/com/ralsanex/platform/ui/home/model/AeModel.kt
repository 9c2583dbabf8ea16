package com.ralsanex.platform.ui.home.model

/**
 *
 * Description: 广告位model封装
 */
data class AeModel(
    val type: String?,
    val pic: String?,
    val link: String?,
    val title: String?,
    val app_link: String?,
    val imp_url: String?,
    val imp_url_leju: String?,
    val appid: String?,
    val path: String?,
    val pic_max: String?
)
