package com.ralsanex.platform.buildinginfo.beans

/**
 * @description VR带看列表
 */
data class VrTakeLookBean(
        var consultantUids: String? = "",//置业顾问imid多个以逗号隔开
        var vrHouseId: String? = "",//vr房源Id
        var hid: String? = "", //楼盘id
        var city: String? = "", //城市
        var url: String? = "",//代理商链接
        var takeurl: String? = "",//直接带看链接
        var vrHouseImg: String? = ""//vr房源图片
)
