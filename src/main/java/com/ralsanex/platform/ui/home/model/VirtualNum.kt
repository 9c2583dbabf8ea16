/*
 * Holds is_all_city, a nullable list of city strings, and tel400, all nullable.
 */
package com.ralsanex.platform.ui.home.model

data class VirtualNum(
    val is_all_city: String?,
    val city_list: List<String>?,
    val tel400: String?
)
