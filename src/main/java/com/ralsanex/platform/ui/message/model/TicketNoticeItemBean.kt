/*
 * Holds a total, a notice item list, and a nested bean of the same type.
 */
package com.ralsanex.platform.ui.message.model

data class TicketNoticeItemBean (val data: TicketNoticeItemBean?, val total: String?, val list : ArrayList<TicketNoticeItem>)
