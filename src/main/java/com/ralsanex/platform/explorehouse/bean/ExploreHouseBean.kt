/*
 * Wraps a response payload with its error fields. The companion holds the view-type codes that
 * DataBean.getItemType checks dataType against.
 */
package com.ralsanex.platform.explorehouse.bean

data class ExploreHouseBean(
        val data: OuterData,
        val error_code: Int,
        val error_msg: String
) {
    /**
     * Codes run 1 to 13 with no repeats. A new code needs its own branch in DataBean.getItemType,
     * otherwise that method returns 2 for it.
     */
    companion object {
        //附加模块广告
        const val TYPE_EXPLORE_AD = 8

        const val TYPE_HOT_TOPIC = 1
        const val TYPE_EXPLORE_HOUSE_NORMAL = 2
        const val TYPE_HOUSE = 3
        //优惠券
        const val TYPE_COUPON = 4
        const val TYPE_COMPANY = 5
        const val TYPE_CAR = 6
        const val TYPE_EXPLORE_HOUSE_NO_PICTURE = 7
        const val TYPE_SHORTVIDEO = 9
        const val TYPE_SECOND_HOUSE = 10
        const val TYPE_ADDRESS = 11
        const val TYPE_SECOND_COMMUNITY = 12
        const val TYPE_HOUSE_TYPE = 13
    }
}
