/*
 * Holds one project record as an immutable data class: dates, timestamps, prices and status codes
 * stay raw strings, while licences, price lists, results and statuses are nested objects or lists.
 * Nothing here parses or checks values. Callers must convert strings such as start_stamp or
 * project_avg_price themselves.
 */
package com.ralsanex.platform.buildinginfo.beans

import kotlin.collections.List

/**
 * Every property is a non-null val with no default, so construction needs all values, including
 * empty lists. The generated equals, hashCode and copy use every field. The elements of
 * result_list are typed only as Any.
 */
data class NewProject(
    val blur_open: String,
    val end_date: String,
    val end_stamp: String,
    val fitment_price: String,
    val fitment_price_ext: String,
    val fitment_price_list: FitmentPriceList,
    val has_result: String,
    val hid: String,
    val house_source_data: HouseSourceData,
    val house_source_price: String,
    val house_source_price_ext: String,
    val house_source_price_list: HouseSourcePriceList,
    val house_source_price_option: String,
    val id: String,
    val introduce_pic: String,
    val introduce_text: String,
    val last_result: String,
    val licence_info: LicenceInfo,
    val licence_list: List<Licence>,
    val lottery_result_option: String,
    val offline_url: String,
    val online_url: String,
    val open_date: String,
    val project_avg_price: String,
    val project_display_price: ProjectDisplayPrice,
    val house_source_avg_price: String,
    val project_name: String,
    val project_result_list: List<ProjectResult>,
    val project_status: String,
    val project_status_title: String,
    val register_rule: String,
    val register_rule_ext: String,
    val register_rule_filename: String,
    val register_rule_page: String,
    val result_list: List<Any>,
    val selection_result_option: String,
    val site: String,
    val start_date: String,
    val start_end_time: String,
    val start_stamp: String,
    val status_id: String,
    val status_list: List<Status>,
    val style: String,
    val appid: String,
    val one_house_one_price_page: String,
    val subscribe_list: List<Int>
)
