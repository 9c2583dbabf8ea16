package com.ralsanex.platform.searchhouse.bean.v2

/**
 * @Description: 其他信息
 */
data class EtcEntity(
        val etc_type: String?,            //etc类型

        val etc_coupon_title: String?,   //优惠券主标题
        val etc_product_name: String?,   //优惠券副标题
        val etc_coupon_tag: String?,     //优惠券标签
        val etc_coupon_feed_title: String?
)
