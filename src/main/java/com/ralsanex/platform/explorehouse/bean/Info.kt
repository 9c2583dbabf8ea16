/*
 * Holds eleven string fields, each nullable, which must all be passed to the constructor, though
 * any may be null.
 */
package com.ralsanex.platform.explorehouse.bean

data class Info(
    val header: String?,
    val is_svip: String?,
    val level_ident: String?,
    val link: String?,
    val user_400: String?,
    val user_im: String?,
    val user_tel: String?,
    val username: String?,
    val zid: String?,
    val years: String?,
    val hid: String?
)
