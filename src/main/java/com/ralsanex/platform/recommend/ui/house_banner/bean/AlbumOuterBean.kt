/*
 * A serializable subgroup of AlbumInnerBean items, with a name and the integers pictypeid and
 * subtype.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import java.io.Serializable

data class AlbumOuterBean(
    val list: List<AlbumInnerBean>,
    val name: String,
    val pictypeid: Int,
    val subtype: Int
):Serializable
