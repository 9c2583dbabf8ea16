/*
 * Immutable record of six non-null Strings, carried in lists by NewHomeMessageBean's askinfo.
 */
package cn.com.dradafen.home.bean.newhomebean

data class AskInfoBean(
    val id:String,
    val title:String,
    val content:String,
    val username:String,
    val headerurl:String,
    val tcurl:String
)
