/*
 * A singleton runs a phone-number one-tap login through PhoneNumberAuthHelper and falls back to
 * the app's own login screens. initOneKeyLogin builds the helper, applies an AuthSwitchConfig and
 * either requests a login token or opens a login page straight away. The token arrives in
 * OneKeyTokenListener, and onLoginClicked exchanges it with the server through ApiService.login.
 * handleLoginResult then signs the user into LoginManager and the IM client. The token, helper,
 * listeners and codes live in object fields shared by every caller, and resetState clears most of
 * them.
 */
package com.ralsanex.platform.ui.mine.onekeylogin

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.ralratra.chat.EIMManager
import com.ralsanex.platform.live.ui.widget.LoginDialog
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.login.bean.UserPojo
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.error.ApiException
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.ui.mine.LoginActivity
import com.ralsanex.platform.ui.mine.userapi.ApiService
import com.platform.lib.util.Logger2
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import org.greenrobot.eventbus.EventBus

object OneKeyLogin {
    /**
     * Set by onTokenSuccess, read by onLoginClicked, cleared by resetState.
     */
    private var token: String? = null
    private var tokenListener: TokenResultListener? = null
    private var authHelper: PhoneNumberAuthHelper? = null
    /**
     * clear() in resetState cancels pending server logins but leaves the container usable for the
     * next attempt.
     */
    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable? =
        io.reactivex.disposables.CompositeDisposable()
    private var successListener: SuccessListener? = null
    private var fallbackListener: FallbackListener? = null
    /**
     * The two codes are only stored and returned here, and initOneKeyLogin resets both to 0.
     */
    private var fallbackCode: Int
    private var successCode: Int
    /**
     * openLoginPage shows LoginDialog for 4 and starts LoginActivity for 5; any other value opens
     * nothing.
     */
    private var loginMode = 5

    fun setLoginSuccessListener(
        successListener: SuccessListener,
        code: Int? = 0
    ) {
        // Both a null code and the default store 0, so setLoginSuccessListener(l, 3) keeps 3 only
        // until initOneKeyLogin zeroes it.
        if (code == null) {
            successCode = 0
        } else {
            successCode = code
        }
        OneKeyLogin.successListener = successListener
    }

    fun setFallbackListener(
        fallbackListener: FallbackListener,
        code: Int? = 0
    ) {
        if (code == null) {
            fallbackCode = 0
        } else {
            fallbackCode = code
        }
        OneKeyLogin.fallbackListener = fallbackListener
    }

    fun clearFallbackListener() {
        fallbackListener = null
    }

    /**
     * A null mode throws at the !! below, and because both codes are zeroed here, callers should
     * set codes after this call.
     */
    fun initOneKeyLogin(mode: Int?, activity: Activity) {
        fallbackCode = 0
        successCode = 0
        loginMode = mode!!
        setupAuthHelper(activity, "YOUR_AUTH_SDK_SECRET")
        // config is null only when authHelper is null, and then configure() is skipped.
        val config = authHelper?.let { AuthSwitchConfig.create(loginMode, activity, it) }
        startAuthFlow(config, activity)
    }

    /**
     * 开始认证流程
     */
    private fun startAuthFlow(config: AuthSwitchConfig?, activity: Activity) {
        // The helper is fetched again with the tokenListener built in setupAuthHelper, so results
        // reach the OneKeyTokenListener bound to this activity.
        authHelper = PhoneNumberAuthHelper.getInstance(activity, tokenListener)
        config?.configure()
        // If the environment check fails, the SDK flow is skipped and the app login page opens at
        // once.
        if (authHelper != null && authHelper!!.checkEnvAvailable()) {
            // The result comes back asynchronously to the token listener, not to this method.
            requestLoginToken(activity, 5000)
        } else {
            openLoginPage(activity)
        }
    }

    /**
     * 请求获取登录token
     */
    private fun requestLoginToken(activity: Activity, timeout: Int) {
        authHelper?.getLoginToken(activity, timeout)
    }

    /**
     * 打开登录页面（根据模式）
     */
    private fun openLoginPage(activity: Activity) {
        if (loginMode == 4) {
            val loginDialog = LoginDialog(activity)
            val listener = OneKeyLoginDialogCallback(activity, loginDialog)
            loginDialog.setOnLoginListener(listener)
            loginDialog.show()
        } else if (loginMode == 5) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

    /**
     * 使用token登录
     */
    private fun exchangeTokenForUser(token: String, callback: LoginCallback) {
        val apiService =
            NetworkManager
                .getInstance()
                .createEncryptedService(ApiService::class.java)
        val call = apiService.login(alitoken = token)
        // Server errors are unwrapped by handleResult before the scheduler transformer, and the
        // subscription is tracked so resetState can cancel it.
        val disposableObserver = call
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer<UserPojo>())
            .subscribe({ pojo: UserPojo? ->
                handleLoginResult(
                    callback,
                    pojo
                )
            }, { e: Throwable? -> handleLoginError(callback, e) })
        compositeDisposable?.add(disposableObserver)
    }

    /**
     * 处理登录结果
     */
    private fun handleLoginResult(callback: LoginCallback, pojo: UserPojo?) {
        // If pojo or its data is null, nothing runs and the callback is never called.
        pojo?.data?.let {
            LoginManager.getInstance().login(it)
            // 刷新IM UID
            EIMManager.INST.disconnect()
            // The request is built after LoginManager.login(it) and after the old IM session is
            // dropped, so the IM login uses the new user.
            EIMManager.INST.login(LoginManager.getInstance().buildLoginRequest(2))
            LoginManager.getInstance().setLoggedIn(true)
            LoginManager.getInstance().notifyListeners(true)
            callback.onSuccess(it)
            EventBus.getDefault().post(EventBusBean(7))
        }
    }

    /**
     * 处理登录错误
     */
    private fun handleLoginError(callback: LoginCallback, e: Throwable?) {
        // Only ApiException reaches onFail, with a null message sent as an empty string; other
        // errors produce no callback.
        if (e is ApiException) {
            callback.onFail(message = e.message ?: "")
        }
    }

    /**
     * 用已获取的token登录；没有token时关闭授权页
     */
    private fun onLoginClicked(activity: Activity) {
        // With a null or empty token, the auth page closes and no server call is made.
        if (token != null && !token!!.isEmpty()) {
            exchangeTokenForUser(token!!, OneKeyLoginFallbackCallback(activity))
        } else {
            authHelper?.quitLoginPage()
            authHelper?.setAuthListener(null)
        }
    }

    private fun showLoginSuccess(activity: Activity) {
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show()
    }

    fun setFallbackCodeValue(code: Int) {
        fallbackCode = code
    }

    fun setSuccessCodeValue(code: Int) {
        successCode = code
    }

    fun getFallbackCode(): Int {
        return fallbackCode
    }

    fun getSuccessCode(): Int {
        return successCode
    }

    fun notifyFallback() {
        fallbackListener?.onFallback()
    }

    /**
     * Unlike notifyLoginSuccess, this leaves the shared state in place.
     */
    fun dispatchLoginSuccess(bean: UserBean) {
        successListener?.onLoginSuccess(bean)
    }

    fun notifyLoginSuccess(userBean: UserBean) {
        successListener?.onLoginSuccess(userBean)
        resetState()
    }

    /**
     * fallbackListener and both codes survive a reset; only the token, success listener and
     * pending requests are dropped.
     */
    private fun resetState() {
        compositeDisposable?.clear()
        token = null
        successListener = null
        authHelper?.setAuthListener(null)
    }

    private fun setupAuthHelper(activity: Activity, authSdkInfo: String) {
        tokenListener = OneKeyTokenListener(activity)
        authHelper = PhoneNumberAuthHelper.getInstance(activity, tokenListener)
        // Turns off the SDK reporter logging before the auth key is passed in.
        authHelper?.reporter?.setLoggerEnable(false)
        authHelper?.setAuthSDKInfo(authSdkInfo)
    }

    interface FallbackListener {
        fun onFallback()
    }

    interface SuccessListener {
        fun onLoginSuccess(userBean: UserBean?)
    }

    init {
        fallbackCode = 0
        successCode = 0
    }

    /**
     * Receives the SDK's JSON results and sends them to either the token exchange or a fallback.
     */
    class OneKeyTokenListener(private val activity: Activity) : TokenResultListener {
        override fun onTokenFailed(s: String) {
            try {
                val tokenRet = TokenRet.fromJson(s)
                // Code "700000" calls the fallback listener, and any other code, or a null parse,
                // opens the app login page. If parsing throws, neither branch runs, but the auth
                // page is still closed below.
                if ("700000" == tokenRet?.code) {
                    fallbackListener?.onFallback()
                } else {
                    openLoginPage(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            authHelper?.quitLoginPage()
            authHelper?.setAuthListener(null)
        }

        override fun onTokenSuccess(s: String) {
            try {
                val tokenRet = TokenRet.fromJson(s)
                // Success results with any other code are ignored, which leaves the auth page
                // open.
                if ("600000" == tokenRet.code) {
                    Logger2.debug("tag", "获取token成功：$s")
                    token = tokenRet.token
                    onLoginClicked(activity)
                    authHelper?.setAuthListener(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the result of the token exchange.
     */
    class OneKeyLoginFallbackCallback(private val activity: Activity) : LoginCallback {
        override fun <T> onSuccess(data: T) {
            showLoginSuccess(activity)
            // Throws ClassCastException if data is not a UserBean. The listener runs before
            // resetState clears it.
            successListener?.onLoginSuccess(data as UserBean)
            authHelper?.quitLoginPage()
            resetState()
        }

        override fun onFail(code: String, message: String) {
            authHelper?.quitLoginPage()
            Logger2.log("通过token获取手机号失败   msg=== $message")
            // After a failed exchange the user continues in the login page chosen by loginMode.
            openLoginPage(activity)
        }
    }

    class OneKeyLoginDialogCallback(
        private val activity: Activity,
        private val loginDialog: LoginDialog
    ) : LoginDialog.OnLoginListener {
        /**
         * The toast shows and listeners are notified before the dialog is dismissed.
         */
        override fun onLogin(bean: UserBean) {
            showLoginSuccess(activity)
            notifyLoginSuccess(bean)
            loginDialog.dismiss()
        }
    }
}
