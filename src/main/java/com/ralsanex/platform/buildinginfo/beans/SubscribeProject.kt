/*
 * Response envelope pairing a DataBean payload with error code, message and request fields.
 */
package com.ralsanex.platform.buildinginfo.beans

data class SubscribeProject(
    val `data`: DataBean,
    val error_code: String,
    val error_msg: String,
    val request: String
)
