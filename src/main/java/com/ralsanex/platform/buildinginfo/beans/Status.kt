/*
 * Describes a dated entry through nullable fields that default to empty strings or zero: start and
 * end dates and stamps, online and offline URLs, and a numeric status with its name.
 */
package com.ralsanex.platform.buildinginfo.beans

data class Status(
    val end_date: String? = "",
    val end_stamp: String? = "",
    val has_result: String? = "",
    val id: String? = "",
    val offline_url: String? = "",
    val online_url: String? = "",
    val start_date: String? = "",
    val start_stamp: String? = "",
    val status: Int? = 0,
    val status_name: String? = ""
)
