/*
 * Token response extending ApiErrorInfo; data may nest another TransferToken instance.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class TransferToken(
    val token: String?,
    val data: TransferToken?
) : ApiErrorInfo()
