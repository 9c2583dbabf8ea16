/*
 * Holds a total, kept as text, and a nullable list of CouponListBean entries.
 */
package com.ralsanex.platform.buildinginfo.beans

import kotlin.collections.List

data class SpecialHouseModel(
    val total: String?,
    val list: List<CouponListBean>?
)
