/*
 * Loads building detail sections, share info, subscription status and sale state over encrypted
 * network services and hands each result to the attached view. Every loader follows one path: it
 * builds a service from NetworkManager, calls one endpoint, applies response and scheduler
 * transformers, subscribes, and adds the subscription to the inherited disposables collection.
 * Results reach the view only through mvpView's safe calls, so when no view is attached they are
 * dropped. Most error callbacks are empty; only the basic loader hides loading on failure, and
 * only the subscription loader reports an error.
 */
package com.ralsanex.platform.buildinginfo.detail

import android.annotation.SuppressLint
import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.buildinginfo.beans.HotHouseBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.ui.home.api.HomeApi
import com.platform.lib.util.Logger2
import java.util.HashMap

class NormalHouseInfoPrecentImpl : HouseInfoReactor.HouseInfoPrecent() {
    /**
     * Applies handleResult before the scheduler transformer. A failed request hides the loading
     * indicator but shows nothing else, and a success passes the possibly null data to
     * showBuildingBasic.
     */
    override fun loadBuildingInfo(parms: Map<String, String>) {
        disposables.add(
            NetworkManager.getInstance().createEncryptedService(
                BuildingInfoRequest::class.java
            ).getBuildingInfo(parms)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ it ->
                    it.let {
                        mvpView?.showBuildingBasic(it?.data)
                    }
                },
                    { it ->
                        mvpView?.hideLoading()
                    })
        )
    }

    /**
     * Here the scheduler transformer runs before handleResult, the reverse of the other loaders,
     * and the third callback hides loading when the request completes.
     */
    override fun loadBuildingInfoMiddle(map: Map<String, String>) {
        disposables.add(NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
            .getBuildingInfoMiddle(map)!!
            .compose(RxSchedulers.getInstance().transformer())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ it ->
                mvpView?.showBuildingMiddle(it?.data)
            }, { it -> },
                { mvpView?.hideLoading() })
        )
    }

    /**
     * Failures are swallowed here, so the side section stays unchanged when the request fails.
     */
    override fun loadBuildingInfoSide(map: Map<String, String>) {
        disposables.add(NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
            .getBuildingInfoSide(map)!!
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ it -> mvpView?.showBuildingSide(it?.data) },
                { it -> }
            )
        )
    }

    @SuppressLint("CheckResult")
    override fun loadShareInfo(hid: String, city: String) {
        // The request carries only city and hid, and this loader skips handleResult, so the raw
        // response reaches the subscriber.
        val map = HashMap<String, String>()
        map["city"] = city
        map["hid"] = hid
        disposables.add(
            NetworkManager.getInstance().createEncryptedService(
                BuildingInfoRequest::class.java
            ).getShareInfo(map)!!
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ it ->
                    it?.data?.data?.let {
                        // Reached only when both data levels are non-null, so a response without
                        // inner data never calls the view.
                        mvpView?.showShareInfo(it)
                    }
                }, { it ->

                })
        )
    }


    override fun loadSubscribeStatus(
        page: String,
        city: String,
        hid: String,
        uid: String,
        type: String,
        type_val: String
    ) {
        // The request sends page, city, hid and uid with an empty final argument. type and
        // type_val are not sent; they are passed to showSubscribe, and type also goes to
        // showError2 with the error message on failure.
        disposables.add(
            NetworkManager.getInstance().createEncryptedService(
                HomeApi::class.java
            ).getPageSubscriptions(page, city, hid, uid, "")
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ it ->
                    mvpView?.showSubscribe(it?.data, city, hid, type, type_val)
                },
                    { it ->
                        mvpView?.showError2(it?.message, type)
                    })
        )
    }

    override fun validateHouse(hid: String, city: String) {
        disposables.add(
            NetworkManager.getInstance()
                .createEncryptedService(BuildingInfoRequest::class.java)
                .getHouseSaleout(city, hid)!!
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ it ->
                    Logger2.log("===it===" + it?.data)
                    // This loader skips handleResult and logs the raw data. showHotHouses is
                    // called only when data is non-null, and the data is cast to HotHouseBean
                    // first.
                    if (it?.data != null) {
                        if ((it.data == null).not()) {
                            mvpView?.showHotHouses(it.data as HotHouseBean)
                        }
                    }
                }, { it ->
                }
                )
        )
    }

    override fun reportPotential(
        imID: String,
        uid: String,
        groupId: String,
        msgId: String,
        cityEn: String,
        hid: String
    ) {
        // 此实现无需处理
    }

    override fun loadProjectInfo(hid: String, city: String) {
        // 此实现无需处理
    }

}
