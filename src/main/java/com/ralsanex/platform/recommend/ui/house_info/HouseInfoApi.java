package com.ralsanex.platform.recommend.ui.house_info;

import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.bean.DianPingClickBean;
import com.ralsanex.platform.searchhouse.bean.DPShopInfoEntry;

import f.a.g_2;

import h.b0;

import java.util.Map;

import k.w.a;
import k.w.d_2;
import k.w.e_2;
import k.w.f_2;
import k.w.o;
import k.w.x;

public interface HouseInfoApi {
    /**
     * 获取商户列表
     */
    @o
    g_2<BaseResponse<DPShopInfoEntry>> postShopList(@x String url,
                                                    @a b0 requestBody);

    /**
     * 根据经纬度获取城市数据接口
     */
    @e_2
    @o("v70/city/geocity.json")
    g_2<BaseResponse<CityBean.LocationCity>> postLocationCity(@d_2 Map<String, String> params);

    /**
     * 访问点评点击上报
     */
    @f_2
    g_2<BaseResponse<DianPingClickBean>> fetchDianPingClick(@x String url);
}
