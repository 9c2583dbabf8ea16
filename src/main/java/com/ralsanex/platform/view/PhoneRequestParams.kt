/*
 * Builds the modifyTel request body. city, hid, subphone and type are always present, with null
 * values sent as empty strings and type taken from the CallType value.
 */
package com.ralsanex.platform.view

import com.ralsanex.platform.view.PhoneCaller.CallType

class PhoneRequestParams(
    private val city: String?,//新房城市code
    private val hid: String?,//House id
    private val subphone: String?,//分机号
    private val callType: CallType
) :
    java.util.HashMap<String, String>() {


    init {
        put("city", city ?: "")
        put("hid", hid ?: "")
        put("subphone", subphone ?: "")
        put("type", callType.getTypeValue())
    }

}
