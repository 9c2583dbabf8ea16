/*
 * Groups a ranking detail with its hot list, ad and share data.
 */
package com.ralsanex.platform.ranklist.model

data class RankListDetailData(
		val detail: RankListDetail,
		val hot_list: List<RankListItem>,
		val ad: AdBean,
		val share: ShareBean
)
