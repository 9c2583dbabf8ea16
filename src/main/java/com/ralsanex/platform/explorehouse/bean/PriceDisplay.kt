package com.ralsanex.platform.explorehouse.bean

/**
 * Holds four nullable strings, each passed explicitly but allowed to be null.
 */
data class PriceDisplay(
    val price: String?,
    val price_display: String?,
    val price_type: String?,
    val unit: String?
)
