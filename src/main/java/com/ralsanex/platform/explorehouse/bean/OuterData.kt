package com.ralsanex.platform.explorehouse.bean

/**
 * Holds a non-null mutable ExploreItemBean list, with nullable topic and string fields alongside.
 */
data class OuterData(
    val agree_button: String?,
    val list: MutableList<ExploreItemBean>,
    val msg: String?,
    val topic_info: ExploreItemBean.TopicItem?,
    val except: String?
)
