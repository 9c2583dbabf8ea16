/*
 * Carries cover, title, url and content strings; all are non-null, so each must be supplied.
 */
package com.ralsanex.platform.ranklist.model

data class ShareBean(
    val cover: String,
    val title: String,
    val url: String,
    val content: String
)
