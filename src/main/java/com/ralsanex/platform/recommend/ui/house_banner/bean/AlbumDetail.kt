/*
 * A serializable group with a name and an integer type, holding a list of AlbumOuterBean
 * subgroups.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import java.io.Serializable

data class AlbumDetail(
    val list: List<AlbumOuterBean>,
    val name: String,
    val type: Int
):Serializable
