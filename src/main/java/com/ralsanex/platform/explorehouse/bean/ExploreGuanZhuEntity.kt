/*
 * Wraps a response: data payload, error code, message and request string.
 */
package com.ralsanex.platform.explorehouse.bean

import java.io.Serializable

data class ExploreGuanZhuEntity(
        val data: GuanZhuEntity,
        val error_code: Int,
        val error_msg: String?,
        val request: String)  : Serializable
