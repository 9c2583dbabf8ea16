/*
 * Pairs a nullable title with a nullable link string.
 */
package com.ralsanex.platform.ui.home.model

data class LinkData(
    val title: String?,
    val link: String?
)
