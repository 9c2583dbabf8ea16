/*
 * Hosts either the code-login or the password-login fragment in one container and switches between
 * them when tv_login_change is tapped, keeping loginMode and the toggle label in step with the
 * shown fragment. On a fresh start it shows the code-login fragment; after recreation it reuses
 * the fragment the system restored. Leaving through the back icon or a back press calls
 * OneKeyLogin.notifyFallback.
 */
package com.ralsanex.platform.ui.mine

import android.content.Intent
import android.os.Bundle
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.trello.rxlifecycle2.components.support.RxFragment
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 功能说明：登录
 */
class LoginActivity : BaseActivity<LoginReactor.LoginView, LoginReactor.LoginPrecentor>(), LoginReactor.LoginView {

    /**
     * 登录模式
     */
    companion object LoginMode {
        const val LOGIN_MODE_FAST = 0
        const val LOGIN_MODE_PWD = 1
    }

    private var savedBundle: Bundle? = null
    /**
     * 当前Fragment
     */
    lateinit var currentFragment: RxFragment

    /**
     * 当前登录方式。0为验证码登录，1为密码登录
     */
    var loginMode = LOGIN_MODE_FAST

    // currentFragment is set at once, while the commit is only scheduled on the fragment manager
    // and not run immediately.
    private fun <F : RxFragment> replaceFragment(fragment: F) {
        val ft = supportFragmentManager.beginTransaction()
        currentFragment = fragment
        ft.replace(R.id.container, fragment).commit()
    }

    private fun showFastLogin() {
        replaceFragment(LoginFastFragment())
    }

    // With no saved state, shows code login and resets the mode. Otherwise it takes the restored
    // fragment from the container, throwing if there is none, and switches to password mode only
    // when that fragment is a LoginPwdFragment.
    private fun restoreFragment() {
        if (savedBundle == null) {
            showFastLogin()
            loginMode = LOGIN_MODE_FAST
            tv_login_change.text = "密码登录"
        } else {
            currentFragment = supportFragmentManager.findFragmentById(R.id.container) as? RxFragment
                    ?: throw IllegalStateException("no fragment")
            if (currentFragment is LoginPwdFragment) {
                loginMode = LOGIN_MODE_PWD
                tv_login_change.text = "验证码登录"
            }
        }
    }

    private fun initListener() {
        iv_back.setOnClickListener {
            AnalyticsAgent.trackClick(it)
            KeyboardUtil.hideKeyboard(it)
            OneKeyLogin.notifyFallback()
            finish()
        }
        tv_login_change.setOnClickListener {
            AnalyticsAgent.trackClick(it)
            // Each tap swaps to the other fragment, flips loginMode and sets the label to the mode
            // the next tap will select.
            when (loginMode) {
                LOGIN_MODE_FAST -> {
                    replaceFragment(LoginPwdFragment())
                    loginMode = LOGIN_MODE_PWD
                    tv_login_change.text = "验证码登录"
                }
                LOGIN_MODE_PWD -> {
                    showFastLogin()
                    loginMode = LOGIN_MODE_FAST
                    tv_login_change.text = "密码登录"
                }
            }
        }
    }

    private fun initContent() {
        restoreFragment()
        initListener()
    }

    override fun initPresenter(): LoginReactor.LoginPrecentor = LoginPrecentorImpl()

    override fun init(bundle: Bundle?) {
        //没有保存的状态时直接提交一个新的Fragment，否则沿用已恢复的Fragment
        savedBundle = bundle
        initContent()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        OneKeyLogin.notifyFallback()
    }

    // Re-runs initContent with the bundle kept from init; if that bundle was null, a new
    // code-login fragment replaces the current one, and the listeners are set again.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initContent()
    }

    override fun getRootLayoutId(): Int = R.layout.activity_login


    override fun showError(message: String?) {
        ErrorDisplay.showError(this, message)
    }
}
