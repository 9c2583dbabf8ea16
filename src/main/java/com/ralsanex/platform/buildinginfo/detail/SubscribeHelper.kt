/*
 * Submits a subscription request through the encrypted HomeApi service and reports the outcome to
 * an observer that the caller supplies.
 */
package com.ralsanex.platform.buildinginfo.detail

import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.ui.home.model.SubscribeResult
import java.util.HashMap

/**
 * 订阅操作辅助类
 */
object SubscribeHelper {
    /**
     * 提交订阅请求
     * @param params 请求参数
     * @param observer 观察者
     */
    fun subscribe(params: HashMap<String, String>, observer: BaseObserver<BaseResponse<SubscribeResult>>) {
        // Uses the question module's RxSchedulers rather than the network one. The caller's
        // observer receives the result, and no subscription is kept here.
        RxSchedulers.applySchedulers(
            NetworkManager.getInstance()
                .createEncryptedService(HomeApi::class.java)
                .addSubscribeByMap(params)
        ).subscribe(observer)
    }

}
