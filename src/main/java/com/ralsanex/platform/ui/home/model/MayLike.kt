/*
 * Holds nullable city, hid, name, pic and tags strings for one item.
 */
package com.ralsanex.platform.ui.home.model

data class MayLike(
        val city: String?,
        val hid: String?,
        val name: String?,
        val pic: String?,
        val tags: String?
)
