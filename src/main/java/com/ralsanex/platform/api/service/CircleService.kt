/*
 * Declares the form-encoded POST endpoint for a user's dynamics list. Retrofit turns each field
 * map entry into a form field and wraps the reply in an Observable.
 */
package com.ralsanex.platform.api.service

import com.ralsanex.platform.housecircle.bean.SellerDynamicBean
import com.ralsanex.platform.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CircleService {
    /**
     * 获取个人动态列表
     */
    @POST("v70/circle/user_dynamics.json")
    @FormUrlEncoded
    fun getUserDynamics(@FieldMap params: Map<String, String>): Observable<BaseResponse<SellerDynamicBean?>>
}
