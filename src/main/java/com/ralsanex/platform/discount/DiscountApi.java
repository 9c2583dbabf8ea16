/*
 * Declares the Retrofit endpoints for discount data. Each method posts the caller's map as
 * form-encoded fields to a coupon path. It returns an RxJava Observable that emits the parsed
 * BaseResponse wrapper, so nothing is sent until a subscriber subscribes, on whatever scheduler
 * the caller picks.
 */
package com.ralsanex.platform.discount;

import com.ralsanex.platform.discount.bean.DiscountHouseBeanNew;
import com.ralsanex.platform.discount.bean.DiscountListBean;
import com.ralsanex.platform.discount.bean.DiscountPromotionListBean;
import com.ralsanex.platform.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiscountApi {

    /**
     * Each key and value in the map is sent unchanged as a form field, and the response is parsed
     * into the house-coupon bean.
     */
    @FormUrlEncoded
    @POST("v70/coupon/lists602.json")
    Observable<BaseResponse<DiscountHouseBeanNew>> getHouseCoupons(
            @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("v70/coupon/lists.json")
    Observable<BaseResponse<DiscountListBean>> getCouponList(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("v70/coupon/activity.json")
    Observable<BaseResponse<DiscountPromotionListBean>> getPromotionList(@FieldMap Map<String, String> options);

}
