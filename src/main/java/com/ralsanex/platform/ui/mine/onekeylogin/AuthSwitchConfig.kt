/*
 * Builds the one-tap login page for a given scene. The companion create maps a type code to a
 * subclass, and that subclass's configure registers views and UI options on the shared
 * PhoneNumberAuthHelper. Subclasses call createSwitchView to place a centered switch-account label
 * on the page.
 */
package com.ralsanex.platform.ui.mine.onekeylogin

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.platform.lib.util.DensityUtils

/**
 * 登录页切换回调配置
 */
abstract class AuthSwitchConfig(
    mActivity: Activity,
    val authHelper: PhoneNumberAuthHelper
) {

    val activity: Activity = mActivity

    private val context: Context = mActivity.applicationContext

    /**
     * Type 4 gives ShowDialogSwitchConfig and type 5 gives OpenLoginSwitchConfig. Any other value,
     * such as 0 or 6, yields null, so callers must handle a missing config.
     */
    companion object factory {

        /**
         * type 为 4 时弹窗登录, 为 5 时普通界面登录, 其余返回 null
         */
        fun create(
            type: Int, activity: Activity,
            authHelper: PhoneNumberAuthHelper
        ): AuthSwitchConfig? =
            when (type) {
                4 -> ShowDialogSwitchConfig(activity, authHelper)
                5 -> OpenLoginSwitchConfig(activity, authHelper)
                else -> null
            }
    }

    /**
     * 具体配置
     */
    abstract fun configure()


    /**
     * Builds a horizontally centered label whose height is 50 passed through DensityUtils.dp2px.
     * It is pushed down by top through its top margin, and fontSize is applied in sp. It never
     * returns null despite the nullable type.
     */
    protected fun createSwitchView(top: Int, fontSize: Float): View? {
        val sw = TextView(activity)
        //设置切换视图在授权页的位置
        val sw_lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(activity, 50.0f))
        sw_lp.setMargins(0, DensityUtils.dp2px(context, top.toFloat()), 0, 0)
        sw_lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        sw.text = "切换账号"
        sw.setTextColor(Color.parseColor("#7D8084"))
        sw.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        sw.layoutParams = sw_lp
        return sw
    }

}
