/*
 * Wraps a nullable MayLike list with a type defaulting to 4, extending ApiErrorInfo.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class MayLikeModel(
        val data: List<MayLike>?,
        val type: Int = 4
) : ApiErrorInfo() {

}
