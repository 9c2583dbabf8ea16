/*
 * Declares the Retrofit endpoints for map search. Each endpoint POSTs a form-encoded body with one
 * field per entry of the caller's map, and returns an Observable of the wrapped entity.
 */
package com.ralsanex.platform.mapsearch.contract

import com.ralsanex.platform.mapsearch.bean.MapSearchDistEntity
import com.ralsanex.platform.mapsearch.bean.MapSearchListEntity
import com.ralsanex.platform.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MapSearchApi {

    @FormUrlEncoded
    @POST("v70/housenew/map_dist.json")
    fun getMapDist(@FieldMap params: MutableMap<String, String>): Observable<BaseResponse<MapSearchDistEntity>>

    @FormUrlEncoded
    @POST("v70/housenew/map_lists.json")
    fun getMapLists(@FieldMap params: Map<String, String>): Observable<BaseResponse<MapSearchListEntity>>
}
