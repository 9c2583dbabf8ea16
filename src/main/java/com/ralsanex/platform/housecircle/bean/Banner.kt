/*
 * Holds one banner entry as immutable values; Java serialization works because it implements
 * Serializable.
 */
package com.ralsanex.platform.housecircle.bean

import java.io.Serializable

/**
 * Six properties are nullable, and the rest must be non-null at construction.
 */
data class Banner(
        val style_type: String,
        val url: String?,
        val type: String,
        val img: String,
        val type_name: String,
        val modify_time: String,
        val title: String?,
        val imp_url: String?,
        val imp_url_leju: String?,
        val appid: String?,
        val path: String?,
        val hid: String
) : Serializable
