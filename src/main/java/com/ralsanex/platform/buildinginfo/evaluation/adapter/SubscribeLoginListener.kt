/*
 * Login-success listener that asks the subscribe dialog in the first slot of dialogRef to send a
 * subscription request for this hid, type and event.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import android.app.Activity
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import kotlin.jvm.internal.Ref

internal class SubscribeLoginListener(
    private val hid: String,
    private val dialogRef: Array<SubscribeAttentionDialogFragment?>,
    private val type: String,
    private val event: String,
    private val adapter: HousesEvaluationAdapter,
) : OneKeyLogin.SuccessListener {

    override fun onLoginSuccess(bean: UserBean?) {
        val params = HashMap<String, String>()
        // The mobile comes from LoginManager's current user, not from the bean passed in. A
        // missing user or mobile sends an empty string.
        params["mobile"] =
            LoginManager.getInstance().user?.mobile.orEmpty()
        params["hid"] = hid
        // dialogRef[0] must already hold the dialog and the adapter's context must be an Activity,
        // or this call throws.
        dialogRef[0]!!.requestSubscribe(
            HouseSourceType.BUILDING_DETAIL,
            type,
            event,
            params,
            adapter.context as Activity,
        )
    }
}
