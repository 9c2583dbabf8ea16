/*
 * Wraps the message-status endpoint by adding the logged-in user's uid, building an encrypted
 * NoticeApi service and subscribing the caller's observer on the shared schedulers.
 */
package com.ralsanex.platform.ui.message.model

import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import com.ralsanex.platform.ui.message.api.NoticeApi

object NoticeNetModel {

    /**
     * 变更消息状态
     * 变更消息是否已读
     */
    fun changeMessageStatus(id: String, source: String, all: String,
                         observer: BaseObserver<BaseResponse<ReceiveTicketBean>>) {
        // The uid comes from the login session, so callers pass only the message id.
        val uid = LoginManager.getInstance().getUid()
        val service = NetworkManager.getInstance().createEncryptedService(NoticeApi::class.java)
        val observable = service.changeMessageStatus(uid, id, source, all)
        // Results and errors reach only the supplied observer, since nothing is returned.
        RxSchedulers.applySchedulers(observable).subscribe(observer)
    }
}
