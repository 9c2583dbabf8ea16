/*
 * Pairs a sort entry's string fields, even id and pos, with a nullable HouseList list.
 */
package com.ralsanex.platform.ui.home.model

data class SortInfo(
    val id:String?,
    val title:String?,
    val pos:String?,
    val time_tags:String?,
    val pic:String?,
    val sub_title:String?,
    val house_vr_search_sign:String?,
    val house_list:List<HouseList>?
)
