/*
 * Topic response wrapping one ExploreItemBean together with an error code and message.
 */
package com.ralsanex.platform.explorehouse.bean

data class ExploreHouseTopicBean(
    val data: ExploreItemBean, //专题数据
    val error_code: Int,
    val error_msg: String
)
