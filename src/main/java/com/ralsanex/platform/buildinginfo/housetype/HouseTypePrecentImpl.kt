/*
 * Implements the house-type presenter by requesting each record from an encrypted
 * BuildingInfoRequest service built by NetworkManager. Each response is unwrapped with
 * ResponseTransformer.handleResult and run through the shared scheduler transformer before
 * subscribing, and every subscription is added to the base presenter's disposables. The payload's
 * data field, possibly null, reaches the view only while mvpView is non-null. A failed side
 * request is ignored, while a failed info request calls showError.
 */
package com.ralsanex.platform.buildinginfo.housetype

import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers

class HouseTypePrecentImpl : HouseTypeInfoReactor.HouseTypePrecent() {

    override fun loadHouseTypeSide(city: String, hid: String, seq: String) {
        getDisposables().add(NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
                .getHouseTypeInfoSide(city, hid, seq)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ side ->
                    mvpView?.showHouseTypeSide(side?.data)
                }, { })
        )
    }

    override fun loadHouseTypeInfo(city: String, hid: String, seq: String) {
        getDisposables().add(NetworkManager.getInstance().createEncryptedService(BuildingInfoRequest::class.java)
                .getHouseTypeInfo(city, hid, seq)!!
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe({ side ->
                    mvpView?.showHouseTypeInfo(side?.data)
                }, {
                    if (mvpView != null) {
                        mvpView?.showError()
                    }
                })
        )
    }

}
