/*
 * Sends the cloud theme list request through an encrypted service and passes the result to the
 * caller's observer.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers

object ThemeAndEvaluationModel {

    /**
     * The map becomes the request parameters, and subscribing the observer starts the call once
     * applySchedulers has wrapped it.
     */
    fun getCloudThemeList(map: Map<String, String>, observer: BaseObserver<BaseResponse<CloudThemeModel>>) {
        RxSchedulers.applySchedulers(NetworkManager.getInstance().createEncryptedService(IThemeRequest::class.java)
                .getCloudThemeList(map)).subscribe(observer)
    }

}
