/*
 * Pairs a nested same-type data field with BuildingInfoSide.HotHouse entries.
 */
package com.ralsanex.platform.car.bean

import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide

data class TicketHotHouse(
        val data: TicketHotHouse,
        val hot_house: List<BuildingInfoSide.HotHouse>
)
