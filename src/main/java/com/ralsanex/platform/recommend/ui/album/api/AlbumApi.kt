/*
 * Requests album media and house-type lists for one listing. Each method puts city and hid into a
 * fresh string map and calls the matching HouseBannerApi endpoint through the encrypted service
 * from NetworkManager. It then applies the shared RxSchedulers setup and subscribes the caller's
 * observer. Results and errors therefore reach only that observer, and the methods return nothing.
 */
package com.ralsanex.platform.recommend.ui.album.api

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.recommend.ui.house_banner.contract.HouseBannerApi

/**
 * 楼盘相册相关接口。
 */
object AlbumApi {

    fun fetchAlbumDetail(
        city: String,
        hid: String,
        observer: com.ralsanex.platform.network.BaseObserver<com.ralsanex.platform.network.response.BaseResponse<com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetailEntity>>
    ) {
        // A new map per call keeps requests from sharing parameters.
        val parm = java.util.HashMap<String, String>()
        parm["city"] = city
        parm["hid"] = hid
        val call = NetworkManager.getInstance().createEncryptedService(HouseBannerApi::class.java)
            .getHouseMediaList(parm)
        com.ralsanex.platform.question.ui.detail.request.RxSchedulers.applySchedulers(call)
            .subscribe(observer)
    }

    fun fetchHouseTypeList(
        city: String,
        hid: String,
        observer: com.ralsanex.platform.network.BaseObserver<com.ralsanex.platform.network.response.BaseResponse<com.ralsanex.platform.recommend.ui.house_banner.bean.HouseTypeListEntity>>
    ) {
        val parm = java.util.HashMap<String, String>()
        parm["city"] = city
        parm["hid"] = hid
        // Same two keys as the album request; only the endpoint and the response type differ.
        val call = NetworkManager.getInstance().createEncryptedService(HouseBannerApi::class.java)
            .getHouseTypeList(parm)
        com.ralsanex.platform.question.ui.detail.request.RxSchedulers.applySchedulers(call)
            .subscribe(observer)
    }
}
