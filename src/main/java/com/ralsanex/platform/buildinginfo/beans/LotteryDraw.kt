/*
 * Groups four raw string values: all, gangxu, penggai and putong.
 */
package com.ralsanex.platform.buildinginfo.beans

data class LotteryDraw(
    val all: String,
    val gangxu: String,
    val penggai: String,
    val putong: String
)
