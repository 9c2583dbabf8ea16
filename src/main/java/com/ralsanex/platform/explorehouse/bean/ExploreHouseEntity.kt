/*
 * Serializable response envelope with an OuterDataBean payload, error code and message; companion
 * constants list the item type codes.
 */
package com.ralsanex.platform.explorehouse.bean

import java.io.Serializable

data class ExploreHouseEntity(val data: OuterDataBean, val error_code: Int, val error_msg: String) : Serializable{
    companion object {

        const val TYPE_AE_AD = 1
        const val TYPE_DYNAMIC = 2 //小区动态
        const val TYPE_BIG_B = 3   //大b广告
        const val TYPE_LINK = 4    //链块

        const val DEFAULT_TYPE = -1 //兜底类型
    }
}
