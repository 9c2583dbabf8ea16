/*
 * Immutable response wrapper pairing an OuterData payload with error code, message and request.
 */
package com.ralsanex.platform.buildinginfo.beans

data class FooterImEntity(
    val data: OuterData,
    val error_code: Int,
    val error_msg: String,
    val request: String
)
