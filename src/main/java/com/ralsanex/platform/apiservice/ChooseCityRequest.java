/*
 * Retrofit interface for choosing a city. getCityList sends an empty POST, and getCity
 * form-encodes "lat" and "lng" to "v70/city/geo_city.json"; each Observable sends its request only
 * when subscribed.
 */
package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChooseCityRequest {

  //全部城市列表
  @POST(ApiConstant.API_VERSION + ApiConstant.ALL_CITY_LIST_URL)
  Observable<BaseResponse<CityBean>> getCityList();

  //根据经纬度定位城市
  @POST(ApiConstant.API_VERSION + ApiConstant.CMD_GET_LOC_CITY)
  @FormUrlEncoded
  Observable<BaseResponse<CityBean.LocationCity>> getCity(@Field("lat") String lat, @Field("lng") String lng);


}
