/*
 * Wraps a status, a message and an optional UserBean payload.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.login.bean.UserBean

data class Data(
        val status: String?,
        val msg: String?,
        val data: UserBean?
) {
}
