/*
 * Holds one album entry for a house listing: fixed listing fields plus mutable fields for the
 * entry's position and type. Because it is Serializable, Java serialization of an entry also needs
 * VrTakeLook to be serializable, or it fails at runtime.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import java.io.Serializable

/**
 * Only comment and descrip have defaults (empty strings); every other parameter must be passed.
 * The generated equals and hashCode also cover the var fields, so changing outerIndex or
 * innerIndex on an entry already in a hash-based collection changes its hash.
 */
data class AlbumInnerBean(
    val area_value: String,
    val comment: String = "",
    val descrip: String = "",
    val title: String?,
    val hid: String,
    val hx_inside_area: String,//面积
    val hx_parlor: String,//客厅
    val hx_price_sum: String,
    val hx_room: String,//卧室
    val hx_direction: String,//朝向
    val hx_toilet: String,//卫生
    val main_housetype: String,
    val pic_m: String,
    val pic_thum: String,
    val pic: String,
    val pic_url: String,
    val room_parlor_toilet_desc: String,
    val sale_status: String,
    val seq: String?,
    val site:String?,
    val tags_id: String,
    val updatetime: String,

    var outerIndex: Int,//分类Index
    var innerIndex: Int,
    var itemType: Int,
    var outerListSize: Int,
    var outerType: Int,
    var m_url: String,
    var url: String,
    var typeName: String,
    var subTypeName: String,
    var subtype: Int,
    var shareItemType: String,
    var pictypeid: String?,
    var desc: String?,
    val type: String?,
    val hx_house_vr_id: String?,
    val vr_pic: String?,
    val vr_url: String?,
    val vr_id: String?,
    val share_pic: String?,
    val share_title: String?,
    val vertical: String?,
    val room_id: String?,
    val is_pay: String?,
    val vr_is_take_look:String?,
    val vr_take_look: VrTakeLook

): Serializable
