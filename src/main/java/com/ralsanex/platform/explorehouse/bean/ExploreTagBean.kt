/*
 * Tag entry for a multi-type list, where type picks the item layout and every field after tag
 * defaults to an empty string.
 */
package com.ralsanex.platform.explorehouse.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ExploreTagBean(
    val type: Int,
    val tag: String?,
    val url: String? = "",                 //外链地址和频道跳转地址
    val city: String? = "",
    val hid: String? = "",
    val position: String? = "",
    val lat: String? = "",                 //纬度
    val lon: String? = "",                 //经度
    val hasTicket: String? = "",           //是否有优惠券
    val seq: String? = "",
    val saleCount: String? = "",
    val rentCount: String? = "",
    val area: String? = "",
    val direction: String? = "",
    val mode: String? = "",
) : MultiItemEntity {
    /**
     * Returning type lets the multi-item adapter choose the view type, so each type value needs a
     * layout registered there.
     */
    override fun getItemType(): Int = type
}
