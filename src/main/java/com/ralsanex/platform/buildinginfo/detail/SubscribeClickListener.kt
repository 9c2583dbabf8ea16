/*
 * On the confirm button, gathers city, hid, tag, device id, an optional mobile number and type
 * into request parameters. It submits them through SubscribeHelper, and SubscribeCallback reports
 * the result.
 */
package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication

internal class SubscribeClickListener(
        private val city: String,
        private val hid: String,
        private val tagId: String?,
        private val type: String,
        private val fragment: BusinessBuildingInformationFragment
) : ClickListener<Any?> {
    /**
     * Only the unfollow dialog's confirm (positiveButton) unsubscribes; any other view id is ignored.
     */
    override fun onClick(clickView: Int, position: Int, data: Any?) {
        // position and data play no part in the request.
        when (clickView) {
            R.id.positiveButton -> {
                //点击订阅
                HashMap<String, String>().apply {
                    put("page", "2")
                    put("city", city)
                    put("hid", hid)
                    // A missing tag id is sent as an empty value rather than left out.
                    put("tagid_n", tagId ?: "")
                    put("device", LejuApplication.IMEI)
                    // mobile is added only for a logged-in user, and is empty when the user or
                    // their number is null.
                    if (LoginManager.getInstance().isLoggedIn())
                        put("mobile", LoginManager.getInstance().user?.getMobile().orEmpty())
                    put("type", type)
                    put("type_val", "0")
                }.let { SubscribeHelper.subscribe(it, SubscribeCallback(fragment)) }
            }
        }
    }
}
