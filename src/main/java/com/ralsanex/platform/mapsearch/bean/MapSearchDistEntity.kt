/*
 * Wraps a district search response: area list, error code, message and request string.
 */
package com.ralsanex.platform.mapsearch.bean

import com.ralsanex.platform.searchhouse.bean.MapAreaBean

data class MapSearchDistEntity(val data: List<MapAreaBean>, val error_code: Int, val error_msg: String, val request: String)
