package com.ralsanex.platform.live.bean

/**
 * Every section may be null when the response omits it.
 */
data class LiveData(
        val announcement : List<LiveItem>?,  // 直播预告
        val hot : List<LiveItem>?,           // 最热直播
        val banner : List<Banner>?,          // banner 图
        val share : Share? )         // 分享数据
