/*
 * Declares Retrofit endpoints for the house ranking feature. Each call is a form-encoded POST
 * whose reply arrives as an RxJava Observable wrapping the server's BaseResponse envelope.
 */
package com.ralsanex.platform.apiservice;

import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.ranklist.model.RankListDetailEntity;
import com.ralsanex.platform.ranklist.model.RankListIndexEntity;
import com.ralsanex.platform.ranklist.model.RankListNavEntity;
import com.ralsanex.platform.ranklist.model.RankListWeekEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：V70排行榜
 */

public interface RankListRequest {

    /**
     * The caller's map supplies every form field, so the caller decides what is sent.
     */
    @FormUrlEncoded
    @POST("v70/houserank/index.json")
    Observable<BaseResponse<RankListIndexEntity>> getHouseRankIndex(@FieldMap Map<String,String> map);


    @FormUrlEncoded
    @POST("v70/houserank/weeklist.json")
    Observable<BaseResponse<RankListWeekEntity>> getHouseRankWeekList(@FieldMap Map<String,String> map);


    /**
     * Takes only the city as a single named form field.
     */
    @FormUrlEncoded
    @POST("v70/houserank/type.json")
    Observable<BaseResponse<RankListNavEntity>> getHouseRankType(@Field("city") String city);

    /**
     * Sends city and project_id as two named form fields.
     */
    @FormUrlEncoded
    @POST("v70/houserank/detail.json")
    Observable<BaseResponse<RankListDetailEntity>> getHouseRankDetail(@Field("city") String city, @Field("project_id") String project_id);

}
