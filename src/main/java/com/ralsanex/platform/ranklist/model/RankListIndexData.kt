/*
 * Holds the list of ranking items returned for the index.
 */
package com.ralsanex.platform.ranklist.model

data class RankListIndexData(
		val data: List<RankListItem>
)
