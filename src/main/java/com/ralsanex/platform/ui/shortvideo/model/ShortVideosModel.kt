/*
 * Feed response carrying topics, chosen and regular items, first-level columns and a few strings;
 * data nests another ShortVideosModel, so the same fields can appear one level down.
 */
package com.ralsanex.platform.ui.shortvideo.model

import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.network2.ApiErrorInfo

data class ShortVideosModel(
    val topic_list: List<TopicList>?,
    val choice_list: List<ExploreItemBean>?,
    val list: List<ExploreItemBean>?,
    val column: List<Column>?,//一级分类
    val except: String?,
    val agree_button: String?,
    val data: ShortVideosModel?,
    val wx_im: String?,//微信号
    var all_pg: String?
):ApiErrorInfo()
