/*
 * Response envelope pairing the item payload with error code, message and request.
 */
package com.ralsanex.platform.housecirclenew.model

data class NewsFlushData(
    val data: NewsFlushBean,
    val error_code: Int,
    val error_msg: String,
    val request: String)
