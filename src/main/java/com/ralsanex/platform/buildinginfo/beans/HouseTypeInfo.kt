/*
 * Models a house-type response: the constructor takes a list of house-type entries and one summary
 * of the building. A few nullable envelope fields sit beside them. The nested data classes are
 * plain value holders for the building, its tickets, its analysis notes and a VR view link. Almost
 * every field is a nullable String, so callers must handle null for nearly every value.
 */
package com.ralsanex.platform.buildinginfo.beans

import java.io.Serializable
import kotlin.collections.List

class HouseTypeInfo(
        val housetype_info: List<HousetypeInfos>?,
        val house_info: HouseInfo?
) {

    /**
     * Typed as HouseTypeInfo itself and null until set; the private setter means only code inside
     * this class can assign it, while others only read it.
     */
    var data: HouseTypeInfo? = null
        private set

    /**
     * Like data and request, this starts null and has a private setter, so outside code can read
     * the error fields but never write them.
     */
    var error_code: String? = null

        private set

    var error_msg: String? = null

        private set

    var request: String? = null
        private set


    /**
     * Most fields are nullable with no default, but saletext, now_time, elapsedRealtime and
     * area_name default to "", "0", 0L and "", so they are never null; the three var fields can be
     * changed after construction.
     */
    data class HouseInfo(
            val id: String?,
            val city_name: String?,
            val activity: List<BuildingInfoMiddle.Activity>?,
            val circle: BuildingInfoMiddle.Circle?,
            val city: String?,
            val coupon: BuildingInfoMiddle.BuildingInfoCoupon?,
            val new_ticket: List<BuildingInfoMiddle.NewTicket>?,
            val car_ticket: List<BuildingInfoMiddle.CarTicket>?,
            val hid: String?,
            val name: String?,
            val salestate: String?,
            val weiguan: BuildingInfoMiddle.WeiGuanBean?,
            val weiguan_count: String?,
            val guanzhu_count: String?,
            val coupon_total: String?,
            val special_car: List<BuildingInfoMiddle.SpecialCar>?,
            var saletext: String = "",
            var now_time: String = "0",
            var elapsedRealtime: Long = 0L,
            val area_name: String = "",
            val house_unique_id: String? = "",
            val pic120: String? = "",
            val district_name: String?,
            val special: SpecialHouseModel?
    )

    /**
     * vr_take_look is the only non-nullable field here, so an instance cannot be built without a
     * VrTakeLook; tags_name is both var and a MutableList, so it can be swapped or edited in
     * place.
     */
    data class HousetypeInfos(
            val seq: String?,
            val area_value: String?,
            val attention_count: String?,
            val building_num: String?,
            val comment: String?,
            val descrip: String?,
            val district: String?,
            val sale_state_name: String?,
            val hx_direction: String?,
            val hx_inside_area: String?,
            val hx_parlor: String?,
            val hx_price_sum: String?,
            val hx_room: String?,
            val hx_space: String?,
            val hx_toilet: String?,
            val loan: String?,
            val main_housetype: String?,
            val pic_m: String?,
            val pic_thum: String?,
            val pic_url: String?,
            val share_link: String?,
            val room_area: String?,
            val room_hx_price_sum: String?,
            val housetype: String?,
            val pictypeid: String?,
            val room_name: String?,
            val price_unit: String?,
            val room_parlor_toilet_desc: String?,
            val sale_status: String?,
            val tags_id: String?,
            var tags_name: MutableList<String>?,
            val updatetime: String?,
            val is_vr: String?,
            val vr_url: String?,
            val title: String?,
            val vr_id: String?,
            val desc: String?,
            val type: String?,
            val share_pic: String?,
            val vr_is_take_look: String?,
            val vr_take_look: VrTakeLook) {
        override fun equals(other: Any?): Boolean {
            // A null argument returns false before the type check runs.
            other ?: return false
            if (other !is HousetypeInfos) {
                return false
            }

            // Kotlin's String? equals with ignoreCase false needs an exact, case-sensitive match
            // and counts two null seq values as equal; for example, two entries with seq "12" but
            // different pic_url are equal, so a set or distinct() keeps only one.
            return seq.equals(other.seq, false)
        }

        // The hash is seq's alone, as equals compares seq alone.
        override fun hashCode(): Int {
            return seq?.hashCode() ?: 0
        }
    }

    /**
     * Only ticket_status and end_time are var, so these two can change after construction while
     * the rest stay fixed.
     */
    data class NewTicket(
            val is_has_ticket: String?,
            val acid: String?,
            val ad_source: String?,
            val coupon_type_name: String?,
            val house_name: String?,
            val ticket_value: String?,
            val description: String?,
            val url: String?,
            val activity_type: String?,
            val b_ticket_value: String?,
            val all_ticket_value: String?,
            var ticket_status: String?,
            var end_time: String?
    )

    data class CarTicket(
            val ticket_value: String?,
            val is_has_ticket: String?,
            val description: String?,
            val url: String?,
            val receive: String?,
            val house_name: String?,
            val activity_type: String?,
            val b_ticket_value: String?,
            val all_ticket_value: String?,
            val des: String?
    )

    data class HouseAnalysis(
            val item: String,
            val describ: String?
    )

    /**
     * Implements Serializable, unlike HousetypeInfos, which holds it.
     */
    data class VrTakeLook(
            val url: String?,
            val consultant_uids: String?
    ) : Serializable

}
