/*
 * Describes shareable content and inherits everything in ApiErrorInfo.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.network2.ApiErrorInfo

/**
 * Only data has a default (null) and holds another instance of this type; the other six must be
 * passed, though each may be null.
 */
data class ShareVrModel(
    val data: ShareVrModel? = null,

    val pic: String?,
    val share_title:String?,
    val desc: String?,
    val appid: String?,
    val link:String?,
    val path: String?
):ApiErrorInfo()
