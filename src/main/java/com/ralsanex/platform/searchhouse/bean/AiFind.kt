/*
 * Pairs a nullable type label with an optional NewHouseInfo.AiBean payload.
 */
package com.ralsanex.platform.searchhouse.bean

data class AiFind(
    val type: String?,
    val ai_list: NewHouseInfo.AiBean?
)
