/*
 * Holds a link as a type string paired with its url.
 */
package com.ralsanex.platform.buildinginfo.beans

data class Link(
    val type: String,
    val url: String
)
