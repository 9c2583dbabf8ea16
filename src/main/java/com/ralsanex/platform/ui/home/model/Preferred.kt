/*
 * Carries five nullable string fields; equality, hashing and copy cover all five.
 */
package com.ralsanex.platform.ui.home.model

data class Preferred(
    val hid: String?,
    val city: String?,
    val name: String?,
    val cover: String?,
    val coupon_name: String?
) {

}
