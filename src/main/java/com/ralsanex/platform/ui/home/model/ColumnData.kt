/*
 * Holds one home column entry as a data class. Its fields are mostly nullable strings, plus house,
 * user, photo, topic, coupon and share objects nested in ExploreItemBean.
 */
package com.ralsanex.platform.ui.home.model

import com.ralsanex.platform.explorehouse.bean.ExploreItemBean

/**
 * Only praise_count_raw, comment_count_raw, is_good and default_user have defaults, so every other
 * argument must be passed, and exploreItemType is the sole non-null field. The var fields can be
 * changed in place. Because equals and hashCode use every constructor property, such changes also
 * change equality.
 */
data class ColumnData(
    val title: String?,
    val topcolumn: String?,
    val cover_pic: String?,
    val url: String?,
    val type: String?,
    val type_name: String?,
    val tag_title: String?,
    val vr_id: String?,
    val city: String?,
    val company: String?,
    val company_link: String?,
    val content: String?,
    val create_date: String?,
    val house: ExploreItemBean.House?,
    var focused: String?,
    var praised: String?,
    var praise_count: String?,
    var praise_count_raw: String? = null,
    var comment_count: String?,
    var comment_count_raw: String? = null,
    val user: ExploreItemBean.User?,
    val id: String?,
    val lat: String?,
    val live_id: String?,
    val lon: String?,
    val photo_manage: MutableList<ExploreItemBean.PhotoItem>?,
    val position: String?,
    val is_good: String? = null,
    val header_list: MutableList<String>?,
    val publisher: ExploreItemBean.Publisher?,
    val video_url: String?,
    var exploreItemType: Int,
    var topics: MutableList<ExploreItemBean.TopicItem>?,
    var data: MutableList<ExploreItemBean.TopicItem>?,
    val coupon: ExploreItemBean.Coupon?,
    val share: ExploreItemBean.ShareInfo?,
    val default_user: ExploreItemBean.DefaultUser? = null,
    val vr_take_look: VrTakeLook?,
    val hid: String?,
)
