package com.ralsanex.platform.ui.home.model

/**
 *
 * Description: 线上看房model封装
 */
data class CloudThemeModel(
    val data: CloudThemeModel?,
    val fang_topic: FangTopicBean?,
    val theme_list: List<ThemeBean>?,
    val review_list: List<EvaluationBean>?,
    val error_code: Int?,
    val error_msg: String?
)
