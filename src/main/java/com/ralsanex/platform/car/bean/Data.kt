/*
 * Pairs an optional message with an optional UserBean from the login package.
 */
package com.ralsanex.platform.car.bean

import com.ralsanex.platform.login.bean.UserBean

data class Data(
    val msg: String?,
    val data: UserBean?
)
