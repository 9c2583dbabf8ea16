package com.ralsanex.platform.ui.live.model

/**
 * 优惠活动实例
 */
data class DiscountDetail (
    val activity_id: String?,  //活动id
    val title: String?,    //直播间优惠折扣或通用优惠券的主题
    val hid: String?,    //楼盘id
    val city: String?,   // 城市
    val start_time: String?,   // 活动开始时间
    val end_time: String?,     // 活动结束时间
    val status: String?,
    val is_open: String?,  // 是否开启
    val discount_type: String?,      // 优惠类型
    val real_price: String?,       // 优惠价格
    val discount_text: String?,     // 优惠内容文字
    val sell_price: String?,       // 折扣（优惠）
    val describe: String?,        // 优惠描述
    val quan_id: String?,
    val houseName: String?,
    val houseList: String?
)
