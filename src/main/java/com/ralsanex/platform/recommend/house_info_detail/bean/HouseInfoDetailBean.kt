/*
 * Nests an optional HouseInfoDetailBean in data, beside nullable BuildingInfoSide.Around ads and
 * required Info.
 */
package com.ralsanex.platform.recommend.house_info_detail.bean

import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide

data class HouseInfoDetailBean(
        val data: HouseInfoDetailBean?,
        val ad: MutableList<BuildingInfoSide.Around>?,
        val info: Info
)
