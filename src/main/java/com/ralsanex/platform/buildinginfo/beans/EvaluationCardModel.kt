package com.ralsanex.platform.buildinginfo.beans

import kotlin.collections.List

/**
 * Description://评测推荐卡片
 */
data class EvaluationCardModel(val data: List<EvaluationCardModel>?, val site: String?,
                               val hid: String?, val name: String?, val house_unique_id: String?,
                               val pic1: String?, val pic2: String?, val score: String?
)
