/*
 * Retrofit service for the house-info screen. The shop-list POST and the click-report GET take a
 * full URL per call, while the city lookup posts form fields to a path resolved against the
 * service's base URL. Each method returns an Observable, and the request runs when that Observable
 * is subscribed.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.bean.DianPingClickBean;
import com.ralsanex.platform.searchhouse.bean.DPShopInfoEntry;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HouseInfoApi {
    /**
     * 获取商户列表
     */
    @POST
    Observable<BaseResponse<DPShopInfoEntry>> postShopList(@Url String url,
                                                    @Body RequestBody requestBody);

    /**
     * 根据经纬度获取城市数据接口
     */
    @FormUrlEncoded
    @POST("v70/city/geocity.json")
    Observable<BaseResponse<CityBean.LocationCity>> postLocationCity(@FieldMap Map<String, String> params);

    /**
     * 访问点评点击上报
     */
    @GET
    Observable<BaseResponse<DianPingClickBean>> fetchDianPingClick(@Url String url);
}
