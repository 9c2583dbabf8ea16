/*
 * Open, mutable holder for an API error's code, message and request, each optional.
 */
package com.ralsanex.platform.network2

open class ApiErrorInfo(
    var error_code: String? = null,
    var error_msg: String? = null,
    var request: String? = null
)
