/*
 * Loads user info and house-tool cards through the encrypted ApiService, adding each subscription
 * to compositeDisposable.
 */
package com.ralsanex.platform.ui.mine

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.mine.MineReactor.MinePrecenter
import com.ralsanex.platform.ui.mine.model.HouseCard
import com.ralsanex.platform.ui.mine.userapi.ApiService

class MinePrecenterImpl : MinePrecenter() {
    /**
     * Passes the response data to showUserInfo; a response without data and any failure are both
     * dropped with no call to the view.
     */
    override fun fetchUserInfo(mobile: String, token: String) {
        val disposable =
            NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
                .getUserInfo(mobile, token)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({
                    it?.data?.apply {
                        getMvpView()?.showUserInfo(this)
                    }
                }, {})
        compositeDisposable.add(disposable)
    }

    /**
     * Reports to the caller's succ and err lambdas instead of the view, so the value emitted after
     * both transformers goes straight to succ and any throwable to err.
     */
    override fun fetchHouseCard(
        cityId: String?,
        succ: (HouseCard) -> Unit,
        err: (Throwable) -> Unit
    ) {
        val disposable =
            NetworkManager.getInstance().createEncryptedService(ApiService::class.java)
                .getHouseTools(cityId)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({
                    succ(it)
                }, {
                    err(it)
                })
        compositeDisposable.add(disposable)
    }
}
