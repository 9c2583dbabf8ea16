/*
 * Can nest another NewTicketBean in data, alongside an optional Java list of tickets.
 */
package com.ralsanex.platform.buildinginfo.beans

data class NewTicketBean(
    val data: NewTicketBean?,
    val list: java.util.List<BuildingInfoMiddle.NewTicket>?
)
