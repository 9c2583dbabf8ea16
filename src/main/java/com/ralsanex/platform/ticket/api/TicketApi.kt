package com.ralsanex.platform.ticket.api

import com.ralsanex.platform.buildinginfo.beans.NewTicketBean
import com.ralsanex.platform.car.bean.AggregationBean
import com.ralsanex.platform.car.bean.GetTicketBean
import com.ralsanex.platform.car.bean.PriceDataBean
import com.ralsanex.platform.car.bean.RuleModel
import com.ralsanex.platform.car.bean.TicketAllowanceStateBean
import com.ralsanex.platform.car.bean.TicketHotHouse
import com.ralsanex.platform.car.bean.TicketSubsidyBean
import com.ralsanex.platform.car.bean.VrThemeBean
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.ui.message.model.TicketNoticeItemBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 优惠券/云主题相关接口。
 */
interface TicketApi {

    /** 优惠券相关信息 */
    @POST("v70/housenew/get_ticket_info.json")
    @FormUrlEncoded
    fun fetchTicketInfo(@FieldMap params: Map<String, String>): Observable<BaseResponse<TicketAllowanceStateBean>>

    /** 领取优惠券 */
    @POST("v70/housenew/get_new_ticket.json")
    @FormUrlEncoded
    fun fetchNewTicket(@FieldMap params: Map<String, String>): Observable<BaseResponse<NewTicketBean>>

    /** 优惠券规则 */
    @POST("v70/housenew/ticket_rule.json")
    @FormUrlEncoded
    fun fetchTicketRule(@Field("city") city: String, @Field("hid") hid: String, @Field("activity_id") activity_id: String?): Observable<BaseResponse<RuleModel>>

    /** 聚合页信息 */
    @POST("v70/cloudtheme/info.json")
    @FormUrlEncoded
    fun fetchAggregationInfo(@FieldMap params: Map<String, String>): Observable<BaseResponse<AggregationBean>>

    /** 我的补贴列表 */
    @POST("v70/user/ticket_list.json")
    @FormUrlEncoded
    fun fetchUserTicketList(@FieldMap params: Map<String, String>): Observable<BaseResponse<TicketSubsidyBean>>

    /** 优惠券热门楼盘 */
    @POST("v70/housenew/ticket_houses.json")
    @FormUrlEncoded
    fun fetchTicketHotHouses(@Field("city") city: String, @Field("hid") hid: String): Observable<BaseResponse<TicketHotHouse>>

    /** 通知列表 */
    @POST("v70/user/user_ticket_notice_list.json")
    @FormUrlEncoded
    fun fetchUserTicketNotices(@FieldMap params: Map<String, String>): Observable<BaseResponse<TicketNoticeItemBean>>

    /** VRTheme */
    @POST("v70/cloudtheme/house_vr.json")
    @FormUrlEncoded
    fun fetchHouseVr(@FieldMap params: HashMap<String, String?>): Observable<BaseResponse<VrThemeBean>>

    /** 价格走势 */
    @POST("v70/cloudtheme/house_price_date.json")
    @FormUrlEncoded
    fun fetchHousePrice(@FieldMap params: Map<String, String>): Observable<BaseResponse<PriceDataBean>>

    /** 领取补贴状态 */
    @POST("v70/cloudtheme/receive_ticket_status.json")
    @FormUrlEncoded
    fun fetchReceiveTicketStatus(@FieldMap params: Map<String, String>): Observable<BaseResponse<GetTicketBean>>
}
