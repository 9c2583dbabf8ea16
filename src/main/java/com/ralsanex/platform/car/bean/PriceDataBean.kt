/*
 * Wraps a price response: a nullable payload plus error code, message and request strings.
 */
package com.ralsanex.platform.car.bean

data class PriceDataBean(
    val data: DataBean?,
    val error_code: String?,
    val error_msg: String?,
    val request: String?
)
