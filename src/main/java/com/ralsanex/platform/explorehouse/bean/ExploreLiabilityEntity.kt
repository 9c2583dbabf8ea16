/*
 * Serializable response whose Data payload may be null, with error fields and request.
 */
package com.ralsanex.platform.explorehouse.bean

import java.io.Serializable

data class ExploreLiabilityEntity(
    val data: Data?,
    val error_code: Int,
    val error_msg: String,
    val request: String
) : Serializable
