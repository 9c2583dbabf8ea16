/*
 * Holds the detail data for one housing project as a row item for a multi-type list adapter. Each
 * instance carries an `itemBeanType`, taken from the companion constants, and the adapter reads it
 * through `getItemType` to choose the row layout.
 */
package com.ralsanex.platform.recommend.house_info_detail.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.beans.EvaluationRecommend

/**
 * Nearly every field is nullable, so any can be missing. `ad` and `evaluationRecommend` are `var`
 * and can be filled in after construction, and `evaluationRecommend` defaults to null so
 * constructor calls may leave it out.
 */
data class Info (
    var itemBeanType: Int, //数据类型：标记不同类型的数据
    //----------------基本信息
    val address: String?,
    val archtype: String?,
    val plan_building_count: String?,
    val building_area: String?,
    val plotratio: String?,
    val greenratio: String?,
    val circlelocation_name: String?,
    val coordx2: String?,
    val coordy2: String?,
    val coverage_area: String?,
    val delivertime: String?,
    val delivertime_desc: String?,
    val developer: String?,
    val hid: String?,
    val huxing: MutableList<String>?,
    val hometype: String?,
    val hometype_name: String?,
    val hometype_price_display: String?,
    val house_hometypes_price_display: MutableList<String>?,
    val housetype_str: String?,
    val introduce: String?,
    val has_review: String?,
    val licence: String?,
    val name: String?,
    val oldname: String?,
    val insite_peitao: String?,
    val fitment: String?,
    val opentime: String?,
    val score: String?,
    val special: String?,
    val opentime_desc: String?,
    val park_count: String?,
    val park_ratio: String?,
    val plan_user_count: String?,
    val price_display: String?,
    val property_company: String?,
    val property_fee: String?,
    val property_duration: String?,
    val saleaddress: String?,
    val salestate_name: String?,
    val salestate: String?,
    val site: String?,
    val subway_name: String?,
    val nearby_traffic: String?,
    val nearby_view: String?,
    val nearby_commercial: String?,
    val nearby_school: String?,
    val nearby_hospital: String?,
    val tags_id: String?,
    val tags_name: List<String>?,
    val traffic: String?,
    //------------广告/房源推荐
    var ad: MutableList<BuildingInfoSide.Around>?,//广告数据
    val price: InfoPrice?,
    val licence_list: List<InfoLicence>?,
    //-----------楼盘评测推荐
    var evaluationRecommend: EvaluationRecommend? = null,//楼盘评测推荐
)
    : MultiItemEntity {

    // Row-type codes, distinct from 1 to 6, to store in `itemBeanType`.
    companion object {
        ////类型：1.TYPE_TITLE标题 2.TYPE_SALE_INFO销售信息 3.TYPE_COMMUNITY_SUMMARY项目介绍 4.项目信息
        const val TYPE_TITLE = 1
        const val TYPE_SALE_INFO = 2
        const val TYPE_COMMUNITY_SUMMARY = 3
        const val TYPE_PROJECT_INFO = 4
        /**
         * Codes 5 and 6 are not listed in the comment above.
         */
        const val TYPE_RECOMMEND = 5
        const val TYPE_RECOMMEND_AD = 6
    }

    // Returns `itemBeanType` unchanged. A value outside 1–6 therefore reaches the adapter as is,
    // and reassigning the field changes the type reported on the next query.
    override fun getItemType(): Int = itemBeanType
}
