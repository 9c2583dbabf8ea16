package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.ui.home.model.VrTakeLook
import kotlin.collections.List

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

    data class SortCouponData(
            val id: String?,
            val hid: String?,
            val city: String?,
            val title: String?,
            val desc: String?,
            val amount_name: String?,
            val time_display: String?,
            val activity_status: String?,
            val countdown_timestamp: String?,
            val url: String?,
            val appid: String?,
            val path: String?,
            val house_list_url: String?,
            val house_num: String?,
            val sell_num: String?,
            val user_num: String?,
            val house: List<House>?
    )

    data class House(
            val num: String?,
            val hx: String?,
            val area: String?,
            val url: String?
    )
}
