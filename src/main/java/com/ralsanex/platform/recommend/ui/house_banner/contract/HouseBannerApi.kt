/*
 * Declares the Retrofit service for the house banner screens. Each method posts its params map as
 * form-encoded fields to a relative path under v70/housenew. It returns an RxJava Observable of a
 * BaseResponse that wraps the entity for that screen. Callers build the map and subscribe to the
 * Observable to send the request.
 */
package com.ralsanex.platform.recommend.ui.house_banner.contract

import com.ralsanex.platform.buildinginfo.beans.FooterImEntity
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumDetailEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.CouponListEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseTypeListEntity

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HouseBannerApi {


    /**
     * 获取楼盘画册详情
     */
    @FormUrlEncoded
    @POST("v70/housenew/house_media_list.json")
    fun getHouseMediaList(@FieldMap params: Map<String, String>): Observable<BaseResponse<AlbumDetailEntity>>


    /**
     *  获取户型列表
     */
    @FormUrlEncoded
    @POST("v70/housenew/housetype_list.json")
    fun getHouseTypeList(@FieldMap params: Map<String, String>): Observable<BaseResponse<HouseTypeListEntity>>

    /**
     *  获取优惠券列表
     */
    @FormUrlEncoded
    @POST("v70/housenew/house_coupon_list.json")
    fun getCouponList(@FieldMap params: Map<String, String>):Observable<BaseResponse<CouponListEntity>>

    /**
     * Loads the footer data for a house as a HouseFooterEntity; the params keys are set by the
     * caller.
     */
    @FormUrlEncoded
    @POST("v70/housenew/house_footer.json")
    fun getHouseFooter(@FieldMap params: Map<String, String>):Observable<BaseResponse<HouseFooterEntity>>

    /**
     * Shares the form and Observable pattern of the other calls, but its result type,
     * FooterImEntity, comes from the buildinginfo beans package.
     */
    @FormUrlEncoded
    @POST("v70/housenew/im_zygw.json")
    fun getImFooter(@FieldMap params: Map<String, String>):Observable<BaseResponse<FooterImEntity>>
}
