/*
 * Response body extending ApiErrorInfo whose data field nests another TicketNoticeBean.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

data class TicketNoticeBean(
    val data: TicketNoticeBean?,
    val msg : String?
) : ApiErrorInfo()
