/*
 * Issues map-search requests through the encrypted MapApiRequest service. loadSearchDefault passes
 * results to plain callbacks and keeps the subscription in a shared composite until it ends. The
 * other two methods apply the helper schedulers and pass the raw BaseResponse stream to the
 * caller's BaseObserver.
 */
package com.ralsanex.platform.mapsearch.repo

import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.apiservice.MapApiRequest
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers as RxHelper
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.searchhouse.bean.MapSearchDefData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object MapSearchRepository {
    /**
     * Holds pending subscriptions from loadSearchDefault; none is disposed in this object.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private fun onSearchSucceeded(callback: (MapSearchDefData) -> Unit, data: MapSearchDefData) {
        callback.invoke(data)
    }

    private fun onSearchFailed(callback: (Throwable) -> Unit, e: Throwable) {
        callback.invoke(e)
    }

    fun loadSearchDefault(params: Map<String, String>, succ: (data: MapSearchDefData) -> Unit, err: (e: Throwable) -> Unit) {
        // Declared outside the chain so doFinally can remove this subscription, whose handle
        // exists only after subscribe returns.
        var active: Disposable? = null
        val disposable: Disposable = NetworkManager.getInstance().createEncryptedService(MapApiRequest::class.java)
                .getSearchDefList(params)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .doFinally { active?.let { compositeDisposable.delete(it) } }
                .subscribe({ data -> onSearchSucceeded(succ, data) }, { e -> onSearchFailed(err, e) }
                )
        active = disposable
        // Kept so the request lives in the shared composite until it ends.
        compositeDisposable.add(disposable)
        // If the request ended before active was set, doFinally saw null, so the finished
        // subscription is removed here instead.
        if (disposable.isDisposed) compositeDisposable.delete(disposable)
    }

    /**
     * 获取搜索默认的数据
     */
    fun fetchSearchDefault(observer: BaseObserver<BaseResponse<MapSearchDefData>>) {
        RxHelper.applySchedulers(
                NetworkManager.getInstance().createEncryptedService(MapApiRequest::class.java)
                        .getSearchDefList(mapOf("city" to LocationConfig.currentCityCode,
                                "device" to LejuApplication.IMEI
                        )))
                .subscribe(observer)
    }

    /**
     * 帮选保存筛选条件
     */
    fun saveHelpFilter(map: Map<String, String>, observer: BaseObserver<BaseResponse<RegistInfoBean>>) {
        // Sends the caller's filter map unchanged; results and errors go to the given observer.
        RxHelper.applySchedulers(
                    NetworkManager.getInstance().createEncryptedService(MapApiRequest::class.java)
                            .helpFilterSave(map))
                .subscribe(observer)
    }
}
