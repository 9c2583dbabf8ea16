/*
 * Holds one user's profile fields, all as strings even for flags such as is_svip; only user_400,
 * years, is_svip, is_hidden and username may be null.
 */
package com.ralsanex.platform.housecircle.bean

import java.io.Serializable

data class Info(
        val user_type: String,
        val header: String,
        val uid: String,
        val user_tel: String,
        val user_400: String?,
        val user_im: String,
        val weixin: String,
        val years: String?,
        val level_ident: String,
        val zid: String,
        val link: String,
        val is_svip: String?,
        val is_hidden: String?,
        val username:String?   // 名字
):Serializable
