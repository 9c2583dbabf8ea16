/*
 * Carries the nullable title, description, link and picture for sharing.
 */
package com.ralsanex.platform.live.bean

data class Share(
    val title: String?,
    val description: String?,
    val link: String?,
    val pic: String?
)
