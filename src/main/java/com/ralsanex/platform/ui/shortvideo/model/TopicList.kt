/*
 * Describes one topic; background is non-nullable, the other strings are optional.
 */
package com.ralsanex.platform.ui.shortvideo.model

data class TopicList(
    val id: String?,
    val name: String?,
    val describe: String?,
    val header: String?,
    val background: String
)
