/*
 * Holds one topic list item whose dataType picks its row layout through getItemType, the
 * MultiItemEntity hook that a multi-type adapter reads; every other field is an optional display
 * string.
 */
package com.ralsanex.platform.searchhouse.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Describe:专题类型 如：单图 双图 三图 直播
 */
data class SpecialTypeEntity(
    var dataType: Int,
    val area_name: String? = null,
    val city: String? = null,
    val coupon: String? = null,
    val cover: String? = null,
    val district_name: String? = null,
    val hid: String? = null,
    val hometype_name: String? = null,
    val name: String? = null,
    val price_display: String? = null,
    val salestate_name: String? = null,
    val site: String? = null,
    val special: String? = null,
    val type: String? = null,
    val status: String? = null,
    val title: String? = null,
    val click_count: String? = null,
    val pic: String? = null,
    val url: String? = null,
    val vertical: String? = "",
    val room_id: String? = "",
    val is_pay: String?,
) : MultiItemEntity,
    Serializable {

    /**
     * These four values are the only ones getItemType can return, so anything keyed on the item
     * type sees no others.
     */
    companion object {
        const val TYPE_ONE_PIC = 1//单张图片
        const val TYPE_TWO_PIC = 2//两张或多张图片
        const val TYPE_MORE_PIC = 3//三张图片
        const val TYPE_LIVE = 4//直播
    }


    /**
     * Known codes 2, 3 and 4 pass through unchanged, while any other value, such as 0 or 7, falls
     * back to TYPE_ONE_PIC (1).
     */
    override fun getItemType(): Int = when (dataType) {
            TYPE_TWO_PIC -> {
                TYPE_TWO_PIC
            }
            TYPE_MORE_PIC -> {
                TYPE_MORE_PIC
            }
            TYPE_LIVE -> {
                TYPE_LIVE
            }
            else -> {
                TYPE_ONE_PIC
            }
        }

}
