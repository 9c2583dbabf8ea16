/*
 * A serializable coupon record for rows in a multi-type list adapter. item_type and discount are
 * the only mutable fields, so item_type can be set after the record is built to choose its row
 * type.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * <pre>
 * desc   : 楼盘详情优惠券实体类
</pre> *
 */
data class CouponItem(
    val city: String,
    val content_display: String,
    val discount_text: String,
    val end_time: String,
    val hid: String,
    val id: String,
    val is_liuzi: String,
    val not_show_loupans: String,
    val real_price: String,
    val recharge: Boolean,
    val recharge_rights: Boolean,
    val sell_price: String,
    val start_time: String,
    val system_type: String,
    val system_type_name: String,
    val title: String,
    val updatetime: String,
    val url: String,
    val user_num: String,
    var item_type: Int,
    var discount: String
) : MultiItemEntity, Serializable {
    /**
     * These are the expected values for item_type, but nothing checks that item_type matches one
     * of them.
     */
    companion object {
        const val TYPE_WISH_ITEM = 1 // 列表中优惠券心愿项
        const val TYPE_NORMAL_ITEM = 2 // 列表中优惠券正常项
    }

    /**
     * The adapter reads this to pick the row type, so changing item_type changes the reported
     * type.
     */
    override fun getItemType(): Int {
        return item_type
    }
}
