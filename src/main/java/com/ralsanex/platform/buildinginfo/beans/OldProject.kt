/*
 * Holds one older project record: mostly raw strings for dates, stamps, status and prices, plus
 * nested house source and display price objects.
 */
package com.ralsanex.platform.buildinginfo.beans

data class OldProject(
    val blur_open: String,
    val end_date: String,
    val end_stamp: String,
    val hid: String,
    val house_source_data: HouseSourceData,
    val id: String,
    val open_date: String,
    val project_avg_price: String,
    val project_display_price: ProjectDisplayPrice,
    val project_status: String,
    val site: String,
    val start_date: String,
    val start_end_time: String,
    val start_stamp: String,
    val status_id: String
)
