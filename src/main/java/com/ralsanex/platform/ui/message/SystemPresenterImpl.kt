/*
 * Fetches one page of system notices through the encrypted NoticeApi service and reports the
 * outcome to the attached view. The result transformer runs first, then the scheduler transformer,
 * and each outcome is tagged with the caller's requestCode so one view can tell concurrent
 * requests apart.
 */
package com.ralsanex.platform.ui.message

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.message.api.NoticeApi

class SystemPresenterImpl : SystemReactor.SystemPresenter() {

    override fun getNoticeList(requestCode: Int, uid: String, page: String, pcount: String) {
        val disposable = NetworkManager.getInstance().createEncryptedService(NoticeApi::class.java)
                .getMessageList(uid, page, pcount)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ model ->
                    mvpView?.onNoticeListLoaded(requestCode, model?.data)
                }, { throwable ->
                    mvpView?.onError(requestCode, throwable.message)
                })
        // Keeping the subscription in the shared container lets it be disposed together with the
        // presenter's other requests.
        compositeDisposable.add(disposable)
    }

}
