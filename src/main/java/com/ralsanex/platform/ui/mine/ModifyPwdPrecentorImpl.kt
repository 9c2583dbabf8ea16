/*
 * Sends the password requests through an encrypted service from NetworkManager and runs each
 * response through ResponseTransformer.handleResult and the shared scheduler transformer. It then
 * forwards the outcome to the view. Each subscription is added to the presenter's
 * compositeDisposable. Errors from any stage reach onFail with the throwable's message.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.userapi.ApiService

class ModifyPwdPrecentorImpl : ModifyPwdReactor.ModifyPwdPrecentor() {

    override fun changePassword(mobile: String, token: String, oldPassword: String, newPwd: String) {
        NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
            .updatePassword(mobile, token, oldPassword, newPwd)
            .compose(ResponseTransformer.handleResult<ResultModel>())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({
                when {
                    it != null -> {
                        // onSuccess fires only when the response carries data; a null data leaves
                        // the view with no callback at all.
                        it.data?.run {
                            mvpView?.onSuccess(msg)
                        }
                    }
                }
            },{ error ->  mvpView?.onFail(error.message)
            }).also { this.compositeDisposable.add(it) }
    }

    /**
     * The API call takes the password before the token, the reverse of this method's parameter
     * order.
     */
    override fun setUserPassword(token: String, password: String) {
        NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
            .userSetPassWord(password, token)
            .compose(ResponseTransformer.handleResult<ResultModel>())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({
                when {
                    it != null -> {
                        it.data?.run {
                            val asset = LoginManager.getInstance().getUser()
                            // Marks the local user as having a password, so the next visit to the
                            // screen asks for the old one and uses changePassword.
                            asset.is_pwd = 1
                            LoginManager.getInstance().login(asset)
                            mvpView?.onSuccess(msg)
                        }

                    }
                }
            },{ error ->  mvpView?.onFail(error.message) }
            ).also { this.compositeDisposable.add(it) }
    }
}
