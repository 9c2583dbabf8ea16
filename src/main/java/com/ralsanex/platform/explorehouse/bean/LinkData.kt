/*
 * Pairs a non-null link and title, and is Java Serializable.
 */
package com.ralsanex.platform.explorehouse.bean

import java.io.Serializable

data class LinkData(
    val link: String,
    val title: String
): Serializable
