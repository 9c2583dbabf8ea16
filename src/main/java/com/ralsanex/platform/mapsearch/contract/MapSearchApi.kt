package com.ralsanex.platform.mapsearch.contract

import com.ralsanex.platform.mapsearch.bean.MapSearchDistEntity
import com.ralsanex.platform.mapsearch.bean.MapSearchListEntity
import com.ralsanex.platform.network.response.BaseResponse
import f.a.g_2
import k.w.d_2
import k.w.e_2
import k.w.o

/**
 * Both calls post form-encoded fields taken from the given map, so an empty map sends no
 * parameters.
 */
interface MapSearchApi {

    @e_2
    @o("v70/housenew/map_dist.json")
    fun getMapDist(@d_2 params: MutableMap<String, String>): g_2<BaseResponse<MapSearchDistEntity>>

    @e_2
    @o("v70/housenew/map_lists.json")
    fun getMapLists(@d_2 params: MutableMap<String, String>): g_2<BaseResponse<MapSearchListEntity>>
}
