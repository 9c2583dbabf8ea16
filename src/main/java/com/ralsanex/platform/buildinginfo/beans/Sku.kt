package com.ralsanex.platform.buildinginfo.beans

/**
 * 说明: sku信息
 */

data class Sku(
        val title: String?,
        val id: String?,
        val unique_id: String?,
        val product_id: String?,
        val name: String?,
        val sku_id: String?,
        val quantity: String?, //sku数量
        val discount_type: String?, // sku类型
        val sku_outerid: String?,
        val discont_deduction: String?,//减额
        val house_discount: String?, // 折扣
        val status: String?,
        val property_type: String?, //产品类型
        val unit_sn: String?,
        val room_sn: String?,
        val building: String?, //栋
        val house_type: String?, //户型
        val original_price: String?, //原价格
        val current_price: String?, //现价格
        val house_info: String?,
        val coupon_price: String? //优惠券价格
)
