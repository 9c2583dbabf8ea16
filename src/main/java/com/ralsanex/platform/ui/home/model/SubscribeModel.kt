/*
 * Adds an optional SubscribeData payload to the ApiErrorInfo base type.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class SubscribeModel(
    val data: SubscribeData?
) : ApiErrorInfo()
