/*
 * Keeps a login token in shared preferences and uses it to sign in to the instant-messaging SDKs.
 * login() asks the server for a token, keyed by the device model or a unique device ID, and saves
 * it asynchronously. initAndLogin() configures the SDKs, then logs in with whatever token is
 * stored at that moment, so a token must already be saved or it returns without doing anything.
 * When the token expires, the callback fetches a fresh one through login(), limited by the shared
 * authRetryCount. logout() clears the token, tears down TIM, and can start a new fetch.
 */
package com.ralsanex.platform.ui.live

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.common.imsdk.ImInit
import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ConnectListener
import com.common.imsdk.callback.ForceOfflineListener
import com.common.imsdk.callback.OperationCallback
import com.common.imsdk.callback.ResultCallback
import com.ralratra.chat.utils.IMDeviceInfo
import com.ralsanex.platform.BuildFlags
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.live.model.MAuth
import com.ralsanex.platform.data.prefs.SpUtil
import com.ralsanex.szb.SdkInitializer
import com.ralsanex.szb.vrrtc.SignalingListener
import com.ralsanex.szb.vrrtc.ERTCAudioCall
import com.platform.lib.util.Logger2
import com.tencent.imsdk.TIMManager
import io.reactivex.disposables.CompositeDisposable

/**
 * IMS and TIM login.
 */
internal object IMManager {
    /**
     * Retry counter shared by UserSigCallback and the setter and getter; it only ever goes up
     * here, so only setAuthRetryCount can lower it again.
     */
    private var authRetryCount = 0

    /**
     * A null response or null data writes nothing, so any token saved earlier stays in place.
     */
    private fun saveAuth(mauth : MAuth?) {
        mauth?.data?.let {
            SpUtil.putString("com.ralsanex.platform.MAUTH", it.zbToken)
        }
    }

    private fun onAuthError(err : Throwable?) {
        Logger2.log("TIM auth request failed: " + err?.message)
    }

    /**
     * Exceptions are swallowed so that the logout callbacks still log and re-login after a
     * teardown failure.
     */
    private fun unInitTim() {
        try {
            if (TIMManager.getInstance().isInited) {
                TIMManager.getInstance().unInit()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The network call is skipped only when both the stored token and TIM's login user are
     * non-empty. The token is saved later in the subscriber, so it is not yet stored when this
     * returns.
     */
    fun login() {
        val auth = SpUtil.getString("com.ralsanex.platform.MAUTH", "")
        val usr = TIMManager.getInstance().loginUser
        if (!TextUtils.isEmpty(auth) && !TextUtils.isEmpty(TIMManager.getInstance().loginUser)
        ) {
            Logger2.log("TIM auth: *** usr: $usr")
            return
        }
        // An empty device model falls back to the unique ID, so the request always carries some
        // device value.
        var bm = LejuApplication.deviceModel
        if (TextUtils.isEmpty(bm)) {
            bm = IMDeviceInfo.getUniqueID()
        }
        // Sends type "1" with empty uid, username and mobile; the request is identified by device
        // alone.
        val disposable = NetworkManager.getInstance()
            .createEncryptedService(LiveApi::class.java)
            .getMauthByDevice(bm, "1", "", "", "")
            .compose(ResponseTransformer.handleResult<MAuth>())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ authobj: MAuth? ->
                saveAuth(authobj)
            }
            ) { err: Throwable? ->
                onAuthError(err)
            }
        CompositeDisposable().add(disposable)
    }

    fun initAndLogin(context: Context, resultCallback: ResultCallback?) {
        // Configuration runs only while TIM is not initialised, so it runs again after logout's
        // unInitTim.
        if (!TIMManager.getInstance().isInited) {
            ImInit.isTestEnv = BuildFlags.IS_TEST_ENV
            SdkInitializer.useTestServer = BuildFlags.IS_TEST_ENV
            ImInit.configure(
                LejuApplication.getAppContext(),
                "YOUR_IM_APP_KEY",
                false,
                2,
                ""
            )
            SdkInitializer.init(
                LejuApplication.getAppContext(),
                "YOUR_IM_APP_KEY",
                "",
                ""
            )
        }

        // 1: already logged in
        if (1 == TIMManager.getInstance().loginStatus) {
            return
        }

        // An empty value means login() has not yet saved a token or logout() cleared it; in either
        // case no login or call setup happens.
        val llobUrl = SpUtil.getString("com.ralsanex.platform.MAUTH", "")
        if (TextUtils.isEmpty(llobUrl)) {
            return
        }

        // The same stored token is also set as the SDK channel before logging in.
        SdkInitializer.setChannel(llobUrl)
        ImLoginManager.loginByMauth(
            llobUrl, resultCallback, IMConnectionCallback(), UserSigCallback()
        )

        // The call-signalling listener is registered after the login request is issued; a failure
        // here is ignored and leaves the login running.
        try {
            ERTCAudioCall.INSTANCE.initWithListener(context, ImMessageCallback())
        } catch (e: Exception) {
        }
    }

    class UserSigCallback : ForceOfflineListener {
        override fun onForceOffline() {
        }
        override fun onUserSigExpired() {
            // Because the counter starts at 0, the values 0 through 3 pass this check, so up to
            // four refreshes are attempted. A login() that returns early still uses up one count.
            if (authRetryCount <= 3) {
                login()
                authRetryCount++
            }
        }
    }

    class IMConnectionCallback : ConnectListener {
        override fun onError(i: Int,  s: String) {
            Logger2.log("TIM  LoginCallBackImpl onDisConnected " + i + "  + " + s + " ")
        }
        override fun onWifiNeedAuth(s: String) {
        }
        override fun onConnected() {
            Logger2.log("TIM  LoginCallBackImpl onConnected")
        }
    }

    class ImMessageCallback : SignalingListener() {
        override fun onCallMessage(data: String) {
            super.onCallMessage(data)
        }
    }
    fun setAuthRetryCount(count: Int) {
        authRetryCount = count
    }
    fun getAuthRetryCount() : Int = authRetryCount

    fun logout(isReLogin : Boolean) {
        // The token is cleared first so that a re-login in LogoutCallback cannot return early on
        // the stored-token check.
        SpUtil.putString("com.ralsanex.platform.MAUTH", "")
        ImLoginManager.logout2(LogoutCallback(isReLogin))
    }

    class LogoutCallback(private val isReLogin : Boolean) : OperationCallback {
        override fun onSuccess() {
            unInitTim()
            Logger2.log("IMLoginCallBackImpl logout succ")
            if (isReLogin) {
                // On success the re-login is posted to a Handler on the current thread's looper.
                // The error path below calls login() directly.
                Handler().post { login() }
            }
        }

        override fun onError(i: Int, s: String?) {
            unInitTim()
            Logger2.log("IMLoginCallBackImpl logout err " + s)
            if (isReLogin) {
                login()
            }
        }
    }
}
