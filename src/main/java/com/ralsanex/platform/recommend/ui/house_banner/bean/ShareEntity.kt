/*
 * Mutable share fields, each nullable and defaulting to null, so an empty instance can be filled
 * in later.
 */
package com.ralsanex.platform.recommend.ui.house_banner.bean

data class ShareEntity(
    var pictureUrl: String? = null
    , var shareUrl: String? = null
    , var title: String? = null
    , var sharePath: String? = null
    , var transferPictureUrl: String? = null
    , var dataType: Int? = null
    , var shareSummary: String? = null

)
