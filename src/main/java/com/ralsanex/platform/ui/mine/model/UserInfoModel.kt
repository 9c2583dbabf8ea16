/*
 * Wraps a possibly null UserInfo as data in an ApiErrorInfo subtype.
 */
package com.ralsanex.platform.ui.mine.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class UserInfoModel (val data: UserInfo?) : ApiErrorInfo()
