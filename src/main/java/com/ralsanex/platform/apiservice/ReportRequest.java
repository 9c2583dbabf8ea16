/*
 * Declares two Retrofit form-encoded POST calls that report user data to the server, each
 * returning an Observable of BaseResponse with UserCityReportBean.
 */
package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.home.bean.UserCityReportBean;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportRequest {

    @FormUrlEncoded
    @POST("v70/show/push_city.json")
    Observable<BaseResponse<UserCityReportBean>> getCityReport(@Field("city") String city, @Field("uid") String uid, @Field("device") String device);


    /**
     * Every form field comes from the caller's map, and nothing is added here.
     */
    @FormUrlEncoded
    @POST("v70/show/push_im.json")
    Observable<BaseResponse<UserCityReportBean>> userEventReport(@FieldMap Map<String,String> map);

}
