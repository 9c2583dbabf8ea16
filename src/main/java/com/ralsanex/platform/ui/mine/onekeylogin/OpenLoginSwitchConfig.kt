/*
 * Sets up the full-screen one-tap login page. configure first clears earlier registrations on the
 * helper, then adds a switch-account label and a custom layout with a close button, and finally
 * applies the page UI options. Tapping the label closes the auth page and opens LoginActivity.
 * Tapping close tracks the click, notifies OneKeyLogin of a fallback and closes the page.
 */
package com.ralsanex.platform.ui.mine.onekeylogin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.mine.LoginActivity
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

/**
 * 普通界面登录
 */
class OpenLoginSwitchConfig(
    activity: Activity,
    authHelper: PhoneNumberAuthHelper
) : AuthSwitchConfig(activity, authHelper) {


    override fun configure() {

        val authHelper = this.authHelper
        // Clears XML and view configs left on the shared helper, for example by the dialog scene,
        // so the label and layout added below replace them instead of adding to them.
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()

        /*
         * 切换账号按钮
         * */
        authHelper.addAuthRegistViewConfig(
            "switch_msg", AuthRegisterViewConfig.Builder()
                .setView(createSwitchView(364, 14f))
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface { openLoginActivity(authHelper) }.build()
        )

        /*
         * 自定义授权框
         * */
        authHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.dialog_view_onekey_login, QuitClickDelegate(authHelper))
                .build()
        )

        /*
         *  配置授权页各种UI
         * */
        //获取屏幕方向
        val orientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // On API level 26 exactly the page uses SCREEN_ORIENTATION_BEHIND; on any other level,
        // such as 25 or 27, it uses sensor portrait. Vertical offsets grow down the page: logo 65,
        // number 185, slogan 232, login button 289, with the switch label at 364 below them all.
        // The privacy text sits 23 from the bottom and its state starts false.
        val config = AuthUIConfig.Builder()
            //logo
            .setLogoImgPath("ic_launcher_leju_shadow")
            .setLogoWidth(90)
            .setLogoHeight(90)
            .setLogoHidden(false)
            .setLogoOffsetY(65)

            //授权页号码样式
            .setNumberColor(Color.parseColor("#44484C"))
            .setNumberSize(32)
            .setNumFieldOffsetY(185)

            //品牌slogan
            .setSloganTextColor(Color.parseColor("#7D8084"))
            .setSloganTextSize(12)
            .setSloganOffsetY(232)

            //一键登录按钮
            .setLogBtnText("登录")
            .setLogBtnHeight(40)
            .setLogBtnWidth(315)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnOffsetY(289)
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
            .setScreenOrientation(orientation)
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .create()
        // Applies the built options to the helper. The switch label and the custom layout were
        // registered separately above, so this call only sets the page styling.
        authHelper.setAuthUIConfig(config)
    }

    /**
     * Closes the auth page before launching LoginActivity. overridePendingTransition is called
     * right after startActivity so that the center enter and exit animations apply to this launch.
     */
    private fun openLoginActivity(helper: PhoneNumberAuthHelper) {
        helper.quitLoginPage()
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_center, R.anim.exit_center)
    }

    /**
     * This class is nested, not inner, so it keeps only the helper passed in and holds no
     * reference to the config or its activity. onViewCreated works on the inflated
     * dialog_view_onekey_login layout, which has to contain btnClose.
     */
    class QuitClickDelegate(private val helper: PhoneNumberAuthHelper) :
        AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View) {
            val qq = findViewById(R.id.btnClose)
            qq.setOnClickListener {
                onQuitClick(helper, it)
            }
        }

        /**
         * Tracks the click first, then tells OneKeyLogin to fall back, then closes the page. The
         * helper is the same one whose page hosts this layout.
         */
        private fun onQuitClick(helper: PhoneNumberAuthHelper, v: View) {
            AnalyticsAgent.trackViewClick(v)
            OneKeyLogin.notifyFallback()
            helper.quitLoginPage()
        }
    }

}
