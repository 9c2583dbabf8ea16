/*
 * Wraps a LiveData payload with a numeric error code and a message.
 */
package com.ralsanex.platform.live.bean

data class LiveEntity(
        val data : LiveData,
        val error_code: Int,
        val error_msg: String )
