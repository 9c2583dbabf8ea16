/*
 * Declares a Retrofit endpoint returning the cloud theme list as an RxJava Observable.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 首页相关请求接口
 */
interface IThemeRequest {

    /**
     * Each map entry becomes one url-encoded form field.
     */
    @FormUrlEncoded
    @POST("v70/show/cloudtheme_list.json")
    fun getCloudThemeList(@FieldMap params: Map<String, String>):
            Observable<BaseResponse<CloudThemeModel>>

}
