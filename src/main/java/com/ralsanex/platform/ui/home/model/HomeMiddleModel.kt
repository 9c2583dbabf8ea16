/*
 * Adds an optional HomeMiddle payload to the fields inherited from ApiErrorInfo.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class HomeMiddleModel(val data: HomeMiddle?) : ApiErrorInfo()
