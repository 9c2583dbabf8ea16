/*
 * Declares the home-screen endpoints as a Retrofit service. Each method is a POST to a path
 * resolved against the client's base URL, and it yields an RxJava Observable of BaseResponse
 * wrapping the model parsed from the reply. Parameters travel as form fields: fixed ones are named
 * one by one with @Field, and a whole map is passed with @FieldMap when the keys vary by caller.
 * Methods without parameters skip form encoding, because Retrofit rejects a form-encoded method
 * that has no fields.
 */
package com.ralsanex.platform.ui.home.api

import com.google.gson.JsonObject
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.home.model.FestivalBean
import com.ralsanex.platform.ui.home.model.HomeMiddleModel
import com.ralsanex.platform.ui.home.model.HomeNavModel
import com.ralsanex.platform.ui.home.model.HomeTopModel
import com.ralsanex.platform.ui.home.model.OpenAdBean
import com.ralsanex.platform.ui.home.model.PhoneModel
import com.ralsanex.platform.ui.home.model.ShareVrModel
import com.ralsanex.platform.ui.home.model.SubscribeModel
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.ui.home.model.TicketNoticeBean
import com.ralsanex.platform.ui.home.model.TransferToken
import com.ralsanex.platform.ui.home.model.WaterfallModel
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeApi {

    /**
     * 获取资源售卖的电话
     */
    @POST("v70/housenew/directly_sale_tel.json")
    @FormUrlEncoded
    fun getDirectSaleTel(@FieldMap hashMap: Map<String, String>): Observable<BaseResponse<PhoneModel>>


    /**
     * 获取VR的分享信息
     */
    @POST("v70/housenew/get_zq_share.json")
    @FormUrlEncoded
    fun getZqShare(@Field("vr_id") vr_id: String): Observable<BaseResponse<ShareVrModel>>

    /**
     * 获取传递token
     */
    @POST("v70/user/generate_token.json")
    @FormUrlEncoded
    fun generateTransferToken(
        @Field("uid") uid: String,
        @Field("url") url: String
    ): Observable<BaseResponse<TransferToken>>

    /**
     * 换呼
     */
    @POST("v70/housenew/modify_tel.json")
    @FormUrlEncoded
    fun modifyTel(@FieldMap hashMap: Map<String, String>): Observable<BaseResponse<PhoneModel>>

    /**
     * 首页中部特卖（con模块）
     */
    @POST("v70/show/show_middle.json")
    @FormUrlEncoded
    fun getMiddleShow(@Field("city") city: String): Observable<BaseResponse<HomeMiddleModel>>

    /**
     * 获取获取常用数据
     */
    @POST("v70/show/common.json")
    fun getCommonData(): Observable<BaseResponse<JsonObject>>

    /**
     * 获取新首页瀑布流
     */
    @POST("v70/show/index_feed.json")
    @FormUrlEncoded
    fun getNewFeedData(
        @Field("city") city: String,
        @Field("type") type: String,
        @Field("page") page: String,
        @Field("coordx") coordx: String,
        @Field("coordy") coordy: String,
        @Field("pcount") pcount: String = "10"
    ): Observable<BaseResponse<WaterfallModel>>

    /**
     * 获取首页幻灯片
     */
    @POST("v70/show/index_nav.json")
    @FormUrlEncoded
    fun getIndexNav(@Field("city") city: String): Observable<BaseResponse<HomeNavModel>>

    /**
     * 首页订阅
     */
    @POST("v70/user/add_sub.json")
    @FormUrlEncoded
    fun addSubscribe(
        @Field("page") page: String,
        @Field("city") city: String,
        @Field("tagid_y") tagid_y: String,
        @Field("tagid_n") tagid_n: String,
        @Field("device") device: String, @FieldMap hashMap: Map<String, String>
    ): Observable<BaseResponse<SubscribeResult>>

    /**
     * 是首页最顶部内容，包括甄享家入口、甄房源入口，及顶部1、顶部2广告等
     */
    @POST("v70/show/show_top.json")
    @FormUrlEncoded
    fun getShowTop(
        @Field("city") city: String, @Field("coordx") coordx: String,
        @Field("coordy") coordy: String
    ): Observable<BaseResponse<HomeTopModel>>

    @POST("v70/show/festival_skin.json")
    fun getFestivalSkin(): Observable<BaseResponse<FestivalBean>>

    /**
     * 独家卖点的虚拟号
     */
    @POST("v70/housenew/house_virtualnum.json")
    @FormUrlEncoded
    fun getVirtualNumber(@FieldMap map: Map<String, String>): Observable<BaseResponse<PhoneModel>>

    /**
     * Posts to the same endpoint as addSubscribe, but every field comes from the caller's map, so
     * it is up to the caller to include whichever of page, city, tagid_y, tagid_n and device the
     * request needs.
     */
    @POST("v70/user/add_sub.json")
    @FormUrlEncoded
    fun addSubscribeByMap(@FieldMap map: Map<String, String>): Observable<BaseResponse<SubscribeResult>>

    @POST("v70/user/get_page_subs.json")
    @FormUrlEncoded
    fun getPageSubscriptions(
        @Field("page") page: String,
        @Field("city") city: String,
        @Field("hid") hid: String,
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<BaseResponse<SubscribeModel>>

    /**
     * Both arguments are non-null, so every request carries a uid and a mobile field, even if one
     * of them is an empty string.
     */
    @POST("v70/user/get_user_show_ticket.json")
    @FormUrlEncoded // uid	string	用户id	必填
    //mobile	string	必填
    fun getTicketNotice(
        @Field("uid") uid: String, @Field("mobile") mobile: String
    ): Observable<BaseResponse<TicketNoticeBean>>

    /**
     * The city is the only form field in this request.
     */
    @POST("v70/show/open_ad.json")
    @FormUrlEncoded
    fun getOpenAd(@Field("city") city: String): Observable<BaseResponse<OpenAdBean>>
}
