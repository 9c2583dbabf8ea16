/*
 * Wraps a nullable PhoneData in data and extends ApiErrorInfo as its superclass.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class PhoneModel(val data: PhoneData?) : ApiErrorInfo()
