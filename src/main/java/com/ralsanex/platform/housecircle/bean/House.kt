/*
 * Holds one house listing as an immutable, Serializable value object.
 */
package com.ralsanex.platform.housecircle.bean

import java.io.Serializable

/**
 * Only hid, city, house_name and area accept null; equals compares all nine properties.
 */
data class House(
        val hid: String?,
        val city: String?,
        val is_show: String,
        val house_name: String?,
        val price_display: String,
        val district: String,
        val area: String?,
        val project_desc: String,
        val house_tel: String
) : Serializable
