package com.ralsanex.platform.ui.home.model

/**
 *
 * Description: 用户协议模型封装
 */
data class Agreement(
    val content: String?,
    val link_data: List<LinkData>?
)
