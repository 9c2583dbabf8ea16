/*
 * Groups header picture, more link and nullable list of live entries.
 */
package com.ralsanex.platform.ui.home.model

data class Live(
        val header_pic: String?,
        val more_url: String?,
        val data: List<LiveData>?
)
