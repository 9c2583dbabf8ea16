package com.ralsanex.platform.buildinginfo.beans

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Implements MultiItemEntity so a multi-type adapter from the same library can hold these items in
 * one list.
 */
class EvaluationInfo : MultiItemEntity {
    private val price_display: String = ""
    private val housetype: String = ""

    /**
     * Every field except vr_take_look defaults to an empty string, so a card can be built by
     * passing only vr_take_look. Area, room counts and price are kept as text, not numbers.
     */
    data class HouseTypeCard(
            var main_housetype: String = "",
            var hx_state: String = "",
            var hx_state_name: String = "",
            var housetype_say: String = "",//户型解析
            val housetype_name: String = "",//户型名称
            val content: String = "",

            val seq: String = "",
            val hx_direction: String = "",
            val housetype: String = "",
            val jm_area: String = "",//面积
            val is_zhongqu: String = "",
            val pic_url: String = "",//图片地址
            val is_daikan: String = "",
            val hx_room: String = "",//居室
            val hx_parlor: String = "",//厅数
            val hx_toilet: String = "",//卫数
            val hx_show: String = "",

            val price_display: String = "",
            val price_about: String = "",
            val price: String = "",
            val unit: String = "",
            val type: String = "",

            val share_img: String = "",
            val share_title: String = "",
            val origin_link: String = "",
            val vr_link: String = "",
            val title: String = "",
            val vr_id: String = "",
            val cover_pic: String = "",

            val vr_take_look: VrTakeLook?
    )

    /**
     * Both fields default to empty strings, so an absent value reads as "" rather than null.
     */
    data class VrTakeLook(
            val consultant_uids: String = "",
            val url: String = ""
    )

}
