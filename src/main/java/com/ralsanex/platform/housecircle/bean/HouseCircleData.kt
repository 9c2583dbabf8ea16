/*
 * Holds one house circle feed entry, with its nested lists, and maps it to a row style for a
 * multi-item adapter. getItemType reads type, photo_manage and data to pick one of the STYLE_
 * constants in the companion object. Being Serializable, an entry can be written out whole as a
 * Java object stream.
 */
package com.ralsanex.platform.housecircle.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.housecirclenew.model.NewsFlushItem
import java.io.Serializable

data class HouseCircleData(
        val id: String,
        val news_id: String,
        var type: String,
        val title: String?,
        val time: String?,
        val createtime: String,
        val content: String?,
        val status: String?,
        val column: String?,
        val pic: String?,
        val video_status_name: String?,
        val url: String?,
        val link: String?,
        val news_source_type: String,
        val source_author: String,
        val tag_title: String?,
        val type_name: String?,
        val click_count: String?,
        val city: String?,
        val ljh_url: String?,
        val imp_url: String?,
        val imp_url_leju: String?,
        val hid: String?) : MultiItemEntity, Serializable {
    /**
     * Setters of entry, lunbo, news and question are private, so they can only be set inside this
     * class or by reflection.
     */
    var entry: HouseCircleData? = null
        private set
    //轮播
    var lunbo: List<Banner>? = null
        private set
    //列表新闻数据
    var news: List<NewsFlushItem>? = null
        private set
    var question: List<Question>? = null
        private set
    /**
     * photo_manage and data are public vars that getItemType reads, so changing them changes the
     * row style chosen.
     */
    var photo_manage: List<PhotoManager>? = null
    // 用户动态
    var data: List<UsrDynamic>? = null
    var house_info: HouseInfo? = null


    /**
     * Checks type against the Type entries in order, and the first match wins; an unmatched type
     * gives STYLE_EMPTY.
     */
    override fun getItemType(): Int {
        return when {
            type == Type.ACCOUNT.type || type == Type.NEW_NEWS.type || type == Type.PUBLISH.type -> {
                // 没有图片列表时按单图处理
                when (photo_manage?.size ?: -1) {
                    0 -> STYLE_NO_PIC_MODEL  // 无图
                    // A null photo_manage becomes -1 and shares the single-picture case, so null
                    // gives 2, while a list of 5 falls through to style 3.
                    1, -1 -> STYLE_SINGLE_PIC_MODEL   // 单图
                    else -> STYLE_THREE_PIC_MODEL    //三图
                }
            }
            type == Type.HOUSE_INFORMATION.type -> STYLE_HOUSE_INFO
            // A null or empty data list yields STYLE_EMPTY instead of the dynamic row.
            type == Type.USER_DYNAMICS.type -> if (data == null || data?.isEmpty() == true) STYLE_EMPTY else STYLE_FOREFRONT_DYNAMIC
            type == Type.FMT_VIDEO.type -> STYLE_LIVE_MODEL
            type == Type.NEW_TOPIC.type -> STYLE_SPECIAL_MODEL
            type == Type.NEW_TOPIC_EARLY.type -> STYLE_DIARY_REPORT
            type == Type.AD.type -> STYLE_AD
            else -> STYLE_EMPTY
        }
    }

    companion object {
        const val STYLE_EMPTY = -1
        const val STYLE_NO_PIC_MODEL = 1  //无图
        const val STYLE_SINGLE_PIC_MODEL = 2  //单图
        const val STYLE_THREE_PIC_MODEL = 3 //三图
        const val STYLE_SPECIAL_MODEL = 4   //专题
        const val STYLE_FOREFRONT_DYNAMIC = 5 // 用户动态
        const val STYLE_LIVE_MODEL = 6  // 直播
        const val STYLE_AD = 7 // 广告
        const val STYLE_DIARY_REPORT = 8 //探房笔记
        const val STYLE_HOUSE_INFO = 9 //房产信息
    }
}
