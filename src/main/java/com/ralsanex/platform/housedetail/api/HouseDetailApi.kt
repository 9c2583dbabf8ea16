package com.ralsanex.platform.housedetail.api

import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.house_info_detail.bean.HouseInfoDetailBean
import f.a.g_2
import k.w.d_2
import k.w.e_2
import k.w.o

interface HouseDetailApi {
    /**
     * Posts the map as form fields, so every key and value must be a non-null string.
     */
    @o("v70/housenew/house_detail.json")
    @e_2
    fun fetchHouseDetail(@d_2 map: Map<String, String>): g_2<BaseResponse<HouseInfoDetailBean>>
}
