/*
 * Builds the getVirtualNumber request body. city is always sent, while is_qygw and hid are sent
 * only when non-empty. LAIKE adds zid with service_type "1". LAIKETONG adds zid, service_type "2",
 * the phone as mobile and both store codes. Other call types send only these base keys.
 */
package com.ralsanex.platform.view

import android.text.TextUtils
import com.ralsanex.platform.view.PhoneCaller.CallType

class VirtualCallParams(
    private val is_qygw: String?,
    private val city: String?,//新房城市code
    private val hid: String?,//House id
    private val callType: CallType,
    private val zid: String?,
    private val phone: String?,
    private val store_code: String?,
    private val p_store_code: String?
) :
    java.util.HashMap<String, String>() {


    init {
        if (!TextUtils.isEmpty(is_qygw)) {
            put("is_qygw", is_qygw ?: "")
        }
        put("city", city ?: "")
        if (!TextUtils.isEmpty(hid)) {
            put("hid", hid ?: "")
        }
        if (callType == CallType.LAIKE) {
            put("zid", zid ?: "")
            put("service_type", "1")
        }
        if (callType == CallType.LAIKETONG) {
            put("zid", zid ?: "")
            put("service_type", "2")
            put("mobile", phone ?: "")
            put("store_code", store_code ?: "")
            put("p_store_code", p_store_code ?: "")
        }
    }

}
