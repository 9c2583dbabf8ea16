package com.ralsanex.platform.housecircle.bean

/**
 * Index and type string are independent keys; the indices run from -2 to 8 with no gaps, so new
 * entries must keep index values unique.
 */
enum class Type(val index: Int, val type: String) {
    TAG_NEW_FLUSH(-2, "tag_news_flush"),
    ANY(-1, "any"),// 所有数据
    NEW_NEWS(0, "new_news"),// 新鲜事
    ACCOUNT(1, "account"),// 新账号
    FMT_VIDEO(2, "fmt_video"),// video 视频
    HOUSE_INFORMATION(3, "house_information"),//房源
    NEW_TOPIC(4, "new_topic"), //话题
    NEW_TOPIC_EARLY(5, "new_topic_early"), //话题早期数据
    AD(6, "ad"), //广告
    USER_DYNAMICS(7, "user_dynamics"),
    PUBLISH(8, "publish") //发布的内容
}
