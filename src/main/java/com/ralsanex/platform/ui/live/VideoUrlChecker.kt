/*
 * Classifies a video address string by scheme and extension, telling an HTTP(S) .flv stream from
 * an RTMP one; an empty string yields false from both.
 */
package com.ralsanex.platform.ui.live

import android.text.TextUtils

object VideoUrlChecker {
    fun isFlvUrl(videoURL: String): Boolean {
        return (!TextUtils.isEmpty(videoURL) && videoURL.startsWith("http://") ||
                videoURL.startsWith("https://")) && videoURL.endsWith(".flv")
    }

    fun isRtmpUrl(videoURL: String): Boolean {
        return (!TextUtils.isEmpty(videoURL) && videoURL.startsWith("rtmp"))
    }
}
