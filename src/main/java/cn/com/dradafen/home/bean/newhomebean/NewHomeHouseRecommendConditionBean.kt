/*
 * Immutable linkurl and pic pair, listed under NewHomeHouseRecommendBean's subject field.
 */
package cn.com.dradafen.home.bean.newhomebean

data class NewHomeHouseRecommendConditionBean(
    val linkurl:String,
    val pic:String
)
