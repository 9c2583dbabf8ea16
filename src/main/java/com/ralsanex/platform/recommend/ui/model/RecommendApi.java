package com.ralsanex.platform.recommend.ui.model;

import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean;
import com.ralsanex.platform.home.bean.ProtencialReportBean;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean;
import com.ralsanex.platform.recommend.ui.consulting.SendCodeBean;

import f.a.g_2;

import java.util.Map;

import k.w.d_2;
import k.w.e_2;
import k.w.o;
import k.w.x;

// 推荐页相关api
public interface RecommendApi {
    // 领取优惠券
    @e_2 @o("v70/housenew/receive_ticket.json")
    g_2<BaseResponse<ReceiveTicketBean>> receiveTicket(@d_2 Map<String, String> params);

    //提交登记信息
    @e_2 @o("v70/housenew/house_operate.json")
    g_2<BaseResponse<RegistInfoBean>> houseOperate(@d_2 Map<String, String> params);
    // 潜客上报，地址由调用方指定
    @e_2 @o
    g_2<BaseResponse<ProtencialReportBean>> postUrl(@x String url, @d_2 Map<String, String> params);

    //发送验证码
    @e_2 @o("v70/housenew/send_ver_code.json")
    g_2<BaseResponse<SendCodeBean>> sendCode(@d_2 Map<String, String> params);
}
