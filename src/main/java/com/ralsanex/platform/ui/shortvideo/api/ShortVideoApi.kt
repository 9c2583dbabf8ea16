package com.ralsanex.platform.ui.shortvideo.api

import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.shortvideo.model.ShortVideosModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 短视频列表页接口：专题、精选与栏目，以及栏目下的动态分页。
 */
interface ShortVideoApi {

    /**
     * 短视频首页的专题、精选与一级栏目
     * @param city 城市code码
     */
    @FormUrlEncoded
    @POST("v70/shortvideo/get_topic_list.json")
    fun fetchTopicList(@Field("city") city: String?): Observable<BaseResponse<ShortVideosModel>>

    /**
     * 栏目下的短视频动态列表（city、page、pcount、type、column、category、all_pg）
     */
    @FormUrlEncoded
    @POST("v70/shortvideo/dynamic_list.json")
    fun fetchDynamicList(@FieldMap params: Map<String, String>): Observable<BaseResponse<ShortVideosModel>>
}
