/*
 * Recommendation record with optional app id, path and source, nesting another of itself under
 * data and extending ApiErrorInfo.
 */
package com.ralsanex.platform.housecirclenew.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class HFRecommend(
    val data: HFRecommend?,
    val appid: String?,
    val path: String?,
    val src: String?
):ApiErrorInfo()
