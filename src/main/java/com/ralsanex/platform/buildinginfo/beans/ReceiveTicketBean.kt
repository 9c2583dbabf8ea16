/*
 * Wraps a ReceiveTicket and extends ApiErrorInfo; generated equality compares only data, never the
 * inherited members.
 */
package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.network2.ApiErrorInfo

data class ReceiveTicketBean(val data: ReceiveTicket) : ApiErrorInfo()
