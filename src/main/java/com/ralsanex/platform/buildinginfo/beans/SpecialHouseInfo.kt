/*
 * Response bean built on ApiErrorInfo, holding nested data and a nullable coupon list.
 */
package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.network2.ApiErrorInfo
import kotlin.collections.List

data class SpecialHouseInfo(
    val data: SpecialHouseInfo,
    val special: List<CouponListBean>?
) : ApiErrorInfo()
