/*
 * One allowance entry with title and desc, where only fin_status can change after construction.
 */
package com.ralsanex.platform.car.bean

data class TicketAllowanceItemBean(
    val title: String?,
    var fin_status: String?,
    val desc: String?
)
