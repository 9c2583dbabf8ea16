package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.ui.home.model.VrTakeLook

/**
 * 楼盘详情基础信息
 */
class BuildingInfoBasic {

    data class Vr(
            val vr_id: String?,
            val hid: String?,
            val site: String?,
            val url: String?,
            val link: String?,
            val img: String?,
            val pic_url: String?,
            val share_pic: String?,
            val title: String?,
            val desc: String?,
            val vr_is_take_look: String?,
            val vr_take_look: VrTakeLook?
    )

    data class DetailHouseRank(
            val class_name: String?,
            val class_sub_name: String?,
            val order: String?
    )
}
