/*
 * Sets up the one-tap login page as a bottom dialog of height 370. configure clears earlier
 * registrations on the helper, registers a switch-account label and a custom layout with a close
 * button, then applies the UI options. Tapping the label closes the page and shows a LoginDialog,
 * whose successful login goes to OneKeyLogin.notifyLoginSuccess. Tapping close tracks the click,
 * notifies a fallback and closes the page.
 */
package com.ralsanex.platform.ui.mine.onekeylogin

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.live.ui.widget.LoginDialog
import com.ralsanex.platform.login.bean.UserBean
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

/**
 * 弹窗登录
 */
class ShowDialogSwitchConfig(
    activity: Activity,
    authHelper: PhoneNumberAuthHelper
) : AuthSwitchConfig(activity, authHelper) {


    /**
     * Uses the same orientation rule as the full-screen scene: SCREEN_ORIENTATION_BEHIND on API
     * level 26 only, and sensor portrait otherwise. No logo is configured, and the offsets are
     * smaller because they lay out inside the dialog: number 40, slogan 87, login button 165 and
     * the switch label at 221.
     */
    override fun configure() {
        val authHelper = this.authHelper
        // Removes XML and view configs the helper may still hold from another scene, such as the
        // full-screen one, before this scene adds its own.
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()

        //dialog scene
        /*
         *获取屏幕方向
         * */
        val orientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        /*
         *切换账号按钮
         * */
        authHelper.addAuthRegistViewConfig(
            "switch_msg", AuthRegisterViewConfig.Builder()
                .setView(createSwitchView(221, 12.0f))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface { showSwitchDialog(authHelper) }.build()
        )
        /*
         *自定义授权框
         * */
        authHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.dialog_view_onekey_login, QuitClickDelegate(authHelper))
                .build()
        )
        /*
         * 授权页配置项
         * */
        val config: AuthUIConfig = AuthUIConfig.Builder()
            //授权页号码样式
            .setNumberColor(Color.parseColor("#44484C"))
            .setNumberSize(32)
            .setNumFieldOffsetY(40)

            //品牌slogan
            .setSloganTextColor(Color.parseColor("#7D8084"))
            .setSloganTextSize(12)
            .setSloganOffsetY(87)

            //一键登录按钮
            .setLogBtnText("登录")
            .setLogBtnHeight(40)
            .setLogBtnWidth(315)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnOffsetY(165)
            .setLogBtnTextSize(18)
            .setLogBtnBackgroundPath("shape_red_round_25")

            //协议样式
            .setPrivacyBefore("我已阅读并同意")
            .setAppPrivacyOne("示例用户协议", "http://my.company.example/Web/sso/protocol")
            .setAppPrivacyTwo("隐私协议", "http://my.company.example/Web/sso/mfprotocol")
            .setAppPrivacyColor(Color.parseColor("#7D8084"), Color.parseColor("#607CAC"))
            .setPrivacyTextSize(12)
            .setPrivacyOffsetY_B(23)
            .setPrivacyMargin(25)
            .setPrivacyState(false)

            // 复选框配置
            .setCheckedImgPath("dialog_building_subscibe_check_f")
            .setUncheckedImgPath("dialog_building_subscibe_check_d")
            .setCheckboxHidden(false)
            .setLogBtnToastHidden(false)
            .setProtocolGravity(Gravity.START)

            //dialog scene
            .setDialogHeight(370)
            .setDialogBottom(true)

            //横竖屏
            .setScreenOrientation(orientation)

            //授权页背景
            .setPageBackgroundPath("one_key_login_background_color")

            //隐藏导航栏
            .setNavHidden(true)
            //隐藏切换账号
            .setSwitchAccHidden(true)

            //授权页webview的配置项
            .setNavText("")
            .setLightColor(true)
            .setWebNavColor(Color.WHITE)
            .setNavReturnHidden(false)
            .setWebNavReturnImgPath("login_back")
            .setStatusBarColor(Color.TRANSPARENT)
            .setWebViewStatusBarColor(Color.WHITE)
            .setStatusBarUIFlag(1)
            .setAuthPageActIn("in_activity", "out_activity")

            .create()
        // Applies the options once the label and layout are registered. Unlike the full-screen
        // scene, only an entry animation is set here.
        authHelper.setAuthUIConfig(config)
    }

    /**
     * Closes the auth page first, then shows a LoginDialog on the same activity. A successful
     * login there is reported through LoginSuccessListener.
     */
    private fun showSwitchDialog(helper: PhoneNumberAuthHelper) {
        helper.quitLoginPage()
        //showSwitchDialog
        val dialog = LoginDialog(activity)
        dialog.setOnLoginListener(LoginSuccessListener())
        dialog.show()
    }

    /**
     * Behaves the same as the full-screen scene's delegate. It finds btnClose in the inflated
     * layout, and on click it tracks the view, notifies OneKeyLogin of a fallback and quits the
     * page, in that order.
     */
    class QuitClickDelegate(private val helper: PhoneNumberAuthHelper) :
        AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View) {
            val qq = findViewById(R.id.btnClose)
            qq.setOnClickListener {
                onQuitClick(helper, it)
            }
        }

        private fun onQuitClick(helper: PhoneNumberAuthHelper, v: View) {
            AnalyticsAgent.trackViewClick(v)
            OneKeyLogin.notifyFallback()
            helper.quitLoginPage()
        }
    }

    /**
     * Holds no state: each UserBean the dialog reports is passed straight to
     * OneKeyLogin.notifyLoginSuccess.
     */
    class LoginSuccessListener : LoginDialog.OnLoginListener {
        override fun onLogin(bean: UserBean) = OneKeyLogin.notifyLoginSuccess(bean)
    }

}
