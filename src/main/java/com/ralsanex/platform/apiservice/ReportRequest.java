package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.home.bean.UserCityReportBean;
import com.ralsanex.platform.network.response.BaseResponse;

import f.a.g_2;

import java.util.Map;

import k.w.Field;
import k.w.FieldMap;
import k.w.FormUrlEncoded;
import k.w.POST;

public interface ReportRequest {

    /**
     * Sends city, uid and device as separate form fields of one POST.
     */
    @FormUrlEncoded
    @POST("v70/show/push_city.json")
    g_2<BaseResponse<UserCityReportBean>> getCityReport(@Field("city") String city, @Field("uid") String uid, @Field("device") String device);


    /**
     * Reports a user event; the field set is whatever the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("v70/show/push_im.json")
    g_2<BaseResponse<UserCityReportBean>> userEventReport(@FieldMap Map<String,String> map);

}
