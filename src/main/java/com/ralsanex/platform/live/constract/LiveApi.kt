/*
 * Declares two Retrofit form-encoded POST calls. Each sends every map entry as a form field and
 * returns an RxJava Observable of a BaseResponse.
 */
package com.ralsanex.platform.live.constract

import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.live.bean.LiveEntity
import com.ralsanex.platform.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LiveApi {

    @FormUrlEncoded
    @POST("v70/live/index.json")
    fun getLiveIndex(@FieldMap paramMap: Map<String, String>): Observable<BaseResponse<LiveEntity>>

    /**
     * Used by LiveModel.reportLive to send a report's content and type.
     */
    @FormUrlEncoded
    @POST("v70/user/user_suggest.json")
    fun getUserSuggest(@FieldMap paramMap: Map<String, String>): Observable<BaseResponse<ExploreGuanZhuEntity>>
}
