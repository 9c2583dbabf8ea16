/*
 * Declares a Retrofit form-encoded POST that sends the map entries as fields and emits a
 * BaseResponse holding a HouseInfoDetailBean.
 */
package com.ralsanex.platform.housedetail.api

import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.house_info_detail.bean.HouseInfoDetailBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HouseDetailApi {
    @POST("v70/housenew/house_detail.json")
    @FormUrlEncoded
    fun fetchHouseDetail(@FieldMap map: Map<String, String>): Observable<BaseResponse<HouseInfoDetailBean>>
}
