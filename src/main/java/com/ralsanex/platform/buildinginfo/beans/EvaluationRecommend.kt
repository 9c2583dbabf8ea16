package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.network2.ApiErrorInfo
import kotlin.collections.List

/**
 * Description://评测
 */
data class EvaluationRecommend(val data: EvaluationRecommend?,
                               val around: List<BuildingInfoSide.Around>?,
                               val hot_house: List<BuildingInfoSide.HotHouse>?) : ApiErrorInfo()
