/*
 * Fetches the footer data and the IM footer data for a listing. Both methods send the same city
 * and hid map through the encrypted HouseBannerApi service, apply RxSchedulers and hand the result
 * to the caller's observer. They differ only in endpoint and response type, and neither depends on
 * the other.
 */
package com.ralsanex.platform.recommend.ui.album.api

import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.recommend.ui.house_banner.contract.HouseBannerApi

/**
 * 房源底部相关接口。
 */
object HouseFooterApi {

    fun fetchHouseFooter(
        city: String,
        hid: String,
        observer: com.ralsanex.platform.network.BaseObserver<com.ralsanex.platform.network.response.BaseResponse<com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity>>
    ) {
        val parm = java.util.HashMap<String, String>()
        parm["city"] = city
        parm["hid"] = hid
        val call = NetworkManager.getInstance().createEncryptedService(HouseBannerApi::class.java).getHouseFooter(parm)
        com.ralsanex.platform.question.ui.detail.request.RxSchedulers.applySchedulers(call)
            .subscribe(observer)
    }

    fun fetchFooterIm(
        city: String,
        hid: String,
        observer: com.ralsanex.platform.network.BaseObserver<com.ralsanex.platform.network.response.BaseResponse<com.ralsanex.platform.buildinginfo.beans.FooterImEntity>>
    ) {
        val parm = java.util.HashMap<String, String>()
        parm["city"] = city
        parm["hid"] = hid
        // getImFooter responds with FooterImEntity from the buildinginfo beans, not with a
        // house_banner bean.
        val call = NetworkManager.getInstance().createEncryptedService(HouseBannerApi::class.java).getImFooter(parm)
        com.ralsanex.platform.question.ui.detail.request.RxSchedulers.applySchedulers(call)
            .subscribe(observer)
    }
}
