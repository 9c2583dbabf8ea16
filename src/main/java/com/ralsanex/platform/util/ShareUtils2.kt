/*
 * Opens ShareHelper's share panel for a ShareEntity after mapping it to Share, and builds the
 * mini-program page path for a house type.
 */
package com.ralsanex.platform.util

import android.content.Context
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.recommend.ui.house_banner.bean.AlbumInnerBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity

/**
 * 分享入口：把 ShareEntity 转成 Share，交给 ShareHelper 的分享面板
 */
object ShareUtils2 {

    /**
     * Returns the object itself, so callers reach the same functions through helper.
     */
    val helper: ShareUtils2
        get() = this

    /**
     * 打开分享面板（微信好友、朋友圈、微博、QQ空间；有转发图时再加“分享转发图”）
     */
    fun share(context: Context?, entity: ShareEntity?) {
        if (context == null || entity == null) return
        ShareHelper(context).showShareMenu(toShare(entity))
    }

    /**
     * 楼盘分享转发图地址。转发图服务的地址不在应用里，返回空串，分享面板不显示转发图一项。
     */
    fun getPosterUrl(city: String?, hid: String?): String {
        return ""
    }

    /**
     * 户型图分享到小程序的页面路径：该户型所属楼盘的详情页
     */
    fun getHouseTypeUrl(innerBean: AlbumInnerBean?, city: String?, hid: String?): String {
        // innerBean is not used. For example, hid "123" and city "bj" give
        // "/pages/detail/detail?hid=123&city_en=bj&isapp=true", and a null becomes an empty value.
        return "/pages/detail/detail?hid=${hid.orEmpty()}&city_en=${city.orEmpty()}&isapp=true"
    }

    private fun toShare(entity: ShareEntity): Share {
        // Null fields become empty strings, and shareUrl fills both the link and the webpage URL.
        return Share.Builder()
            .setTitle(entity.title.orEmpty())
            .setUrl(entity.shareUrl.orEmpty())
            .setWebpageUrl(entity.shareUrl.orEmpty())
            .setPath(entity.sharePath.orEmpty())
            .setPicUrl(entity.pictureUrl.orEmpty())
            .setTransferPictureUrl(entity.transferPictureUrl.orEmpty())
            .setSummary(entity.shareSummary.orEmpty())
            .build()
    }
}
