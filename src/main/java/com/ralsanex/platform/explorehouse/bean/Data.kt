/*
 * Serializable pair of optional text and an optional link-data list.
 */
package com.ralsanex.platform.explorehouse.bean

import java.io.Serializable

data class Data(val content: String?,
                val link_data: List<LinkData>?
) : Serializable
