/*
 * Wraps the index data with an error code, error message and request string.
 */
package com.ralsanex.platform.ranklist.model

data class RankListIndexEntity(
		val data: RankListIndexData,
		val error_code: Int,
		val error_msg: String,
		val request: String
)
