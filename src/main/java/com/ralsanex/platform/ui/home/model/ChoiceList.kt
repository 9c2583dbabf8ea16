package com.ralsanex.platform.ui.home.model

/**
 *
 * Description: 精选内容的model封装
 */
data class ChoiceList(
    val type: String?,
    val id: String?,
    val name: String?,
    val pics: List<String>?
)
