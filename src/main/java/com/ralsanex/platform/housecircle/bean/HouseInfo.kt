/*
 * Carries a nullable house name and cover, held by HouseCircleData.house_info.
 */
package com.ralsanex.platform.housecircle.bean

import java.io.Serializable

data class HouseInfo(
    val name: String?,
    val cover: String?
):Serializable
