/*
 * VR response envelope; unlike TicketSubsidyBean, its error_code is a String.
 */
package com.ralsanex.platform.car.bean

data class VrThemeBean(
        val data: VrData?,
        val error_code: String?,
        val error_msg: String?,
        val request: String?
)
