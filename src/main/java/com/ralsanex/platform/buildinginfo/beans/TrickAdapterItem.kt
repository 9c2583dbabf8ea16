package com.ralsanex.platform.buildinginfo.beans

/**
 * A row of the building list that says which list kind it belongs to and the divide title shown above it.
 */
interface TrickAdapterItem {
    fun getModelType(): BuildingInfoSide.HouseListItemType
    fun getDivideTitle(): String?
}
