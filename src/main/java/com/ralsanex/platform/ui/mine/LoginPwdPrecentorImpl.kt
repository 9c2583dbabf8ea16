/*
 * Sends password-login and image-code requests through the encrypted ApiService and routes the
 * results to the PwdLoginView. Each subscription goes into compositeDisposable so the fragment can
 * cancel it.
 */
package com.ralsanex.platform.ui.mine

import android.text.TextUtils
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.login.bean.UserPojo
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.error.ApiException
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.LoginPwdReactor.PwdLoginPrecentor
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.userapi.ApiService

class LoginPwdPrecentorImpl : PwdLoginPrecentor() {
    /**
     * A success carrying a non-empty client_code means an image code is required, so only
     * showGraphCode runs. Otherwise the user is stored in LoginManager and passed to OneKeyLogin
     * before the view's onLoginSuccess, which relies on that stored state.
     */
    override fun login(mobile: String, password: String, graphCode: String?) {
        val networkManager =
            NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
        val disposable = networkManager.login(mobile, password, null, graphCode, null)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({
                it?.data?.apply {
                    if (!TextUtils.isEmpty(client_code)) {
                        getMvpView()?.showGraphCode(client_code)
                    } else {
                        LoginManager.getInstance().login(this)
                        OneKeyLogin.dispatchLoginSuccess(this)
                        getMvpView()?.onLoginSuccess(this)
                    }
                }
            }, {
                // Only ApiException failures reach the view. A UserPojo payload with a client_code
                // also reveals the code row, and the error message is toasted in either case;
                // failures of other types are not shown.
                if (it is ApiException) {
                    val error = it.message
                    val data = it.obj
                    data?.apply {
                        if (this is UserPojo && this.data != null && !TextUtils.isEmpty(this.data.client_code)) {
                            getMvpView()?.showGraphCode(this.data.client_code)
                        }
                    }
                    getMvpView().showToast(error)
                }
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Asks for a new image code for mobile; the code comes back in the data's msg field, and any
     * failure message is toasted.
     */
    override fun requestGraphCode(mobile: String) {
        val networkManager =
            NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
        val disposable = networkManager.refreshImageCode(mobile)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({
                it?.data?.apply {
                    getMvpView()?.showGraphCode(msg)
                }
            }, {
                getMvpView()?.showToast(it.message)
            })
        compositeDisposable.add(disposable)
    }
}
