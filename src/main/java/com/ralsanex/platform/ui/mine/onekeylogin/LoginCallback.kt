/*
 * Reports a login outcome: success with any data, or failure with an optional code.
 */
package com.ralsanex.platform.ui.mine.onekeylogin

interface LoginCallback {

    fun <T> onSuccess(data: T)

    fun onFail(code: String = "", message: String)

}
