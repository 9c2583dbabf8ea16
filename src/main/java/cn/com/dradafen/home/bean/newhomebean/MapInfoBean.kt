/*
 * Immutable pic and linkurl pair, used by NewHomeMessageBean for both mapinfo and collect.
 */
package cn.com.dradafen.home.bean.newhomebean

data class MapInfoBean(
    val pic:String,
    val linkurl:String
)
