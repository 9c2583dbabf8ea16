package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.searchhouse.bean.CarSearchHouseEntry2;
import com.ralsanex.platform.searchhouse.bean.CheGetTimeEntry;
import com.ralsanex.platform.searchhouse.bean.CheKeywordCompleteEntry;
import com.ralsanex.platform.searchhouse.bean.CheSignupEntry;
import com.ralsanex.platform.searchhouse.bean.LocationSelectEntry;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 看房团接口
 */

public interface LookHouseCarRequest {


    /**
     * 看房团预约报名
     *
     * @param data data
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/che_signup.json")
    Observable<BaseResponse<CheSignupEntry>> carAppointment(@FieldMap Map<String, String> data);

    /**
     * 搜索获取楼盘
     * 城市传英文缩写
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/che_keyword_complete.json")
    Observable<BaseResponse<CheKeywordCompleteEntry>> cheKeywordComplete(@Field("keyword") String keyword,
                                                                  @Field("city") String city);

    /**
     * 根据楼盘名获取楼盘信息
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/che_gethouselist.json")
    Observable<BaseResponse<CarSearchHouseEntry2>> cheGetHouseList(@Field("keyword") String hname,
                                                            @Field("city") String city);

    /**
     * 获取看房团时间表
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/che_get_time.json")
    Observable<BaseResponse<CheGetTimeEntry>> cheGetTime(@Field("keyword") String cid,
                                                  @Field("hid") String hid);
    /**
     * 搜索区域、商圈
     *
     * @return data
     */
    @FormUrlEncoded
    @POST("v70/lookhouse/addr_complete.json")
    Observable<BaseResponse<LocationSelectEntry>> addrComplete(@Field("keyword") String hname,
                                                         @Field("city") String city);
}
