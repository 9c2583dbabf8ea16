/*
 * Routes a VR house request to one of two web pages and logs the user in first when needed. The vr
 * type goes straight to the VR page. Any other type requires app login and IM login: open raises
 * the one-key login popup when the app user is signed out, and it chains IM login through
 * VrTakeLookLoginCallback when IM is not ready. Both pages are WebViewActivity launches that
 * differ only in their url and type extras, and the navigator is shared through a lazily created
 * singleton.
 */
package com.ralsanex.platform.buildinginfo.detail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ResultCallback
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.VrTakeLookBean
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.live.IMManager
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin

class VrTakeLookNavigator private constructor() {

    private var dialogs: HashMap<String, Dialog>? = null

    fun open(vrTakeLookBean: VrTakeLookBean, context: Context, types: String, loginType:String) {
        dialogs = HashMap()
        // The vr type returns early, so no login listeners are registered for it.
        if ("vr"==types){
            openVrWebView(vrTakeLookBean, context)
            return
        }else{
            if (LoginManager.getInstance().isLoggedIn) {
                // 已登录，检查IM
                if (ImLoginManager.getLoginStatus2() == 1) {
                    openVrTakeLookWebView(vrTakeLookBean, context)
                } else {
                    loginThenOpen("0", vrTakeLookBean, context)
                }
            } else {
                // 未登录，弹登录弹窗
                if (ClickThrottle.isIntervalElapsed()) {
                    // Reached only when ClickThrottle reports that its interval has passed. A
                    // rapid repeat click shows no popup but still registers the listeners below.
                    // context must be an Activity or the cast throws ClassCastException.
                    // fullscreen passes 5 and any other loginType passes 4.
                    if (loginType == "fullscreen") {
                        OneKeyLogin.initOneKeyLogin(5, context as Activity)
                    } else {
                        OneKeyLogin.initOneKeyLogin(4, context as Activity)
                    }
                }
            }
        }


        // 接收登录结果
        OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
            // After app login succeeds, the same IM check as above decides whether the take-look
            // page opens now or after IM login.
            override fun onLoginSuccess(bean: UserBean?) {
                if (ImLoginManager.getLoginStatus2() == 1) {
                    // 登录成功，检查IM
                    openVrTakeLookWebView(vrTakeLookBean, context)
                } else {
                    loginThenOpen("0", vrTakeLookBean, context)
                }
            }
        })

        OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
            // Unlike the success path, fallback leads to the plain VR page. It opens directly when
            // IM is logged in; otherwise it opens through IM login with an empty pageType, which
            // the callback treats as not 0.
            override fun onFallback() {
                if (ImLoginManager.getLoginStatus2() == 1) {
                    openVrWebView(vrTakeLookBean, context)
                } else {
                    loginThenOpen("", vrTakeLookBean, context)
                }
            }
        })
    }


    /**
     * Opens the plain VR page with the bean's url and the type vr.
     */
    private fun openVrWebView(bean: VrTakeLookBean, context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("consultantUids", bean.consultantUids)
        intent.putExtra("vr_id", bean.vrHouseId)
        intent.putExtra("hid", bean.hid)
        intent.putExtra("city", bean.city)
        intent.putExtra("vrHouseImg", bean.vrHouseImg)
        intent.putExtra("url", bean.url)
        intent.putExtra("type", "vr")
        context.startActivity(intent)
    }

    /**
     * Uses the same extras as openVrWebView, except that url comes from takeurl and type is
     * vr_takelook. It is private but still reachable from the nested callback class.
     */
    private fun openVrTakeLookWebView(bean: VrTakeLookBean, context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("consultantUids", bean.consultantUids)
        intent.putExtra("vr_id", bean.vrHouseId)
        intent.putExtra("hid", bean.hid)
        intent.putExtra("city", bean.city)
        intent.putExtra("vrHouseImg", bean.vrHouseImg)
        intent.putExtra("url", bean.takeurl)
        intent.putExtra("type", "vr_takelook")
        context.startActivity(intent)
    }

    /**
     * A pageType of 0 opens the take-look page after IM login; any other value opens the plain VR
     * page.
     */
    private fun loginThenOpen(pageType: String, bean: VrTakeLookBean, context: Context) {
        IMManager.initAndLogin(context, VrTakeLookLoginCallback(pageType,this,bean,context))
    }

    /**
     * Opens the page chosen by pageType once IM login succeeds. If IM login fails, nothing opens.
     */
    class VrTakeLookLoginCallback(
        private val pageType: String,
        private val navigator: VrTakeLookNavigator,
        private val bean: VrTakeLookBean,
        private val context: Context
    ) :
        ResultCallback {
        override fun onSuccess() {
            if ("0" == pageType) {
                navigator.openVrTakeLookWebView(bean, context)
            } else {
                navigator.openVrWebView(bean, context)
            }
        }

        override fun onError(code: Int, errorMessage: String) {
        }

    }

    companion object {
        private var instance: VrTakeLookNavigator? = null


        /**
         * Creates the navigator on the first call and returns that same instance afterwards, so
         * the result is never null despite the nullable type.
         */
        fun getInstance(): VrTakeLookNavigator?{
            if (instance == null) {
                instance = VrTakeLookNavigator()
            }
            return instance
        }
    }
}
