/*
 * Serializable pair of two nullable strings, url and consultant_uids, passed as one value.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

import java.io.Serializable

data class VrTakeLook(val url: String?, val consultant_uids: String?): Serializable
