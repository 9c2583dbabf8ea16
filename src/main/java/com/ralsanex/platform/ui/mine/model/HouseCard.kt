/*
 * Card with title, link and appid; data and house_card nest further cards.
 */
package com.ralsanex.platform.ui.mine.model

data class HouseCard(
    val data: HouseCard?,
    val house_card: HouseCard?,
    val title: String?,
    val link: String?,
    val appid: String?)
