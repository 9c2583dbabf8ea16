package com.ralsanex.platform.buildinginfo.beans

data class BuildingInfoSide(
    var data: BuildingInfoSide?,
    val around: List<Around>?,
    val surround: List<Surround>?//交通配套数据
) {

    /**
     * NON is the third kind, used when an item is neither a nearby house nor a hot house.
     */
    enum class HouseListItemType {
        AROUND, HOT_HOUSE, NON
    }

    //热销楼盘数组 Hot sale house list data
    data class TrickHouseList(
        val modelType: BuildingInfoSide.HouseListItemType,
        val hotHouse: List<HotHouse>? = null,
        val around: List<Around>? = null,
        val divide_title: String?)

    data class Around(
        val house_image: String,//图片
        val house_coordinate: BuildingCoordinate?,//位置坐标
        val house_type: String,
        val house_name: String,//楼盘名称
        val newsid: String,
        val house_id: String,//楼盘id
        val house_address: String,
        val house_distance: String,//距离中心点公里数
        val city: String,
        val house_average: String,//楼盘均价
        val house_average_suffix: String//楼盘均价类型
    ):TrickAdapterItem{
        /**
         * Around items always report AROUND, whatever house_type holds, so a list built from them
         * is handled as the nearby-houses kind rather than HOT_HOUSE.
         */
        override fun getModelType(): HouseListItemType = HouseListItemType.AROUND
        /**
         * An empty string rather than null, so Around items carry a title with nothing to show;
         * TrickHouseList takes its divide_title separately.
         */
        override fun getDivideTitle(): String? = ""
    }



    //交通配套数据 Transportation data
    data class Surround(
        val total: String?,
        val name: String?,
        val data: List<MapItem>?,
        val type: String?
    )

    //基础 item配套设施地址列表
    data class MapItem(
        val name: String?,
        val distance: String?,
        val address: List<String>?
    )
}
