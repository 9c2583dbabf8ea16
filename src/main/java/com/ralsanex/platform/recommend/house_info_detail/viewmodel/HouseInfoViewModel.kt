package com.ralsanex.platform.recommend.house_info_detail.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.p

import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.buildinginfo.beans.EvaluationRecommend
import com.ralsanex.platform.housedetail.api.HouseDetailApi
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.recommend.house_info_detail.bean.HouseInfoDetailBean

/**
 * Holds the detail and recommendation results as observable values for the house info screen.
 */
class HouseInfoViewModel : ViewModel() {
    val houseInfoDetailBean: p<HouseInfoDetailBean> by lazy {
        p<HouseInfoDetailBean>()
    }
    val houseInfoDetailRecommendBean: p<EvaluationRecommend> by lazy {
        p<EvaluationRecommend>()
    }
    val errorMsg: p<String?> = p<String?>()
    /**
     * The subscription result is not kept, so a request is never cancelled when the ViewModel is
     * cleared.
     */
    @SuppressLint("CheckResult")
    fun getHouseInfoDetail(city:String,hid:String) {
        // Only city and hid are sent; empty strings are passed through unchecked.
        val map: MutableMap<String, String> = mutableMapOf()
        map["city"] = city
        map["hid"] = hid
        NetworkManager.getInstance()
            .createEncryptedService(HouseDetailApi::class.java)
            .fetchHouseDetail(map)
            .f(
                RxSchedulers.getInstance()
                    .transformer<BaseResponse<HouseInfoDetailBean>>()
            )
            .F({ consumer:BaseResponse<HouseInfoDetailBean> ->
                houseInfoDetailBean.n(consumer.data.data)
            }, { throwable ->
                errorMsg.n(throwable?.message)
            })
    }
    @SuppressLint("CheckResult")
    fun getRecommendData(city: String, hid: String, page: String) {
        NetworkManager.getInstance()
            .createEncryptedService(BuildingInfoRequest::class.java)
            .getEvaluationRecommend(city, hid, page)
            .f(ResponseTransformer.handleResult())
            .f(
                RxSchedulers.getInstance()
                    .transformer<EvaluationRecommend>()
            )
            .F({ data ->
                    houseInfoDetailRecommendBean.n(data?.data)
            }, { _ ->
                // errors are ignored
             })
    }
}
