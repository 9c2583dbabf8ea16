/*
 * Holds a cover image's source and description, with its width and height kept as strings.
 */
package com.ralsanex.platform.housecirclenew.model

data class CoverImage(
    val description: String,
    val image_height: String,
    val image_width: String,
    val src: String
)
