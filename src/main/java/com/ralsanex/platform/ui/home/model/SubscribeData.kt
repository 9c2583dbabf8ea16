/*
 * Groups house and news lists of SubList entries with an is_check string.
 */
package com.ralsanex.platform.ui.home.model

data class SubscribeData(
    val is_check: String? = null,
    val house: List<SubList>? = null,
    val news: List<SubList>? = null
)
