/*
 * Fetches house detail and evaluation-recommendation data from encrypted services and publishes
 * the results through LiveData. Each call subscribes once, with threading supplied by the
 * RxSchedulers transformer, and uses postValue so that results can arrive from any thread. A
 * detail failure posts the throwable's message to errorMsg, but a recommendation failure is
 * dropped, so observers see nothing for it.
 */
package com.ralsanex.platform.recommend.house_info_detail.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.ralsanex.platform.apiservice.BuildingInfoRequest
import com.ralsanex.platform.buildinginfo.beans.EvaluationRecommend
import com.ralsanex.platform.housedetail.api.HouseDetailApi
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.recommend.house_info_detail.bean.HouseInfoDetailBean

class HouseInfoViewModel : ViewModel() {
    /**
     * Holds only the inner data of the detail response and is created on first access.
     */
    val houseInfoDetailBean: MutableLiveData<HouseInfoDetailBean> by lazy {
        MutableLiveData<HouseInfoDetailBean>()
    }
    val houseInfoDetailRecommendBean: MutableLiveData<EvaluationRecommend> by lazy {
        MutableLiveData<EvaluationRecommend>()
    }
    val errorMsg: MutableLiveData<String?> = MutableLiveData<String?>()
    @SuppressLint("CheckResult")
    fun getHouseInfoDetail(city:String,hid:String) {
        // The request map holds just city and hid, keyed by those names.
        val map: MutableMap<String, String> = mutableMapOf()
        map["city"] = city
        map["hid"] = hid
        // The response's data.data is posted, unwrapping two levels of BaseResponse; a failure
        // posts its message, which may be null.
        NetworkManager.getInstance()
            .createEncryptedService(HouseDetailApi::class.java)
            .fetchHouseDetail(map)
            .compose(
                RxSchedulers.getInstance()
                    .transformer<BaseResponse<HouseInfoDetailBean>>()
            )
            .subscribe({ consumer:BaseResponse<HouseInfoDetailBean> ->
                houseInfoDetailBean.postValue(consumer.data.data)
            }, { throwable ->
                errorMsg.postValue(throwable?.message)
            })
    }
    @SuppressLint("CheckResult")
    fun getRecommendData(city: String, hid: String, page: String) {
        // handleResult is applied before the scheduler transformer, and the result's data field is
        // posted; errors are swallowed, so the LiveData keeps its last value.
        NetworkManager.getInstance()
            .createEncryptedService(BuildingInfoRequest::class.java)
            .getEvaluationRecommend(city, hid, page)!!
            .compose(ResponseTransformer.handleResult())
            .compose(
                RxSchedulers.getInstance()
                    .transformer<EvaluationRecommend>()
            )
            .subscribe({ data ->
                    houseInfoDetailRecommendBean.postValue(data?.data)
            }, { _ ->
                // errors are ignored
             })
    }
}
