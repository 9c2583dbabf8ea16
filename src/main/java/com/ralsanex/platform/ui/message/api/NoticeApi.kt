/*
 * Declares the Retrofit endpoints for the message center: each call posts form-encoded user,
 * paging or status fields and returns an RxJava Observable of a BaseResponse wrapping the matching
 * model, leaving service creation and schedulers to callers.
 */
package com.ralsanex.platform.ui.message.api

import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.message.model.NoticeModel
import com.ralsanex.platform.ui.message.model.SysNoticeModel
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paging values travel as strings, so callers convert numbers first; in changeMessageStatus the
 * argument named id fills the uid field and hid fills the id field.
 */
interface NoticeApi {

    /**
     * 消息中心获取消息列表
     */
    @FormUrlEncoded
    @POST("v70/user/get_message_list.json")
    fun getMessageList(@Field("uid") uid: String, @Field("page") page: String, @Field("pcount") pcount: String): Observable<BaseResponse<NoticeModel>>

    /**
     * 消息中心
     * 获取系统消息,房源通知消息
     */
    @FormUrlEncoded
    @POST("v70/user/get_house_message.json")
    fun getHouseMessages(@Field("uid") uid: String, @Field("page") page: String, @Field("pcount") pcount: String): Observable<BaseResponse<SysNoticeModel>>

    /**
     * 变更消息状态
     * 变更消息是否已读
     */
    @FormUrlEncoded
    @POST("v70/user/change_message_status.json")
    fun changeMessageStatus(@Field("uid") id: String, @Field("id") hid: String, @Field("source") source: String, @Field("all") all: String): Observable<BaseResponse<ReceiveTicketBean>>

}
