/*
 * Describes one feed entry of the house circle list, parsed into a data class and made
 * Serializable so it can be passed as a whole. Because it implements MultiItemEntity, a multi-item
 * adapter can read getItemType to pick a row layout. That method maps the string field type to an
 * Int code from the companion object.
 */
package com.ralsanex.platform.housecirclenew.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import java.io.Serializable

/**
 * Only some fields are nullable. Note that photo_manage is not nullable, since getItemType reads
 * its size directly.
 */
data class HouseCircleItem(
        val name: String?,
        val special: String?,
        val hometype: String?,
        val pic: String?,
        val city: String,
        val column: String,
        val createtime: String,
        val news_id: String,
        val photo_manage: List<PhotoManage>,
        val tag_title: String,
        val time: String,
        val title: String,
        val type: String,
        val url: String,
        val id: String,
        val content: String,
        val status: String,
        val video_status_name: String,
        val house_city: String,
        val house_h_id: String,
        val source_id: String,
        val click_count: String,
        val channel_en: String,
        val type_name: String,
        val news_source_type: String,
        val source_author: String,
        val ljh_url: String,
        val house_info: HouseInfo,
        val house_name: String?,
        val hid: String,
        val newsid: String,
        val tags_id: String,
        val author: String,
        val cover_image: List<CoverImage>,
        val imp_url: String?,
        val imp_url_leju: String?,
        val data: List<HouseCircleItemDataBean>?,
        val cover_pic:String?,//视频封面图片
        val vr_id:String?,//vr的房屋id
        val vertical:String?,//vr新内容
        val room_id:String?,//vr的房屋id

        val is_pay:String?,//微头条支付问题
        val etc_list: List<BuildingInfoSide.EtcBean>?


) : MultiItemEntity, Serializable {

    override fun getItemType(): Int {

        return when {
            // All four of these text-style types share one rule: the layout follows the number of
            // entries in photo_manage.
            type == DataType.PUBLISH.type || type == DataType.NEW_NEWS.type || type == DataType.ACCOUNT.type || type == DataType.HOUSE_INFORMATION.type -> when {
                // For example, 1 or 2 photos gives SINGLEPIC_TYPE (9), 5 photos gives
                // THREEPIC_TYPE (10), and an empty list falls to NOPIC_TYPE (8).
                photo_manage.size in 1..2 -> SINGLEPIC_TYPE
                photo_manage.size >= 3 -> THREEPIC_TYPE
                else -> NOPIC_TYPE
            }
            type == DataType.FMT_VIDEO.type -> FMT_VIDEO_TYPE
            type == DataType.NEW_TOPIC_EARLY.type -> NEW_TOPIC_EARLY_TYPE
            type == DataType.NEW_TOPIC.type -> {
                NEW_TOPIC_TYPE
            }
            type == DataType.AEAD.type -> AEAD
            // HABO always uses the single-picture layout, whatever its photo count is.
            type == DataType.HABO.type -> return SINGLEPIC_TYPE
            type == DataType.VR.type -> return VR
            type == DataType.ETC_TYPE.type -> return ETC_TYPE
            else -> ANY_TYPE//却省一次渲染
        }
    }

    /**
     * These are the codes the adapter sees. ANY_TYPE (-1) is the fallback for any type string that
     * none of the branches above match.
     */
    companion object {
        const val PUBLISH_TYPE = 1
        const val HOUSE_INFORMATION_TYPE = 2
        const val FMT_VIDEO_TYPE = 3
        const val ACCOUNT_TYPE = 4
        const val NEW_NEWS_TYPE = 5
        const val NEW_TOPIC_EARLY_TYPE = 6
        const val NEW_TOPIC_TYPE = 7
        const val NOPIC_TYPE = 8
        const val SINGLEPIC_TYPE = 9
        const val THREEPIC_TYPE = 10
        const val AEAD = 11//全视
        const val VR = 12
        const val ETC_TYPE = 13
        const val ANY_TYPE = -1
    }
}
