/*
 * Carries isrecommend as a String, plus two lists that may each be null.
 */
package cn.com.dradafen.home.bean.newhomebean

import cn.com.dradafen.bean.HouseBean

data class NewHomeHouseRecommendBean(
    val isrecommend:String,
    val list:List<HouseBean>?,
    val subject:List<NewHomeHouseRecommendConditionBean>?
)
