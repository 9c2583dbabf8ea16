package com.ralsanex.platform.ui.home.model

/**
 *
 * Description: 广告位搜索接口模型封装
 */
data class AESearch(
    val keyword: String?,
    val type: String?,
    val link: String?,
    val imp_url: String? = "",
    val imp_url_leju: String? = ""
)
