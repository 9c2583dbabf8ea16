/*
 * Describes one photo; width and height are stored as strings, not numbers.
 */
package com.ralsanex.platform.ui.home.model

data class PhotoManage(
        val src: String?,
        val description: String?,
        val width: String?,
        val height: String?,
        val type: String?
)
