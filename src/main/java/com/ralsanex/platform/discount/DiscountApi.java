package com.ralsanex.platform.discount;

import com.ralsanex.platform.discount.bean.DiscountHouseBeanNew;
import com.ralsanex.platform.discount.bean.DiscountListBean;
import com.ralsanex.platform.discount.bean.DiscountPromotionListBean;
import com.ralsanex.platform.network.response.BaseResponse;

import f.a.g_2;

import java.util.Map;

import k.w.d_2;
import k.w.e_2;
import k.w.o;

/**
 * Each call posts its map as form fields to the relative path; callers supply every request
 * parameter through that map.
 */
public interface DiscountApi {

    @e_2
    @o("v70/coupon/lists602.json")
    g_2<BaseResponse<DiscountHouseBeanNew>> getHouseCoupons(
            @d_2 Map<String, String> params);


    @e_2
    @o("v70/coupon/lists.json")
    g_2<BaseResponse<DiscountListBean>> getCouponList(@d_2 Map<String, String> options);

    @e_2
    @o("v70/coupon/activity.json")
    g_2<BaseResponse<DiscountPromotionListBean>> getPromotionList(@d_2 Map<String, String> options);

}
