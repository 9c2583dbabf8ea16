/*
 * Plain holder for a name, value and category, all nullable.
 */
package com.ralsanex.platform.ui.shortvideo.model

data class Column(
    val name: String?,
    val value: String?,
    val category: String?
)
