/*
 * Wraps rank-list navigation data with error code, message and request; Java-serializable.
 */
package com.ralsanex.platform.ranklist.model

import java.io.Serializable

data class RankListNavEntity(
    val `data`: RankListNavData,
    val error_code: Int,
    val error_msg: String,
    val request: String
) : Serializable
