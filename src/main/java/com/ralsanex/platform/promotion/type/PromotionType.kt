/*
 * Lists promotion kinds, each paired with a string key and an integer code.
 */
package com.ralsanex.platform.promotion.type

/**
 * intType runs from 1 to 16 in declaration order; stringName does not always match the constant
 * name, for example TYPE_FREE_CAR uses che_ticket.
 */
enum class PromotionType(val stringName: String, val intType: Int) {
    TYPE_COUPON_OTHER("other_coupon", 1),
    TYPE_COUPON_E("coupon_e", 2),
    TYPE_COMMON_WISH("common_wish", 3),
    TYPE_LOT_NUMBER("lot_number", 4),
    TYPE_COUPON_YZ("coupon_yz", 5),
    TYPE_TWITTER("twitter", 6),
    CHOICE_HOUSE("choice_house", 7),
    SORT_HOUSE("sort_house", 8),

    CAR_SEAT("car_seat", 9),
    SHAKE_NUMBER("shake_number", 10),
    TYPE_FREE_CAR("che_ticket", 11),
    TYPE_ACTIVITY("activity", 12),
    TYPE_SPECIAL_CAR("special_car", 13),
    TYPE_DISCOUNT_TICKET("coupon_rebate", 14),
    TYPE_RETURN_TICKET("return_ticket", 15),
    TYPE_COUPON_SKU("coupon_sku", 16);

}
