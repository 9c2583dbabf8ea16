/*
 * Holds a price as four nullable strings, so even the amount stays text.
 */
package com.ralsanex.platform.ui.home.model

data class Price(
    val price_type: String?,
    val price: String?,
    val unit: String?,
    val price_display: String?
) {

}
