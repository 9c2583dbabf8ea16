package com.ralsanex.platform.ui.home.model

/**
 *
 * Description: 车票搜索的model封装
 */
data class CarTicketSearch(
    val keyword: String?,
    val type: String?,
    val value: String?
)
