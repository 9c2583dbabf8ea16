/*
 * Pairs a title with a URL; either may be null.
 */
package com.ralsanex.platform.ui.home.model

data class News(
        val title: String?,
        val url: String?
)
