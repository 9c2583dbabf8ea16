/*
 * Holds the weekly rank-list items nested in RankListWeekEntity's data field.
 */
package com.ralsanex.platform.ranklist.model

data class RankListWeekData(
    val data: List<RankListWeekItem>
)
