/*
 * Runs the two network calls behind the quick-login screen and maps their outcomes onto the view's
 * callbacks. Each request passes through the encrypted API service, result handling and scheduler
 * transformers. Its subscription is kept in the shared disposables, so the fragment can cancel it
 * on destroy.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.login.bean.UserPojo
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.userapi.ApiService

class LoginFastPrecentorImpl : LoginFastReactor.FastLoginPrecentor() {
    override fun requestCode(mobile: String, callType: Int) {
        val disposable = NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
            .getImageCode(mobile, callType)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ result -> handleCodeResponse(result) }, { t -> handleCodeError(t) })
        disposables.add(disposable)
    }

    /**
     * When the result or its data is null the view gets no callback at all.
     */
    private fun handleCodeResponse(result: ResultModel?) {
        result?.data?.let { data ->
            mvpView?.getCode(result.error_code, data.msg)
        }

    }

    /**
     * Sends an empty error code, which the view treats as a failure and answers by re-enabling its
     * code button.
     */
    private fun handleCodeError(e: Throwable) {
        mvpView?.getCode("", e.message)
    }

    override fun login(mobile: String, code: String) {
        val disposable = NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
            .login(mobile, code = code)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ result -> handleLoginResponse(result) }, { t -> handleLoginError(t) })
        disposables.add(disposable)
    }

    /**
     * Stores the user in LoginManager and notifies OneKeyLogin before the view is told, since the
     * view finishes its activity.
     */
    private fun handleLoginResponse(result: UserPojo?) {
        result?.data?.let {
            LoginManager.getInstance().login(it)
            OneKeyLogin.dispatchLoginSuccess(it)
            mvpView?.onLoginSuccess(it)
        }
    }

    /**
     * A null throwable produces no toast.
     */
    private fun handleLoginError(e: Throwable?) {
        e?.let {
            mvpView?.showToast(it.message)
        }
    }
}
