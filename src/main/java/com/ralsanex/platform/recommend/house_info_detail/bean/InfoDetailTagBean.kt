/*
 * Multi-type list entry; getItemType returns itemBeanType, so the TYPE_ constants select its
 * layout.
 */
package com.ralsanex.platform.recommend.house_info_detail.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class InfoDetailTagBean(
        var itemBeanType: Int,
        val content: String?,
        val saleState: String? = null
) : MultiItemEntity {
    companion object {
        const val TYPE_HOUSE_TAG = 2// 楼盘标签
        const val TYPE_SALE_STATUS = 1// 楼盘状态
    }
    /**
     * Because itemBeanType is a var, reassigning it changes the reported type.
     */
    override fun getItemType(): Int = itemBeanType
}
