/*
 * One photo's source, description, type and size; width and height stay strings.
 */
package com.ralsanex.platform.housecirclenew.model

data class PhotoManage(
    val src: String,
    val description: String,
    val type: String,
    val image_width: String,
    val image_height: String)
