/*
 * Click listener for the unfollow dialog. It builds request params for this city, hid and type and
 * sends them through SubscribeHelper.subscribe. The response goes to UnsubscribeResponseCallback,
 * which gets the same dialogRef so it can close the dialog.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.detail.SubscribeHelper
import com.ralsanex.platform.ui.home.widget.SubscribeUnfollowDialog
import kotlin.jvm.internal.Ref

internal class UnsubscribeClickListener(
    private val city: String,
    private val hid: String,
    private val type: String,
    private val dialogRef: Array<SubscribeUnfollowDialog?>,
    private val adapter: HousesEvaluationAdapter,
) : ClickListener<Any?> {

    override fun onClick(v: Int, position: Int, entity: Any?) {
        // Only the dialog's confirm (positiveButton) sends a request; every other view id is ignored.
        if (R.id.positiveButton == v) {
            val paramsMap = HashMap<String, String>()
            paramsMap["page"] = "2"
            paramsMap["city"] = city
            paramsMap["hid"] = hid
            paramsMap["tagid_y"] = ""
            paramsMap["device"] = LejuApplication.IMEI
            // The mobile key is added only for a logged-in user; otherwise it is left out of the
            // map entirely.
            if (LoginManager.getInstance().isLoggedIn) {
                paramsMap["mobile"] =
                    LoginManager.getInstance().user?.mobile.orEmpty()
            }
            paramsMap["type"] = type
            paramsMap["type_val"] = "0"
            // Nothing here waits for the result. Dismissing the dialog, notifying observers and
            // toasting all happen in the callback.
            SubscribeHelper.subscribe(
                paramsMap,
                UnsubscribeResponseCallback(hid, dialogRef, adapter)
            )
        }
    }
}
