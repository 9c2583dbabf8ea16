/*
 * Retrofit service for the live-room backend. Each method posts form-encoded fields to a relative
 * path and returns an RxJava Observable of a BaseResponse that wraps the model. Callers create it
 * with NetworkManager.createEncryptedService and unwrap it with ResponseTransformer.handleResult.
 * Every parameter is a nullable String, and Retrofit leaves out a @Field whose value is null.
 */
package com.ralsanex.platform.ui.live

import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.live.model.BarrageHistory
import com.ralsanex.platform.ui.live.model.LiveInfo
import com.ralsanex.platform.ui.live.model.MAuth
import com.ralsanex.platform.ui.live.model.MultLives
import com.ralsanex.platform.ui.mine.model.ResultModel
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Services
 */
interface LiveApi {
    /**
     * Used by the pre-live screen. A missing room_id extra arrives here as null, and the field is
     * then left out.
     */
    @FormUrlEncoded
    @POST("v70/live/detail.json")
    fun getLiveDetail(@Field("room_id")id: String?): Observable<BaseResponse<LiveInfo>>

    @FormUrlEncoded
    @POST("v70/live/text_live.json")
    fun getMultLives(
        @Field("room_id") roomId: String?, @Field("live_id") liveId: String?
    ): Observable<BaseResponse<MultLives>>

    /**
     * The uid, nickname and header of the sender travel with each barrage as form fields.
     */
    @FormUrlEncoded
    @POST("v70/live/add_barrage.json")
    fun addBarrage(
        @Field("room_id") roomId: String?,
        @Field("live_id") liveId: String?, @Field("content") content: String?, @Field("uid") uid: String?,
        @Field("nickname") nickname: String?, @Field("header") header: String?
    ): Observable<BaseResponse<ResultModel>>

   @FormUrlEncoded
    @POST("v70/user/service_sub.json")
    fun subscribeService(
        @Field("service_id") serviceId: String?, @Field("type") type: String?,
        @Field("uid") uid: String?, @Field("mobile") mobile: String?, @Field("time") time: String?
    ): Observable<BaseResponse<ResultModel>>

    /**
     * IMManager.login passes the device value, type "1" and three empty strings; the zbToken in
     * the response data is what gets stored.
     */
    @FormUrlEncoded
    @POST("v70/user/get_mauth_by_device.json")
    fun getMauthByDevice(
        @Field("device") device: String?, @Field("type") type: String?,
        @Field("uid") uid: String?, @Field("username") username: String?, @Field("mobile") mobile: String?
    ): Observable<BaseResponse<MAuth>>

    @FormUrlEncoded
    @POST("v70/live/praise.json")
    fun praise(
        @Field("room_id") roomId: String?,
        @Field("device") deviceId: String?
    ): Observable<BaseResponse<ResultModel>>

    /**
     * The start time and pcount are sent as strings, with no conversion on the client side.
     */
    @FormUrlEncoded
    @POST("v70/live/live_barrage.json")
    fun getBarrageHistory(
        @Field("room_id") roomId: String?,
        @Field("live_id") liveId: String?,
        @Field("start_time") start: String?,
        @Field("pcount") pcount: String?
    ): Observable<BaseResponse<BarrageHistory>>
}
