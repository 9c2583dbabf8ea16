/*
 * Sends the profile-edit and avatar-upload requests to the encrypted ApiService through RxJava,
 * then reports back to the view. Each request goes through ResponseTransformer and the shared
 * scheduler transformer, and its subscription is added to compositeDisposable. A success that
 * carries data calls the matching view method; a success whose data is null reports nothing. A
 * failure on either request reaches the view through modifySucc with only the error message.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.model.ModifyInfoReactor
import com.ralsanex.platform.ui.mine.userapi.ApiService

class MyInfoPrecentorImpl : ModifyInfoReactor.ModifyInfoPrecentor() {

    /**
     * Only non-null fields are sent, while token and the cached user's mobile are always added;
     * modifyInfo(headurl = "u") sends exactly headurl, token and mobile.
     */
    override fun modifyInfo(username: String?, headurl: String?, birthday: String?) {
        val optionsMap = HashMap<String, String>()
        headurl?.apply { optionsMap.put("headurl", this) }
        username?.apply { optionsMap.put("username", this) }
        birthday?.apply { optionsMap.put("birthday", this) }
        val token = LoginManager.getInstance().token
        optionsMap.put("token", token)
        val mobile = LoginManager.getInstance().user.mobile
        optionsMap.put("mobile", mobile)
        val subscribe = NetworkManager.getInstance()
                .createEncryptedService(ApiService::class.java)
                .changeUserInfo(optionsMap)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ model ->
                    val data = model?.data
                    if (data != null) {
                        val view = mvpView
                        // mvpView is null once the view has detached, and the safe call then drops
                        // the result.
                        view?.modifySucc(model.error_code, data.msg)
                    }
                }, { e ->
                    val view = mvpView
                    view?.modifySucc(null, e.message)
                })
        compositeDisposable.add(subscribe)
    }

    override fun uploadAvatar(file: String, fileType: String, base: String) {
        val subscribe = NetworkManager.getInstance()
                .createEncryptedService(ApiService::class.java)
                .upLoadPics(file, fileType, base)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ model ->
                    val data = model?.data
                    if (data != null) {
                        val view = mvpView
                        // furl from the response becomes the avatarUrl that MyInfoActivity caches
                        // and then saves with modifyInfo.
                        view?.uploadAvatar(model.error_code, data.furl)
                    }
                }, { e ->
                    val view = mvpView
                    // An upload failure goes to modifySucc, not uploadAvatar, so the activity
                    // shows the message as a toast and leaves the avatar unchanged.
                    view?.modifySucc(null, e.message)
                })
        compositeDisposable.add(subscribe)
    }

}
