/*
 * Pairs a nullable Consultant payload with the members inherited from ApiErrorInfo.
 */
package com.ralsanex.platform.mine.bean

import com.ralsanex.platform.network2.ApiErrorInfo
import java.io.Serializable

data class ConsultantInfo(val data: Consultant?) : ApiErrorInfo(), Serializable
