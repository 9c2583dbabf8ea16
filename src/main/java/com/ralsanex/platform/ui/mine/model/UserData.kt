/*
 * Wraps a non-null User as data in an ApiErrorInfo subtype.
 */
package com.ralsanex.platform.ui.mine.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class UserData(val data: User) : ApiErrorInfo()
