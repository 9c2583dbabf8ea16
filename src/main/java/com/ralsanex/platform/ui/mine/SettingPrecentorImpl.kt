/*
 * Sends the account-deletion request for the settings screen through the encrypted API service.
 * The result passes through the response transformer and the shared scheduler transformer, and the
 * outcome is reported to the attached view. The subscription is added to compositeDisposable so
 * that the activity can cancel it.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.userapi.ApiService

class SettingPrecentorImpl : SettingReactor.SettingPrecentor() {
    override fun logout(mobile: String, token: String) {
        compositeDisposable.add(NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
                .deleteUser(mobile, token)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe( { model: ResultModel? ->
                    model?.run {
                        // A response with no data triggers no callback at all. Errors report a
                        // null code together with the exception message.
                        data?.let {
                            mvpView?.onLogoutResult(error_code, it.msg)
                        }
                    }
                }, {
                    mvpView?.onLogoutResult(null, it.message)
                }
                ))
    }

}
