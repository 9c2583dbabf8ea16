/*
 * Singleton wrapper that builds the map-search contract service through NetworkManager, applies
 * RxSchedulers' scheduling and subscribes the caller's observer. Each call starts its request at
 * once, and results arrive only through that observer.
 */
package com.ralsanex.platform.mapsearch.api

import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.mapsearch.bean.MapSearchDistEntity
import com.ralsanex.platform.mapsearch.bean.MapSearchListEntity
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers

object MapSearchApi {
    /**
     * Sends the current city code, with longitude as coordx and latitude as coordy, each read from
     * LocationConfig at call time.
     */
    fun loadDistances(observer: BaseObserver<BaseResponse<MapSearchDistEntity>>) {
        val map = HashMap<String, String>()
        val cityEN = LocationConfig.currentCityCode
        map["city"] = cityEN
        map["coordx"] = "${LocationConfig.longitude}"
        map["coordy"] = "${LocationConfig.latitude}"
        RxSchedulers.applySchedulers(
            NetworkManager.getInstance()
                .createEncryptedService(com.ralsanex.platform.mapsearch.contract.MapSearchApi::class.java)
                .getMapDist(
                    map
                )
        ).subscribe(observer)
    }

    /**
     * The caller's map is sent unchanged.
     */
    fun loadSearchList(map: Map<String, String>, observer: BaseObserver<BaseResponse<MapSearchListEntity>>) {
        RxSchedulers.applySchedulers(
            NetworkManager.getInstance()
                .createEncryptedService(com.ralsanex.platform.mapsearch.contract.MapSearchApi::class.java)
                .getMapLists(map)
        ).subscribe(observer)
    }
}
