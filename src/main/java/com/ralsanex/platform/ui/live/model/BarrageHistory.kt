/*
 * Wraps a response's barrage list, which may be null, together with the error fields inherited
 * from ApiErrorInfo.
 */
package com.ralsanex.platform.ui.live.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class BarrageHistory(
    val data: List<Barrage>?
): ApiErrorInfo()
