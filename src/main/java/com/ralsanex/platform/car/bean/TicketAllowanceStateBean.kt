/*
 * Ticket allowance state: ticket items and usage rules, nested under a same-type data field.
 */
package com.ralsanex.platform.car.bean

data class TicketAllowanceStateBean(
        val data: TicketAllowanceStateBean?,
        val ticket_info: MutableList<TicketAllowanceItemBean>?,
        val use_rule: ArrayList<TicketUseRuleBean>?
)
