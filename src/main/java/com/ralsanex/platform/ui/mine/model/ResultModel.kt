/*
 * Response with status and msg, nesting another non-null ResultModel under data.
 */
package com.ralsanex.platform.ui.mine.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class ResultModel(
    val data: ResultModel,
    val msg: String?,
    val status: String?) : ApiErrorInfo()
