/*
 * Holds nullable price strings with unit and expiry text, and is Serializable so it can go through
 * Java object serialization.
 */
package com.ralsanex.platform.car.bean

import java.io.Serializable

data class Price(
    val price: String?,
    val price_display: String?,
    val price_type: String?,
    val unit: String?,
    //价格有效期描述
    val price_expire_date_desc: String?
) : Serializable {

}
