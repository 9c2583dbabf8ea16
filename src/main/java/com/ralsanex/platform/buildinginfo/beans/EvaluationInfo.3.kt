package com.ralsanex.platform.buildinginfo.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.ui.home.model.SheQun

/**
 * description: 测评楼盘的数据
 */
data class EvaluationInfo(
    var itemViewType: String?,//测评和楼盘数据区分标志
    var itemBlockName: String?,//单页数据 模版名称
    val data: EvaluationInfo?,
    val author: String?,//作者
    val header: String?,//头图
    val selfintro: String?,//个性签名
    val review_count_pre: String?,//文章前缀
    val review_count: String?,//点赞数
    val review_look: String?,//浏览量
    var guanzhu_status: String?,//1:点赞；0:取消点赞
    val video_url: String?,//视频url
    val video_cover: String?,//视频封面
    val house_name: String?,//楼盘名称
    var review_desc: List<ReviewDesc>?,
    val project_desc: String?,//项目描述
    val coordx: String?,//x
    val coordy: String?,//y
    val imgroupid: String?,
    val all_house_type: String?,//总户数
    val price_display: String?,//均价
    val district: String?,//行政区
    val salestate: String?,//预售证
    val salestate_name: String?,//状态名
    val crowd: String?,//记人群
    val lights: String?,//记亮点
    val housetype: String?,//记户型
    val housetype_desc: String?,
    val housetype_analysis: String?,
    val district_desc: String?,//区位
    val district_block: String?,//位置
    val mainroad: String?,//主干道
    val special: String?,//记特点
    val special_desc: String?,
    val traffic_travel: String?,//交通出行
    val travel_desc: String?,
    val subway_desc: String?,
    val bus_desc: String?,
    val life_desc: String?,
    val edu_source: String?,//教育资源
    val medical_source: String?,//医疗资源
    var business_source: String?,//商圈配套
    val other_source: String?,//其它资源
    val park_desc: String?,//周边公园
    val now_price: String?,//售价
    val pricedesc: String?,//记价格
    val price_card_show: String?,//价格字段
    val defect: String?,//记短板
    val model_house: String?,//样板间
    val define_desc: List<DefineDesc>?,
    val menu: List<Menu>?,
    var survey: Survey?,
    var planning_base: List<PlanningBase>?,
    var planning_other: List<PlanningOther>?,
    var tags: List<String>?,//规划预警
    var review_score: List<ReviewScore>?,//评分s
    val score: Score?,//vr等级
    val is_show: String?,
    val multi_score: String?,
    val wx_review_path: String?,
    val appid: String?,//微信小程序原始id
    val wx_share_title: String?,
    val share_img_url: String?,
    val subway: MapInfos?,//地图
    val traffic: MapInfos?,
    val school: MapInfos?,
    val shopping: MapInfos?,
    val hospital: MapInfos?,
    val park: MapInfos?,
    val map: String?,
    val price_trend: PriceTrend?,
    val map_distance: String?,
    val housetype_card: List<HouseTypeCard>?,
    val zygw: Zygw?,
    var shequn: SheQun?,//朋友圈
    var brand_hall: BrandHall?,
    var request: String?,//我的评论（处理评论情况）
    val templet_id: String?,
    val is_authorize: String?,
    val review_intro: String?,
    val review_tagsid: String?,
    var evaluationRecommend: EvaluationRecommend?,
    val share_url: String?,
    val share_pic: String?,//宣传图
    var review_version: String?,//版本号（只有有切换版本的值才会有）
    var housetype_score: String?,
    var travel_score: String?,
    var around_score: String?,
    var price_score: String?,
    var planning_score: String?,
    var hx_saleout_card: List<HouseTypeCard>?,
    var travel_say: String?,
    var pricedesc_say: String?,
    var planning_say: String?,
    var life_say: String?,
    var planning_desc: String?,
    val now_time: String?,
    val coupon_list: List<CouponListBean>?,//测评优惠券
    val etc_vr: BuildingInfoBasic.Vr?,//vr信息
    val etc_ticket: CouponListBean?,//近期优惠券
    val etc_rank: List<BuildingInfoBasic.DetailHouseRank>?,
    val attention_banner: String?,//广告
    val house_unique_id: String?,
    val area_name: String?,//点评区间（例：点评后300 ~ 500）
    val pic: String?,//贴吧背景
    val coupon_total: String?,//优惠券总数量
    val coupon: BuildingInfoMiddle.BuildingInfoCoupon?,//优惠券

    ) : MultiItemEntity {
    // Every EvaluationInfo reports the same adapter view type, so itemViewType and itemBlockName
    // do not affect which layout a multi-item adapter picks; the view-type constant is fixed by
    // BuildingListAdapter.
    override fun getItemType() = BuildingListAdapter.ITEM_TYPE_EVALUATION_BUILDING
    // data holds the tag rows shown under one custom description block; it may be null or empty.
    data class DefineDesc(
        val id: String?,
        val desc: String?,
        val pic: String?,
        val data: List<DDTag>?
    )

    data class DDTag(
        val tag: String?,
        val too_desc: String?
    )

    // score is kept as a string, so it must be parsed before any arithmetic, and a blank or
    // non-numeric value has to be handled by the caller.
    data class ReviewDesc(
        val name: String?,
        val score: String?,
        val desc: String?,
        val icon: String?
    )

    // is_show is a string flag rather than a Boolean, so callers compare its text value.
    data class Menu(
        val name: String?,
        val is_show: String?,
        val icon: String?
    )

    // content is a var so its list can be replaced after parsing while sale_house and company stay
    // fixed.
    data class Survey(
        val sale_house: SaleHouse?,
        val company: Company?,
        var content: List<Content>?
    )

    data class SaleHouse(
        val all_floor: String?,
        val parking_info: String?,
        val house_type: String?,
        val heat_mode: String?,
        val market_rate: String?
    )

    data class Company(
        val area: String?,
        val name: String?,
        val city: String?
    )

    // is_show_more is the only field with a default and is not part of the payload fields listed
    // with it; it starts false and being a var it can be flipped in place to record an expanded or
    // collapsed state.
    data class Content(
        val day: String?,
        val team: String?,
        val potential: String?,
        val morale: String?,
        val manager: String?,
        val head: String?,
        var is_show_more: Boolean = false
    )

    // planning_else is a var so the nested list can be swapped without copying the whole
    // PlanningBase.
    data class PlanningBase(
        val name: String?,
        val is_show: String?,
        val desc: String?,
        val base: String?,
        var planning_else: List<PlanningElse>?
    )

    data class PlanningElse(
        val name: String?,
        val desc: String?,
        val date: String?
    )

    data class PlanningOther(
        val name: String?,
        val is_show: String?,
        val content: String?,
        val subway: String?
    )

    // score is a string here as well; convert it before comparing or summing scores.
    data class ReviewScore(
        val name: String?,
        val score: String?
    )

    data class Score(
        val id: String?,
        val vr_score: String?
    )

    // data is a non-null list whose elements are nullable, so an absent trend list must still be
    // supplied as a list, and consumers must skip null entries one by one.
    data class PriceTrend(
        val desc: String?,
        val data: List<Data?>
    )

    // counts, averagePrice and date are all strings; chart code must parse them and handle null or
    // malformed values.
    data class Data(
        val counts: String?,
        val averagePrice: String?,
        val date: String?
    )

    data class HouseTypeCard(
        val area: String?,
        val card_id: String?,
        val pic: String?,
        val name: String?,
        val desc: String?,
        val price: String?
    )

    data class Zygw(
        val name: String?,
        val pic: String?,
        val info: String?
    )

    data class BrandHall(
        val score: String?,
        val avatar: String?,
        val user_name: String?,
        val brand_desc: String?
    )

    // Like PriceTrend, data is a non-null list of nullable MapInfo entries; each entry needs its
    // own null check.
    data class MapInfos(
        val baseinfo: String?,
        val data: List<MapInfo?>,
        val list: String?,//交通点评
        val city_load: String?//交通点评
    )

    data class MapInfo(
        val date: String?,//时间
        val name: String?,
        val desc: String?,
        val lnglat: String?,
        val classify: String?,
        val coordlnglat: String?
    )

}
