/*
 * Immutable holder for one news entry, made of five string fields: title, image, type, date and
 * link.
 */
package cn.com.dradafen.home.bean.newhomebean

data class NewsInfoBean (
    val title:String,
    val img:String,
    val type:String,
    val date:String,
    val url:String
)
