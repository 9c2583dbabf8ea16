package com.ralsanex.platform.buildinginfo.beans

/**
 * 楼盘位置坐标
 */
data class BuildingCoordinate(
        val coordx: String?,
        val coordy: String?
)
