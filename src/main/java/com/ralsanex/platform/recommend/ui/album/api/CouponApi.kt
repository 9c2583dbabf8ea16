/*
 * Requests one page of coupons for a listing. City, hid and the paging values go into a string
 * map, the encrypted HouseBannerApi service issues getCouponList, and the scheduled call is
 * subscribed to the caller's observer.
 */
package com.ralsanex.platform.recommend.ui.album.api

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.recommend.ui.house_banner.contract.HouseBannerApi

/**
 * 优惠券列表接口。
 */
object CouponApi {

    fun fetchCouponList(
        city: String,
        hid: String,
        page: Int,
        pcount: Int,
        observer: com.ralsanex.platform.network.BaseObserver<com.ralsanex.platform.network.response.BaseResponse<com.ralsanex.platform.recommend.ui.house_banner.bean.CouponListEntity>>
    ) {
        val parm = java.util.HashMap<String, String>()
        parm["city"] = city
        parm["hid"] = hid
        // Paging values are sent as decimal strings, so page 2 becomes "2".
        parm["page"] = page.toString()
        parm["pcount"] = pcount.toString()
        val call = NetworkManager.getInstance().createEncryptedService(HouseBannerApi::class.java).getCouponList(parm)
        com.ralsanex.platform.question.ui.detail.request.RxSchedulers.applySchedulers(call)
            .subscribe(observer)
    }
}
