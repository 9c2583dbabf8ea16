/*
 * Holds licence details as seven non-null strings; none is optional, and none is parsed here.
 */
package com.ralsanex.platform.buildinginfo.beans

data class Licence(
        val developer: String,
        val licence: String,
        val licence_date: String,
        val project_name: String,
        val project_range: String,
        val room_use: String,
        val sale_area: String)
