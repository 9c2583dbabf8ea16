package com.ralsanex.platform.api.service

import com.ralsanex.platform.housecircle.bean.SellerDynamicBean
import com.ralsanex.platform.network.response.BaseResponse
import f.a.g_2
import k.w.d_2
import k.w.e_2
import k.w.o

/**
 * Form-posted like AskService; the response body type is nullable.
 */
interface CircleService {
    /**
     * 获取个人动态列表
     */
    @o("v70/circle/user_dynamics.json")
    @e_2
    fun getUserDynamics(@d_2 params: Map<String, String>): g_2<BaseResponse<SellerDynamicBean?>>
}
