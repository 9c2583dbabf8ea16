/*
 * Sends the send-code and reset-password requests through the encrypted API service. Responses are
 * unwrapped with ResponseTransformer, run through the shared scheduler transformer, and reported
 * back to the attached view. Each subscription goes into compositeDisposable so the activity can
 * cancel both in onDestroy.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.userapi.ApiService

class ForgetPwdPrecentorImpl : ForgetPwdReactor.ForgetPwdPrecentor() {
    override fun resetPassword(mobile: String, code: String, pwd: String) {
        // The same pwd is passed for both of the last two parameters of findPassWord. A success
        // with null data reports nothing to the view.
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(ApiService::class.java)
                .findPassWord(mobile, code, pwd, pwd)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ result ->
                    result?.data?.run {
                        mvpView?.onResetSuccess(msg)
                    }
                }, { e ->
                    mvpView?.onFail(e.message)
                })
        compositeDisposable.add(disposable)
    }

    override fun sendCode(mobile: String, codeType: Int) {
        // On success the response's error_code goes to getCode; on error only the message is
        // passed, so the view receives the default code.
        val disposable = NetworkManager.getInstance()
                .createEncryptedService(ApiService::class.java)
                .getImageCode(mobile, codeType)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ result ->
                    result?.data?.run { mvpView?.getCode(result.error_code, msg) }
                }, { e ->
                    mvpView?.getCode(message = e.message)
                })
        compositeDisposable.add(disposable)
    }
}
