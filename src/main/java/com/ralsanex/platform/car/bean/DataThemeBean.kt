/*
 * Carries a themed listing: city, header image, optional house list and card, plus display text;
 * every field may be null.
 */
package com.ralsanex.platform.car.bean

data class DataThemeBean(
    val city: String?,
    val header_img: String?,
    val house_list: List<HouseBean>?,
    val recommend_text: String?,
    val show_type: String?,
    val subtitle: String?,
    val theme_name: String?,
    val theme_style: String?,
    val house_card: HouseCard?
)
