/*
 * Sends profile edits, together with the current token and mobile, through the encrypted
 * ApiService and reports each outcome through the view's modifySucc.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.model.ModifyInfoReactor.ModifyInfoPrecentor
import com.ralsanex.platform.ui.mine.userapi.ApiService

class ModifyInfoPrecentorImpl : ModifyInfoPrecentor() {
    override fun uploadAvatar(file: String, fileType: String, base: String) {

    }

    /**
     * Only non-null fields go into the map, so passing just birthday sends only birthday; token
     * and mobile are read from LoginManager and added on every call.
     */
    override fun modifyInfo(username: String?, headurl: String?, birthday: String?) {
        val cookies = hashMapOf<String, String>().apply {
            headurl?.apply {
                put("headurl", this)
            }
            username?.apply {
                put("username", this)
            }
            birthday?.apply {
                put("birthday", this)
            }
            put("token", LoginManager.getInstance().token)
            put("mobile", LoginManager.getInstance().user.mobile)

        }
        // On success modifySucc gets the response's error_code and the data's msg, but a response
        // with null data makes no call. On failure the code is null and the message comes from the
        // throwable.
        val disposable =
            NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
                .changeUserInfo(cookies)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({
                    it?.data?.apply {
                        getMvpView()?.modifySucc(it.error_code, this.msg)
                    }
                }, {
                    getMvpView()?.modifySucc(null, it?.message)
                })
        compositeDisposable.add(disposable)
    }
}
