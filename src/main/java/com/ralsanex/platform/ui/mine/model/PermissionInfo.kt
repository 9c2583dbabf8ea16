/*
 * Permission entry with title, description and type; data nests further entries.
 */
package com.ralsanex.platform.ui.mine.model

data class PermissionInfo(
    val data : List<PermissionInfo>?,
    val title: String?,
    val desc: String?,
    val type: String)
