/*
 * Wraps the detail data with an error code, error message and request string.
 */
package com.ralsanex.platform.ranklist.model

data class RankListDetailEntity(
		val data: RankListDetailData,
		val error_code: Int,
		val error_msg: String,
		val request: String
)
