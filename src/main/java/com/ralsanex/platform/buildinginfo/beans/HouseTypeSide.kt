/*
 * Models a house-type side record: every constructor value is nullable and takes part in equality,
 * while four body properties start as null and can be assigned only inside the class.
 */
package com.ralsanex.platform.buildinginfo.beans

import kotlin.collections.List

data class HouseTypeSide(
        val city: String?,
        val hid: String?,
        val name: String?,
        val salestate: String?,
        val comment: BuildingInfoSide.Comments?,
        val ask_total: String?,
        val ask: List<BuildingInfoSide.AskList>?,
        val city_status: String?,
        val other_housetype: List<BuildingInfoMiddle.HouseType>?,
        val same_housetype: List<SameHousetype>?,
        val wx_im: String?) {

    /**
     * Because these sit outside the constructor, the generated equals, hashCode, toString and copy
     * ignore them; data holds another instance of this same type.
     */
    var data: HouseTypeSide? = null
        private set
    var error_code: String? = null
        private set
    var error_msg: String? = null
        private set
    var request: String? = null
        private set

    /**
     * Every field here is nullable except price_unit, which must be a non-null String.
     */
    data class SameHousetype(
            val area: String?,
            val descrip: String?,
            val hid: String?,
            val housetype: String?,
            val hx_price_sum: String?,
            val main_housetype: String?,
            val name: String?,
            val page: String?,
            val pic_cm320x240: String?,
            val pic_s320: String?,
            val pic_type_name: String?,
            val pic_url: String?,
            val sale_state: String?,
            val seq: String?,
            val site: String?,
            val tagsName: List<String>?,
            val tags_id: String?,
            val room_parlor_toilet_desc: String?,
            val property_type: String?,
            val price_unit: String)
}
