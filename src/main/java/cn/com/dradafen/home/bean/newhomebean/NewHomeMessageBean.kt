/*
 * Groups five home sections, each nullable, so callers must handle any of them being absent.
 */
package cn.com.dradafen.home.bean.newhomebean

data class NewHomeMessageBean(
    val mapinfo:MapInfoBean?,
    val collect: MapInfoBean?,
    val topicinfo: List<TopicInfoBean>?,
    val newsinfo: List<NewsInfoBean>?,
    val askinfo:List<AskInfoBean>?
)
