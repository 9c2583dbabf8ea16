package com.ralsanex.platform.recommend.ui.model;

import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean;
import com.ralsanex.platform.home.bean.ProtencialReportBean;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.recommend.ui.consulting.SendCodeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

// 推荐页相关api
public interface RecommendApi {
    // 领取优惠券
    @FormUrlEncoded @POST("v70/housenew/receive_ticket.json")
    Observable<BaseResponse<ReceiveTicketBean>> receiveTicket(@FieldMap Map<String, String> params);

    //提交登记信息
    @FormUrlEncoded @POST("v70/housenew/house_operate.json")
    Observable<BaseResponse<RegistInfoBean>> houseOperate(@FieldMap Map<String, String> params);
    // 潜客上报，地址由调用方指定
    @FormUrlEncoded @POST
    Observable<BaseResponse<ProtencialReportBean>> postUrl(@Url String url, @FieldMap Map<String, String> params);

    //发送验证码
    @FormUrlEncoded @POST("v70/housenew/send_ver_code.json")
    Observable<BaseResponse<SendCodeBean>> sendCode(@FieldMap Map<String, String> params);
}
