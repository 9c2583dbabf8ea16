package com.ralsanex.platform.api.service

import com.ralsanex.platform.mine.houbuild.HouseQueBean
import com.ralsanex.platform.mine.houbuild.KnowledgeStubBean
import com.ralsanex.platform.network.response.BaseResponse
import f.a.g_2
import k.w.d_2
import k.w.e_2
import k.w.o

/**
 * Each call posts its map as form fields; keys must match what the server expects, as AskApi fills
 * them.
 */
interface AskService {
    /**
     * 获取指定城市的置业问答列表
     */
    @o("v70/ask/get_city_ask_list.json")
    @e_2
    fun getCityAskList(@d_2 params: Map<String, String>): g_2<BaseResponse<HouseQueBean>>
    /**
     *获取推荐专题与问答聚合栏目列表
     */
    @o("v70/ask/get_ask_column.json")
    @e_2
    fun getAskColumn(@d_2 params: Map<String, String>): g_2<BaseResponse<KnowledgeStubBean>>

}
