/*
 * Groups the sections of a home top response; every field is nullable, so any section may be
 * absent.
 */
package com.ralsanex.platform.ui.home.model

data class HomeTop(
    val time: String?,
    val nearby: NearbyModel?,
    val ae_top: List<AeModel>?,
    val menu: List<Menu>?,
    val pull: Pull?,
    val ad_text: Pull?,
    val news: List<News>?,
    val column: List<Column>?,
    val sort_info: List<SortInfo>?,
    val is_show_sort: String?,
    val agreement: Agreement?,
    val ae_search: AESearch?,
    val car_ticket_search: CarTicketSearch?,
    val live: Live?,
)
