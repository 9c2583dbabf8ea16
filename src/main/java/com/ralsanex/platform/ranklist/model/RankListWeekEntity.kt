/*
 * Envelope of RankListWeekData plus error code, message and request; not Serializable, unlike
 * RankListNavEntity.
 */
package com.ralsanex.platform.ranklist.model

data class RankListWeekEntity(
    val `data`: RankListWeekData,
    val error_code: Int,
    val error_msg: String,
    val request: String
)
