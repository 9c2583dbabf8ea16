/*
 * House listing record with all fields nullable; is_guanzhu is the only var, so it can be updated
 * in place.
 */
package com.ralsanex.platform.explorehouse.bean

data class House(
    val area_name: String?,
    val site: String?,
    val district_name: String?,
    val hid: String?,
    val house_tel: String?,
    val tel_type: String?,
    val name: String?,
    val pic: String?,
    val price_display: PriceDisplay?,
    var is_guanzhu: String?,
    val leid: String?,
    val house_excellent_search_sign: String?
)
