/*
 * Pairs a nullable message string with a nullable UserBean payload.
 */
package com.ralsanex.platform.buildinginfo.beans

import com.ralsanex.platform.login.bean.UserBean

data class SkuConsult(
    val msg: String?,
    val data: UserBean?
)
