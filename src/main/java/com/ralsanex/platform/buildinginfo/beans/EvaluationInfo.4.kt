package com.ralsanex.platform.buildinginfo.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.ui.home.model.SheQun

/**
 * One bean serves both as a list row (itemViewType, itemBlockName, data) and as the payload nested
 * under data, so most fields are null in any single instance. It implements MultiItemEntity, so an
 * adapter can pick a row layout per item; that override is not in this body. The type is a String
 * here, so any mapping to the integer item type the adapter needs must happen outside this block.
 * Every property is private and nullable, and the data-class equals, hashCode, copy and toString
 * cover all of them, including the nested data and the lists.
 */
data class EvaluationInfo(

        //外层实体数据
        private var itemViewType: String?,   //类型
        private var itemBlockName: String?,  //版块名称
        private val data: EvaluationInfo?,

        //日常点评
        private val author: String?,         //参评人
        private val header: String?,         //模块标题
        private val selfintro: String?,      //开场白
        private val review_count_pre: String?,//综合评价点评位(部分展示)
        private val review_count: String?,   //综合评价点评位(全部展示)
        private val review_look: String?,    //综合评价观点展示
        private var guanzhu_status: String?,  //关注状态
        private val video_url: String?,      //视频链接
        private val video_cover: String?,    //视频封面图
        private val house_name: String?,     //楼盘名称
        private var review_desc: List<ReviewDesc>?,//综合评点
        private val project_desc: String?,    //项目简介

        private val coordx: String?,
        private val coordy: String?,
        private val imgroupid: String?,
        private val all_house_type: String?,
        private val price_display: String?,
        private val district: String?,
        private val salestate: String?,
        private val salestate_name: String?,
        private val crowd: String?,
        private val lights: String?,
        private val housetype: String?,//户型结构
        private val housetype_desc: String?,//解析（户型结构）
        private val housetype_analysis: String?,//户型结构网友反馈
        private val district_desc: String?,//区位解析
        private val district_block: String?,//区位分析
        private val mainroad: String?,//主要道路
        private val special: String?,//（区位分析）特色
        private val special_desc: String?,//（特色）解析
        private val traffic_travel: String?,//出行交通
        private val travel_desc: String?,//（出行交通）解析
        private val subway_desc: String?,//地铁
        private val bus_desc: String?,//公共汽车
        private val life_desc: String?,//生活配套
        private val edu_source: String?,//教育资源
        private val medical_source: String?,//医疗资源
        private var business_source: String?,//商业资源
        private val other_source: String?,//其他资源
        private val park_desc: String?,//园林景观分析

        //价格
        private val now_price: String?,     //（价格）
        private val pricedesc: String?,      //（价格）
        private val price_card_show: String?,
        private val defect: String?,        //弊端
        private val model_house: String?,//（样板点评）样板房
        private val define_desc: List<DefineDesc>?,//产品定义

        //综合评价版块
        private val menu: List<Menu>?,       //二级菜单
        private var survey: Survey?,
        private var planning_base: List<PlanningBase>?,   //规划
        private var planning_other: List<PlanningOther>?,   //其他规划
        private var tags: List<String>?,
        private var review_score: List<ReviewScore>?,   //配套打分
        private val score: Score?,            //（配套打分）

        private val is_show: String?,
        private val multi_score: String?,

        private val wx_review_path: String?,
        private val appid: String?,
        private val wx_share_title: String?,
        private val share_img_url: String?,

        //地图
        private val subway: MapInfos?,
        private val traffic: MapInfos?,
        private val school: MapInfos?,
        private val shopping: MapInfos?,
        private val hospital: MapInfos?,
        private val park: MapInfos?,
        private val map: String?,
        private val price_trend: PriceTrend?,
        private val map_distance: String?,

        //户型卡片
        private val housetype_card: List<HouseTypeCard>?,

        //置业顾问
        private val zygw: Zygw?,

        //社群测评
        private var shequn: SheQun?,

        //品牌馆
        private var brand_hall: BrandHall?,

        //请求消息
        private var request: String?,

        //社群模版
        private val templet_id: String?,
        private val is_authorize: String?,//是否授权
        private val review_intro: String?, //点评简介
        private val review_tagsid: String?, //点评标签id

        private var evaluationRecommend: EvaluationRecommend?,

        //分享内容
        private val share_url: String?,
        private val share_pic: String?,

        private var review_version: String?,
        private var housetype_score: String?,//户型
        private var travel_score: String?,//交通
        private var around_score: String?,
        private var price_score: String?,//价格
        private var planning_score: String?,//规划

        private var hx_saleout_card: List<HouseTypeCard>?,//户型房源卡片

        private var travel_say: String?,//交通-日常点评
        private var pricedesc_say: String?,//价格-日常点评
        private var planning_say: String?,//规划-日常点评
        private var life_say: String?,//生活-日常点评
        private var planning_desc: String?,

        private val now_time: String?,
        private val coupon_list: List<CouponListBean>?,

        private val etc_vr: BuildingInfoBasic.Vr?,
        private val etc_ticket: CouponListBean?,

        private val etc_rank: List<BuildingInfoBasic.DetailHouseRank>?,

        private val attention_banner: String?,
        private val house_unique_id: String?,
        private val area_name: String?,
        private val pic: String?,

        private val coupon_total: String?,
        private val coupon: BuildingInfoMiddle.BuildingInfoCoupon?

) : MultiItemEntity {
    // Returns an empty string instead of null, so callers can compare or display the block name
    // without a null check. A missing name and a blank name therefore look the same to callers.
    fun getItemBlockName(): String = itemBlockName ?: ""
}
