package com.ralsanex.platform.ui.live.model

/**
 * Every field is a nullable String, including flags such as set_top and set_into_player, so
 * callers must null-check and compare text values; detail holds the bound activity and may be
 * absent.
 */
data class Discount(
    val id: String?,  //直播优惠消息id
    val room_id: String?,  //直播优惠消息对应的直播间
    val type: String?,   // 直播优惠数据类别
    val status: String?,
    val is_deleted: String?,
    val set_top: String?,   //  是否置顶为优惠消息
    val set_into_player: String?,  // 是否置入播放器显示
    val msg_title: String?,    //直播优惠消息标题
    val url: String?,    //直播优惠消息绑定的优惠链接的URL
    val url_info: String?,   //直播优惠消息绑定的优惠链接的描述
    val url_title: String?,   //直播优惠消息绑定的优惠链接的标题
    val packet_city_en: String?,    //直播优惠消息绑定的优惠链接的城市
    val wx_packet_code: String?,    //直播优惠消息绑定的优惠链接的code
    val detail: DiscountDetail?,     //优惠活动详情
    val creator: String?,   // 创建者
    val create_time: String?,      //   创建时间
    val last_modifyer: String?,     // 最后一次操作者
    val last_modify_time: String?,   // 最后一次修改时间
    val during: String?     // 消息日期
)
