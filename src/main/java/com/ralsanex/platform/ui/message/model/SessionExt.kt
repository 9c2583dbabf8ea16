/*
 * Groups house id and type, city names and code, and a phone number, all nullable.
 */
package com.ralsanex.platform.ui.message.model

data class SessionExt(
        val housetype: String?,
        val hid: String?,
        val city: String?,
        val phone: String?,
        val city_code: String?,
        val city_cn: String?
)
