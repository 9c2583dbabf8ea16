/*
 * Holds one notice row for TicketNoticeListAdapter; every field is a nullable string, and that
 * adapter reads only ctime and content.
 */
package com.ralsanex.platform.ui.message.model

data class TicketNoticeItem(val id: String?,
                            val uid: String?,
                            val title: String?,
                            val content: String?,
                            val redirect: String?,
                            val type: String?,
                            val ctime: String?,
                            val source: String?,
                            val hid: String?,
                            val city: String?,
                            val ext: String?)
