/*
 * Describes one project; only hid is required, the other fields may be null.
 */
package com.ralsanex.platform.live.bean

data class HouseData(
        val site: String?,     // 项目所在的城市
        val hid: String,      // 项目hid
        val name: String?,     // 项目名称
        val is_more: String? )
