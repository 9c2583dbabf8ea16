package com.ralsanex.platform.searchhouse.bean

import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetail

/**
 * Describe: 筛选项
 */
data class SearchFilterEntity(
    var name: String,
    val entry: List<AlbumDetail>
)
