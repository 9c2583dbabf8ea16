/*
 * Retrofit calls for ads: getWelcomAd POSTs form fields to v70/ad/startad.json, and adImp GETs an
 * absolute URL passed at call time with extra query parameters.
 */
package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AdRequset {
    @FormUrlEncoded
    @POST("v70/ad/startad.json")
    Observable<BaseResponse<AdBean>> getWelcomAd(@FieldMap Map<String, String> params);

    @GET
    Observable<BaseResponse<AdBean>> adImp(@Url String imp_url, @QueryMap Map<String, String> params);
}
