/*
 * Response envelope: DataTicketBean payload plus error code, message and request, all nullable.
 */
package com.ralsanex.platform.car.bean

data class TicketSubsidyBean(
        val data: DataTicketBean?,
        val error_code: Int?,
        val error_msg: String?,
        val request: String?
)
