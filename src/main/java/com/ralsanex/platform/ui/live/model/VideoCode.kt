/*
 * Groups seven nullable strings describing a live stream's ids, names and endpoints.
 */
package com.ralsanex.platform.ui.live.model

data class VideoCode (
    val hls: String?,
    val liveId: String?,
    val livename: String?,
    val name: String?,
    val play: String?,
    val pushUrl: String?,
    val server: String?
)
