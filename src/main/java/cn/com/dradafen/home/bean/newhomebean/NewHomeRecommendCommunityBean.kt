/*
 * One page of CommunityBean results; the page counts arrive as Strings, so they need parsing
 * before any arithmetic.
 */
package cn.com.dradafen.home.bean.newhomebean

import cn.com.dradafen.bean.CommunityBean

data class NewHomeRecommendCommunityBean(
    val data:List<CommunityBean>?,
    val current_page:String,
    val pagesize:String,
    val total_page:String,
    val total_rows:String
)
