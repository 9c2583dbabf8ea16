/*
 * Groups one result: entries in list, a count kept as text, and optional hall and room option
 * lists.
 */
package cn.com.dradafen.community.bean.communityHxListBean

data class CommunityHxListBean(
        val halloption: List<Halloption>?,
        val list: List<CommunityHxListInfo>,
        val num: String,
        val roomoption: List<Roomoption>?
)
