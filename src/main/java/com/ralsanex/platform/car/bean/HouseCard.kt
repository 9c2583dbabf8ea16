/*
 * Describes a house card by nullable title, link and appid strings.
 */
package com.ralsanex.platform.car.bean

data class HouseCard(
    val title: String?,
    val link: String?,
    val appid: String?
)
