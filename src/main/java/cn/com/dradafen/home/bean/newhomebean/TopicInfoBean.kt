/*
 * Immutable pair of a picture string and a link string for one topic item.
 */
package cn.com.dradafen.home.bean.newhomebean

data class TopicInfoBean (
    val pic: String,
    val linkurl: String
)
