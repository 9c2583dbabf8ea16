/*
 * Response envelope wrapping SunlightHouseData with a numeric error code, a message and a request
 * string.
 */
package com.ralsanex.platform.buildinginfo.beans

data class SunlightHouse(
    val data: SunlightHouseData,
    val error_code: Int,
    val error_msg: String,
    val request: String
)
