/*
 * Immutable data holder grouping a type, its name and two nullable lists.
 */
package com.ralsanex.platform.ui.home.model

/**
 * Generated equals and copy cover all four fields.
 */
data class Column(
    val type: String?,
    val type_name: String?,
    val left: List<ColumnLeft>?,
    val data: List<ColumnData>?
)
