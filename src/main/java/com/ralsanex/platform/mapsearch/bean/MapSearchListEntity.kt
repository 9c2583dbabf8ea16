/*
 * Holds one list response: house items plus an error code, message and request.
 */
package com.ralsanex.platform.mapsearch.bean

data class MapSearchListEntity(
    val data: List<MapSearchHouseItemEntity>,
    val error_code: Int,
    val error_msg: String,
    val request: String
)
