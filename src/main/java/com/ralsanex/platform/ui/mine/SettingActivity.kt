/*
 * Settings screen that wires each row to a destination: about, guide, license and protocol web
 * pages, system notification settings, personalisation, permissions and the update check. For a
 * logged-in user it also offers logout and account cancellation. Plain logout is local: it clears
 * web cookies, posts an event, logs out through LoginManager and closes the screen. Account
 * cancellation instead goes through the presenter, which calls the server and reports back through
 * onLogoutResult, and only a result code of "0" then logs out locally. The presenter's disposables
 * are disposed in onDestroy, so pending request results stop reaching this screen.
 */
package com.ralsanex.platform.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import cn.com.dradafen.R

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.GuideActivity
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R.id
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.format.UpdateManager
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.showToast
import com.platform.lib.download.ApkDownloader.ActivityStarter
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity<SettingReactor.SettingView, SettingReactor.SettingPrecentor>(),
        SettingReactor.SettingView {

    companion object

    /**
     * On API 21 and above this opens the app's notification settings page. It puts the package
     * under both the documented extra key and the "app_package"/"app_uid" keys, which different
     * system versions read. Below API 21 it opens the app details page instead.
     */
    private fun openNotificationSettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo?.uid)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun initPresenter(): SettingReactor.SettingPrecentor {
        return SettingPrecentorImpl()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_setting_layout
    }


    override fun init(savedInstanceState: Bundle?) {
        titleLayout.findViewById<TextView>(id._title).text = "设置"
        titleLayout.setBarVisible(true)

        val instance = LoginManager.getInstance()
        // Read once when the screen initialises; the cancel-account confirmation later uses this
        // snapshot's mobile and token.
        val userBean = instance.user
        findViewById<View>(id.rl_about_us_btn).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
        findViewById<View>(id.rl_welcome_btn).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            GuideActivity.start(this, Intent().putExtra("source", "setting"))
        }
        findViewById<View>(id.rl_license).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val intent = Intent().putExtra("url", "https://m.homeportal.example/m.homeportal.example/static_html/license.html")
            val intent1 = Intent(this, WebViewActivity::class.java)
            intent1.putExtras(intent)
            startActivity(intent1)
        }
        findViewById<View>(id.rl_notice).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            openNotificationSettings(this)
        }
        findViewById<View>(id.rl_personalise).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val intent = Intent(this, PersionaliseSetting::class.java)
            startActivity(intent)
        }

        findViewById<View>(id.rl_permission).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val intent = Intent(this, AuthorityManagementActivity::class.java)
            startActivity(intent)
        }

        // The label is the app channel with a "v" prefix, not a version read from the package
        // info.
        val ver = "v${LejuApplication.appChannel}"
        findViewById<TextView>(id.tv_version).text = ver
        findViewById<View>(id.rl_update).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // A new UpdateManager is built on each tap. Its listener sends download-related
            // activity launches back through this activity so that their results return here, and
            // startForResultWithFlag launches only when flag is true.
            val instance = UpdateManager(applicationContext)
            instance.setDownloadListener(object : ActivityStarter {
                override fun startForResultWithFlag(flag: Boolean, intent: Intent, requestCode: Int) {
                    if (flag) {
                        this@SettingActivity.startActivityForResult(intent, requestCode)
                    }
                }

                override fun startActivityForResult(intent: Intent, requestCode: Int) {
                    this@SettingActivity.startActivityForResult(intent, requestCode)
                }

            })
            // The update dialog is shown once the check completes, and the callback's argument is
            // ignored.
            instance.checkUpdate { _ ->
                instance.showUpdateDialog(this, true)
            }

        }
        // Both account controls are made visible only here; when nobody is logged in, they keep
        // the visibility set in the layout.
        if (LoginManager.getInstance().isLoggedIn) {
            findViewById<View>(id.rl_login_out_btn).visibility = View.VISIBLE
            findViewById<Group>(id.mGroupCancelAccount).visibility = View.VISIBLE
        }
        findViewById<View>(id.rl_protocal).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val intent = Intent()
            intent.putExtra("url", "http://my.homeportal.example/Web/sso/mfprotocol")
            intent.putExtra("share", false)
            val intent3 = Intent(this, WebViewActivity::class.java)
            intent3.putExtras(intent)
            startActivity(intent3)
        }

        findViewById<View>(id.rl_login_out_btn).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // Confirming logout clears the WebView cookies, posts EventBusBean(10) to EventBus
            // subscribers, logs out locally and finishes. None of these steps contacts the server.
            AlertDialogBuilder(this).setMessage("确认退出吗?").setPositiveButton(R.string.confirm) { dialog, which ->
                WebViewActivity.clearCookies(this)//清除cookies
                LoginManager.getInstance()?.apply {
                    EventBus.getDefault().post(EventBusBean(10))
                    logout()
                    finish()
                }
                dialog.dismiss()
            }.setNegativeButton(R.string.cancel) { dialog, which ->
                dialog.dismiss()
            }.create().show()
        }
        findViewById<View>(id.rl_cancel_account).setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            AlertDialogBuilder(this)
                    .setMessageWithGravity("注销账户后，您的所有数据将从安家数据库中清除，确定要注销吗？", 3)
                    .setPositiveButton(R.string.confirm) { _, _ ->
                        val mobile = userBean.mobile
                        // Only the network request starts here; the local logout waits for
                        // onLogoutResult to report success.
                        mPresenter?.logout(mobile, userBean.token)
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }.create().show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any pending deletion request, so its result is not delivered to this
        // destroyed activity.
        mPresenter?.compositeDisposable?.dispose()
    }

    override fun showError(errorMsg: String?) {
        ErrorDisplay.showError(this, errorMsg)
    }

    override fun onLogoutResult(code: String?, msg: String?) {
        // A result that arrives after the screen has begun finishing is dropped.
        if (isFinishing) {
            return
        }
        // Only code "0" counts as success. Any other code, including the null sent on a network
        // error, keeps the user logged in, but msg is still shown as a toast when present.
        if ("0" == code) {
            LoginManager.getInstance()?.logout()
            finish()
        }
        msg?.run {
            this.showToast(this@SettingActivity)
        }
    }
}
