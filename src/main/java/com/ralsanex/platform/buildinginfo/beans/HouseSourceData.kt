/*
 * Bundles the nested HouseCount, LotteryDraw and RegisterCount objects with nine flat string
 * values.
 */
package com.ralsanex.platform.buildinginfo.beans

/**
 * Every property is a non-null val, so construction requires all twelve.
 */
data class HouseSourceData(
    val house_count: HouseCount,
    val lottery_draw: LotteryDraw,
    val register_count: RegisterCount,
    val bzwfjtts: String,
    val fylx: String,
    val fyts: String,
    val sbwfjtzs: String,
    val sgjtdjs: String,
    val wfjtzql: String,
    val ztzql: String,
    val rest_count: String,
    val is_show: String
)
