/*
 * Describes a theme by its type fields, description and optional House list, with no defaults.
 */
package com.ralsanex.platform.ui.home.model

data class Theme(
    val type: String?,
    val type_id: String?,
    val type_name: String?,
    val house: List<House>?,
    val type_desc: String?)
