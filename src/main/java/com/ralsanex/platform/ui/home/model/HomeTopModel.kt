/*
 * Wraps a nullable HomeTop payload as data on top of ApiErrorInfo.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class HomeTopModel(
    val data: HomeTop?
) : ApiErrorInfo()
