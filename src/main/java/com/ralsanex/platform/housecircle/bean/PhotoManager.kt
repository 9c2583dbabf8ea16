/*
 * Serializable photo record with source, type, description, and width and height kept as strings.
 */
package com.ralsanex.platform.housecircle.bean

import java.io.Serializable

data class PhotoManager(
        val src: String,
        val type: String,
        val image_width: String,
        val image_height: String,
        val description: String
) : Serializable
