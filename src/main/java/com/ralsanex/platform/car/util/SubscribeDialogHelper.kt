/*
 * Opens the subscribe flow for a building. When type_val is "1" it shows an unfollow dialog whose
 * confirm click sends an unsubscribe request and broadcasts the removal. Otherwise it builds an
 * attention dialog and either requests the subscription directly for a logged-in user or starts
 * one-key login first. Removal events go out through the companion object, a java.util.Observable,
 * so any observer registered on SubscribeDialogHelper receives them. Each dialog's listener is
 * created before the dialog it must dismiss, so a Ref.ObjectRef is filled in after construction to
 * let the listener reach the dialog.
 */
package com.ralsanex.platform.car.util

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.detail.SubscribeHelper
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.SubscribeUnfollowDialog
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import java.util.Observable
import kotlin.jvm.internal.Ref

class SubscribeDialogHelper {
    /**
     * Acts as the shared notifier, because the setChanged and notifyObservers calls inside this
     * class resolve to this companion.
     */
    companion object : Observable()

    fun showSubscribeDialog(context: Context, type_val: String, data: SubscribeData?, city: String, hid: String, type: String, activity: Activity?) {
        val fragmentActivity = context as? FragmentActivity
        val fm = fragmentActivity?.supportFragmentManager
        val isSubscribed = "1" == type_val

        if (isSubscribed) {
            // Stays empty until the dialog is built below, and the listener reads it only when a
            // click or a response arrives.
            val ref = Ref.ObjectRef<SubscribeUnfollowDialog>()
            val listener: ClickListener<Any?> = object :
                ClickListener<Any?> {

                override fun onClick(id: Int, position: Int, payload: Any?) {
                    // Only this id triggers the unsubscribe request, and all other clicks are
                    // ignored.
                    if (2131296623 == id) {
                        val map: HashMap<String, String> = HashMap()
                        map["page"] = "2"
                        map["city"] = city
                        map["hid"] = hid
                        map["tagid_y"] = ""
                        map["device"] = LejuApplication.IMEI
                        // The mobile key is added only for a logged-in user, so otherwise the map
                        // carries no mobile entry.
                        if (LoginManager.getInstance().isLoggedIn()) {
                            map["mobile"] = LoginManager.getInstance().getUser()?.mobile ?: ""
                        }
                        map["type"] = type
                        map["type_val"] = "0"
                        SubscribeHelper.subscribe(
                            map,
                            object : BaseObserver<BaseResponse<SubscribeResult>>() {
                                override fun success(data: BaseResponse<SubscribeResult>?) {
                                    data?.let {
                                        val message = FocusBean().apply {
                                            op = "xdel"
                                            this.hid = hid
                                        }
                                        // Observable notifies only when it is marked as changed,
                                        // so setChanged must come before notifyObservers.
                                        // Observers receive a FocusBean with op "xdel" and this
                                        // hid.
                                        setChanged()
                                        notifyObservers(message)
                                        ref.element?.dismiss()
                                        it.getData()?.data?.msg?.let { msg ->
                                            msg.showToast(context)
                                        }
                                    }
                                }

                                override fun error(e: Throwable?) {
                                    // A toast is shown only when context is an Activity that is
                                    // not finishing and the error has a message. For a
                                    // non-Activity context the as? cast gives null, null == false
                                    // is false, and nothing is shown.
                                    if ((context as? Activity)?.isFinishing == false && e != null && e.message != null) {
                                        (e.message ?: "").showToast(context)
                                    }
                                }
                            }
                        )
                    }
                }

            }
            val dialogInstance = SubscribeUnfollowDialog(listener)
            ref.element = dialogInstance
            dialogInstance.show(fm!!, "")
        } else {
            var str = ""
            // Example: types "2" and "3" give their notice labels, "1" gives "all", and any other
            // type leaves str empty.
            when (type) {
                "2" -> {
                    str = "开盘通知"
                }

                "3" -> {
                    str = "变价通知"
                }

                "1" -> {
                    str = "all"
                }
            }
            val ref = Ref.ObjectRef<SubscribeAttentionDialogFragment>()
            val dialogFragment = SubscribeAttentionDialogFragment("", data, HouseSourceType.BUILDING_DETAIL, city, hid, type, str,
                object : ClickListener<Any?> {
                    override fun onClick(id: Int, position: Int, payload: Any?) {
                        // Both id 4 and the other constant only dismiss the dialog.
                        if (4 == id) {
                            ref.element?.dismiss()
                        } else if (2131298503 == id) {
                            ref.element?.dismiss()
                        }
                    }
                }
            )
            ref.element = dialogFragment
            // A logged-in user goes straight to requestSubscribe with the stored mobile and hid,
            // and the dialog is not shown from this branch.
            if (LoginManager.getInstance().isLoggedIn()) {
                val params = HashMap<String, String>()
                val userBean = LoginManager.getInstance().getUser()
                val mobile = userBean?.mobile ?: ""
                params["mobile"] = mobile
                params["hid"] = hid

                dialogFragment.requestSubscribe(HouseSourceType.BUILDING_DETAIL, city, type, params, activity)
            } else {
                // Login is launched only when ClickThrottle reports that its interval has elapsed,
                // but the success and fallback listeners are registered on every call.
                if (ClickThrottle.isIntervalElapsed()) {
                    OneKeyLogin.initOneKeyLogin(4, activity!!)
                }
                OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
                    override fun onLoginSuccess(bean: UserBean?) {
                        val params = HashMap<String, String>()
                        // The mobile is read again after login, because the user was not logged in
                        // when this branch began.
                        val mobile = LoginManager.getInstance().user?.mobile ?: ""
                        params["mobile"] = mobile
                        params["hid"] = hid
                        dialogFragment.requestSubscribe(
                            HouseSourceType.BUILDING_DETAIL,
                            city,
                            type,
                            params,
                            activity
                        )
                    }
                })
                val notLoggedInNormal = 306
                OneKeyLogin.setFallbackCodeValue(notLoggedInNormal)
                OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {

                    override fun onFallback() {
                        // On fallback, the dialog is shown only when the reported fallback code
                        // equals notLoggedInNormal, the value set just above.
                        if (OneKeyLogin.getFallbackCode() == notLoggedInNormal) {
                            dialogFragment.show(fm!!, "")
                        }
                    }
                }, notLoggedInNormal)
            }
        }
    }

    fun showAttentionDialog(city: String, hid: String, type_val: String, context: Context) {
        // Always passes type "1", so the attention dialog gets str "all" and no SubscribeData. The
        // context must be a FragmentActivity, or the as cast throws a ClassCastException.
        showSubscribeDialog(context, type_val, null, city, hid, "1", context as FragmentActivity)
    }
}
