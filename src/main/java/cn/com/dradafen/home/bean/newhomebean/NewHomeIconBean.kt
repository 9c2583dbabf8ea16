/*
 * One menu entry; NewEsfHomeMenuAdapter reads only its pic and name.
 */
package cn.com.dradafen.home.bean.newhomebean

data class NewHomeIconBean(
    val name:String,
    val pic:String,
    val imark:String,
    val url:String,
    val umtext:String
)
