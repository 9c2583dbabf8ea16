/*
 * Value holder whose fields are nearly all nullable strings, including counts, prices and sequence
 * values that callers must parse themselves; it is Serializable so an instance can pass whole
 * through Java serialization.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import java.io.Serializable

/**
 * Only tags_name, price_unit and price_pre are non-null; serializing works only if the List behind
 * tags_name is itself a serializable implementation, otherwise writing throws
 * NotSerializableException.
 */
data class InnerBean(val area_value: String?
                     , val comment: String?
                     , val descrip: String?
                     , val district: String?
                     , val hx_direction: String?
                     , val hx_inside_area: String?
                     , val hx_parlor: String?
                     , val hx_price_sum: String?
                     , val hx_room: String?
                     , val hx_toilet: String?
                     , val main_housetype: String?
                     , val pic_m: String?
                     , val pic_thum: String?
                     , val pic_url: String?
                     , val room_name: String?
                     , val room_parlor_toilet_desc: String?
                     , val sale_status: String?
                     , val seq: String?
                     , val tags_id: String?
                     , val tags_name: List<String>
                     , val updatetime: String?
                     , val price_unit: String
                     , val price_pre: String
                     , val is_vr: String?
):Serializable
