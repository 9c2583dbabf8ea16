/*
 * Builds form parameters for the city Q&A list and the Q&A column and sends them through an
 * encrypted AskService proxy from NetworkManager. RxSchedulers is applied before the caller's
 * BaseObserver subscribes. Neither method returns anything, so every outcome reaches the caller
 * only through that observer.
 */
package com.ralsanex.platform.api.ask

import com.ralsanex.platform.api.service.AskService
import com.ralsanex.platform.mine.houbuild.HouseQueBean
import com.ralsanex.platform.mine.houbuild.KnowledgeStubBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.question.ui.detail.request.RxSchedulers
import java.util.HashMap

object AskApi {
    fun fetchCityAskList(city:String,category:String,page:Int,pcount:Int,observer: BaseObserver<BaseResponse<HouseQueBean>>) {
        val params = HashMap<String, String>()
        params["city"] = city
        params["category"] = category
        // Page and page size are sent as strings because the service takes a map of string fields.
        // No range check happens here, so a page of 0 or a negative count goes to the server
        // unchanged.
        params["page"] = page.toString()
        params["pcount"] = pcount.toString()
        RxSchedulers.applySchedulers(
            NetworkManager.getInstance().createEncryptedService(AskService::class.java)
                .getCityAskList(params)
        )
            .subscribe(observer)
    }
    fun fetchAskColumn(city:String,observer: BaseObserver<BaseResponse<KnowledgeStubBean>>) {
        val params = HashMap<String, String>()
        params["city"] = city
        RxSchedulers.applySchedulers(
            NetworkManager.getInstance().createEncryptedService(AskService::class.java)
                .getAskColumn(params)
        )
            .subscribe(observer)
    }
}
