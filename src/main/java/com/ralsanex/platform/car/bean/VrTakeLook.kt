/*
 * Consultant uids kept together in one string, with a URL; both nullable.
 */
package com.ralsanex.platform.car.bean

data class VrTakeLook(
        val consultant_uids: String?,
        val url: String?
)
