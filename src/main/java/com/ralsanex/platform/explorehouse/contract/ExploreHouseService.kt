package com.ralsanex.platform.explorehouse.contract

import com.ralsanex.platform.explorehouse.bean.ExploreGuanZhuEntity
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.bean.ExploreHouseTopicBean
import com.ralsanex.platform.explorehouse.bean.ExploreLiabilityEntity
import com.ralsanex.platform.network.response.BaseResponse

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

//发现房家的api
internal interface ExploreHouseService {

    /**
     * 获取专题列表
     */
    @FormUrlEncoded
    @POST("v70/shortvideo/get_topic_list.json")
    fun getTopicList(@FieldMap parameterHttpMaps: Map<String, String>): Observable<BaseResponse<ExploreHouseTopicBean>?>

    /**
     * 点赞 or 取消点赞
     */
    @FormUrlEncoded
    @POST("v70/shortvideo/praise.json")
    fun praise(@FieldMap parameterHttpMaps: Map<String, String>): Observable<BaseResponse<ExploreHouseBean>?>

    /**
     * 动态列表
     */
    @FormUrlEncoded
    @POST("v70/shortvideo/dynamic_list.json")
    fun getDynamicList(@FieldMap parameterHttpMaps: Map<String, String>): Observable<BaseResponse<ExploreHouseBean>?>

    /**
     * 获取动态关注的房源
     */
    @FormUrlEncoded
    @POST("v70/housenew/guanzhu_house.json ")
    fun getFollowedHouses(@FieldMap parameterHttpMaps: Map<String, String>): Observable<BaseResponse<ExploreGuanZhuEntity>?>

    /**
     * 获取用户协议
     */
    @FormUrlEncoded
    @POST("v70/tanpan/agreement.json")
    fun getAgreement(@FieldMap parameterHttpMaps: Map<String, String>): Observable<BaseResponse<ExploreLiabilityEntity>?>


    /**
     * 获取动态关注的用户
     */
    @FormUrlEncoded
    @POST("v70/user/guanzhu_user.json")
    fun getFollowedUsers(@FieldMap parameterHttpMaps: Map<String, String>): Observable<BaseResponse<ExploreGuanZhuEntity>?>

}
