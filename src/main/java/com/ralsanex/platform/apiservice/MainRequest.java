/*
 * Resolves the current city from latitude and longitude through a form-encoded POST, returning
 * CityBean.LocationCity inside BaseResponse through an RxJava Observable.
 */
package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainRequest {

    /**
     * 获取当前城市-经纬度
     *
     * @return data
     */
    @POST("v70/city/geo_city.json")
    @FormUrlEncoded
    Observable<BaseResponse<CityBean.LocationCity>> getCity(@Field("lat") String lat, @Field("lng") String lng);
}
