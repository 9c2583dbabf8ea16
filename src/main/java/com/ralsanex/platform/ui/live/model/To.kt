/*
 * Holds an id and a type, both nullable strings.
 */
package com.ralsanex.platform.ui.live.model

data class To (
    val id: String?,
    val type: String?
)
