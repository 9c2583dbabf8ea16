/*
 * A serializable named group of InnerBean items, where both name and type may be null.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import java.io.Serializable

data class Entry(
    val list: ArrayList<InnerBean>,
    val name: String?,
    val type: String?
):Serializable
