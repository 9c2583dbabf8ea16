/*
 * Declares the Retrofit endpoints for city Q&A lists and Q&A columns as form-encoded POSTs that
 * return RxJava Observables. Each field map entry becomes one form field, which is how AskApi's
 * HashMaps reach the server.
 */
package com.ralsanex.platform.api.service

import com.ralsanex.platform.mine.houbuild.HouseQueBean
import com.ralsanex.platform.mine.houbuild.KnowledgeStubBean
import com.ralsanex.platform.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AskService {
    /**
     * 获取指定城市的置业问答列表
     */
    @POST("v70/ask/get_city_ask_list.json")
    @FormUrlEncoded
    fun getCityAskList(@FieldMap params: Map<String, String>): Observable<BaseResponse<HouseQueBean>>
    /**
     *获取推荐专题与问答聚合栏目列表
     */
    @POST("v70/ask/get_ask_column.json")
    @FormUrlEncoded
    fun getAskColumn(@FieldMap params: Map<String, String>): Observable<BaseResponse<KnowledgeStubBean>>

}
