package com.ralsanex.platform.searchhouse.bean

import java.io.Serializable

/**
 * 经纪人详细信息
 */
data class Entry(
    val homepage: String?,
    val houselist: MutableList<Houselist>,
    val id: String?,
    val imid: String?,
    val is_svip: String?,
    val level_ident: String,
    val act_level: String?,
    val logo: String?,
    val mobile_tel: String?,
    val online: String,
    val pingjia: String,
    val subphone: String,
    val tags: String?,
    val username: String?,
    val weixin: String,
    val years: String?,
    val imgroupid: String?,
    val smile_icon: String?,
    val smile_icon_big: String?,
    val smile_url: String?,
    val main_hid: String?,
    val city: String?
) : Serializable
