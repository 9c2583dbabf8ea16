/*
 * Holds four counts as Strings, so arithmetic needs parsing first.
 */
package com.ralsanex.platform.buildinginfo.beans

data class HouseCount(
    val all: String,
    val gangxu: String,
    val penggai: String,
    val putong: String
)
