/*
 * Response body holding a nullable list of live messages; extends ApiErrorInfo.
 */
package com.ralsanex.platform.ui.live.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class MultLives(val data: List<MultLiveMessage>?):ApiErrorInfo()
