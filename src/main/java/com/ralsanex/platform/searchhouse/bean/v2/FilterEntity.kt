package com.ralsanex.platform.searchhouse.bean.v2

import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity
import java.io.Serializable

//数据过滤实体类
 data class FilterEntity(
         var pricerange: List<ConditionItemEntity>?,
         var totalrange: List<ConditionItemEntity>?,
         var housetype: List<ConditionItemEntity>?,
         var hometype: List<ConditionItemEntity>?,
         var tags_id : List<ConditionItemEntity>?
 ) : Serializable
