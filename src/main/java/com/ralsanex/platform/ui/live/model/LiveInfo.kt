/*
 * Pairs an optional LiveData payload with inherited ApiErrorInfo response fields.
 */
package com.ralsanex.platform.ui.live.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class LiveInfo(
        val data: LiveData?
) : ApiErrorInfo()
