/*
 * Retrofit interface with two form-encoded POST endpoints. Each sends the map's entries as form
 * fields and emits a BaseResponse-wrapped bean; the presenter calls getList with a city field.
 */
package com.ralsanex.platform.sunhouse;

import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SunHouseRequest {

    @FormUrlEncoded
    @POST("v70/housepurchase/index.json")
    Observable<BaseResponse<SunHouseListBean>> getList(@FieldMap Map<String, String> parmas);

    @FormUrlEncoded
    @POST("v70/housepurchase/wdkp_video.json")
    Observable<BaseResponse<LuckSceneBean>> getVideoList(@FieldMap Map<String, String> parmas);

}
