/*
 * Carries one entry's area, building, hall, room and picture values as strings, plus a mutable
 * isShrink flag that starts false and can be changed after the object is built.
 */
package cn.com.dradafen.community.bean.communityHxListBean

data class CommunityHxListInfo(
        val buildingarea: String,
        val buildingstr: String,
        val insidearea: String,
        val modelhall: String,
        val modelroom: String,
        val picurl: String,
        val roomhallstr: String,
        val buildcount:String,
        var isShrink: Boolean = false //是否收缩 默认展开
)
