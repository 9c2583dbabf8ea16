/*
 * Builds a subscription dialog for opening or price-change notices on one building. When the user
 * is logged in it sends the subscribe request at once; otherwise it goes through one-key login.
 * The single mDialog field is shared by the nested listeners: login success uses it to send the
 * request, the 901 fallback shows it, and the click listener dismisses it. showSubscribeDialog
 * must run first, because every listener reads that lateinit field.
 */
package com.ralsanex.platform.housedetail.subscribe

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin

object SubscribeAttentionHelper {
    @SuppressLint("StaticFieldLeak") //忽略弹窗静态持有view的警告
    private lateinit var mDialog: SubscribeAttentionDialogFragment

    /**
     * 开盘通知和变价通知
     * @param mHid 楼盘id
     * @param type 开盘通知:2，变价通知:3
     */
    fun showSubscribeDialog(mActivity: FragmentActivity, mCity: String, mHid: String, type: String) {
        // An empty city or building id skips everything and leaves mDialog unchanged.
        if (mCity.isNotEmpty() && mHid.isNotEmpty()) {
            // Types "2" and "3" pick the dialog title; any other value gives empty content but
            // still goes ahead.
            val content = when (type) {
                "2" -> {
                    "开盘通知"
                }
                "3" -> {
                    "变价通知"
                }
                else -> ""
            }

            val houseSourceType = HouseSourceType.BUILDING_DETAIL
            mDialog = SubscribeAttentionDialogFragment(null, null, houseSourceType, mCity, mHid, type, content, SubscribeDialogListener())

            val supportFragmentManager = mActivity.supportFragmentManager
            if (!mDialog.isAdded) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    val parmas: HashMap<String, String> = hashMapOf()
                    // A missing user gives an empty mobile instead of failing.
                    parmas["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
                    parmas["hid"] = mHid
                    mDialog.requestSubscribe(houseSourceType, mCity, type, parmas, mActivity)
                } else {
                    // The login screen opens only when the throttle interval has passed, but the
                    // listeners below are registered on every call.
                    if (ClickThrottle.isIntervalElapsed()) {
                        OneKeyLogin.initOneKeyLogin(4, mActivity)
                    }
                    OneKeyLogin.setLoginSuccessListener(LoginSubscribeCallback(mHid, mCity, type, mActivity))
                    // Code 901 ties this fallback to DialogShowCallback, which checks the same
                    // value before showing the dialog.
                    OneKeyLogin.setFallbackCodeValue(901)
                    OneKeyLogin.setFallbackListener(DialogShowCallback(mActivity), 901)
                }
            }
        }
    }

    class SubscribeDialogListener : ClickListener<Any?> {
        override fun onClick(what: Int, position: Int, t: Any?) {
            when (what) {
                // Action 4 and the close view both dismiss, guarded by isAdded so a dialog that is
                // not shown is left alone.
                4 -> {
                    if (mDialog.isAdded) {
                        mDialog.dismiss()
                    }
                }
                R.id.tv_close -> {
                    if (mDialog.isAdded) {
                        mDialog.dismiss()
                    }
                }
            }
        }
    }

    class LoginSubscribeCallback(private val hid: String, private val city: String, private val type: String, private val activity: FragmentActivity) : OneKeyLogin.SuccessListener {
        override fun onLoginSuccess(bean: UserBean?) {
            val parmas: HashMap<String, String> = hashMapOf()
            parmas["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
            parmas["hid"] = hid
            // Sends the same request as the logged-in path, with the mobile read from LoginManager
            // after login.
            mDialog.requestSubscribe(HouseSourceType.BUILDING_DETAIL, city, type, parmas, activity)
        }
    }

    class DialogShowCallback(private val activity: FragmentActivity) : OneKeyLogin.FallbackListener {
        override fun onFallback() {
            if (OneKeyLogin.getFallbackCode() == 901) {
                mDialog.show(activity.supportFragmentManager, "")
            }
        }

    }
}
