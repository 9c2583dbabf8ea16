package com.ralsanex.platform.buildinginfo.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralsanex.platform.ui.home.model.SheQun

/**
 * One bean for every block of the evaluation page. Each block fills only its own fields, and the
 * rest stay null. The nested data field holds another EvaluationInfo of the same shape.
 * itemViewType and itemBlockName are var so a list item can be tagged with its block after it is
 * built.
 */
data class EvaluationInfo(
    var itemViewType: String?,
    var itemBlockName: String?,
    val data: EvaluationInfo?,
    val author: String?,
    val header: String?,
    val selfintro: String?,
    val review_count_pre: String?,
    val review_count: String?,
    val review_look: String?,
    var guanzhu_status: String?,
    val video_url: String?,
    val video_cover: String?,
    val house_name: String?,
    var review_desc: List<ReviewDesc>?,
    val project_desc: String?,
    val coordx: String?,
    val coordy: String?,
    val imgroupid: String?,
    val all_house_type: String?,
    val price_display: String?,
    val district: String?, //区域
    val salestate: String?,
    val salestate_name: String?,
    val crowd: String?,
    val lights: String?,//商圈亮点
    val housetype: String?,
    val housetype_desc: String?,
    val housetype_analysis: String?,
    val district_desc: String?,
    val district_block: String?,
    val mainroad: String?,
    val special: String?,
    val special_desc: String?,
    val traffic_travel: String?,  //交通出行
    val travel_desc: String?,
    val subway_desc: String?,
    val bus_desc: String?,
    val life_desc: String?, //生活配套
    val edu_source: String?, //教育资源
    val medical_source: String?, //医疗资源
    var business_source: String?, //商务配套
    val other_source: String?, //其他配套
    val park_desc: String?,
    val now_price: String?,//在售价格
    val pricedesc: String?,
    val price_card_show: String?,
    val defect: String?,
    val model_house: String?,
    val define_desc: List<DefineDesc>?,
    val menu: List<Menu>?,
    var survey: Survey?,
    var planning_base: List<PlanningBase>?,
    var planning_other: List<PlanningOther>?,
    var tags: List<String>?,
    var review_score: List<ReviewScore>?,
    val score: Score?,
    val is_show: String?,
    val multi_score: String?,
    val wx_review_path: String?,
    val appid: String?,
    val wx_share_title: String?,
    val share_img_url: String?,
    val subway: MapInfos?,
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
    var shequn: SheQun?,
    var brand_hall: BrandHall?,
    var request: String?,
    val templet_id: String?,
    val is_authorize: String?,
    val review_intro: String?,
    val review_tagsid: String?,
    var evaluationRecommend: EvaluationRecommend?,
    val share_url: String?,
    val share_pic: String?,
    var review_version: String?,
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
    val coupon_list: List<CouponListBean>?,
    val etc_vr: BuildingInfoBasic.Vr?,
    val etc_ticket: CouponListBean?,
    val etc_rank: List<BuildingInfoBasic.DetailHouseRank>?,
    val attention_banner: String?,
    val house_unique_id: String?,
    val area_name: String?,
    val pic: String?,
    val coupon_total: String?,
    val coupon: BuildingInfoMiddle.BuildingInfoCoupon?
) : MultiItemEntity {
    // Maps the itemViewType string to an adapter view type. Numbers are not in declaration order:
    // "housetype" is 3 and "traffic_travel" is 5, so a new type must take an unused number, not
    // the next position. Any unknown or null itemViewType yields -1.
    override val itemType: Int
        get() = when (itemViewType) {
            "basic_info" -> 0
            "district" -> 1
            "special" -> 2
            "traffic_travel" -> 5
            "life_desc" -> 6
            "housetype" -> 3
            "model_house" -> 4
            "now_price" -> 7
            "lights" -> 8
            "defect" -> 9
            "state_info" -> 10
            "item_list" -> 11
            "planning" -> 12
            "coupon" -> 13
            else -> -1

        }

    // scope holds a list of ImageText entries, while basic and unit hold one each. Any of them may
    // be null.
    class DefineDesc(
        val basic: ImageText?,
        val unit: ImageText?,
        val scope: ArrayList<ImageText>?,
        val housetype_table: String?
    )

    class ReviewDesc(
        val title_url: String?,
        val type: String?

    )

    class Survey(
        val imgroupid: String?,
        val jiuyedongtai: String?,
        val xiadimeitu: String?,
        val yhcs: String?,
        val review_survey_pre: String?,
        val house_other: String?
    ) {
        /**
         * A no-argument constructor that leaves all six fields null, for building an empty survey.
         */
        constructor() : this(null, null, null, null, null, null)

    }

    class PlanningBase(
        val planning_base_image: String?,
        val planning_base_text: String?
    )

    class PlanningOther(
        val planning_other_image: String?,
        val planning_other_text: String?
    )

    // score is a non-null Double, unlike the String fields around it. When it is built from
    // nullable input it needs a concrete number.
    data class ReviewScore(
        val name: String?,
        val score: Double

    )

    // info is a non-null list, so a BrandHall can never be built without one. Callers may iterate
    // it without a null check, although it may be empty.
    class BrandHall(
        val brand_hall_pre_imgs: String?,
        val info: ArrayList<Info>
    ) {
        class Info(
            val link_url: String?,
            val gc_name: String?,
            val imgroupid: String?
        )

    }

    // Contact card for a consultant. All fields are nullable Strings, so each one needs its own
    // check before display.
    class Zygw(
        val expert_avatar: String?,
        val expert_intro: String?,
        val expert_name: String?,
        val expert_qrcode: String?,
        val expert_tel: String?,
        val expert_info_confirm: String?
    )

    // Card for one house type. It backs both housetype_card and hx_saleout_card. Every field is a
    // nullable String, including price and area, so any formatting has to happen where the card is
    // shown.
    class HouseTypeCard(
        val title: String?,
        val pic: String?,
        val desc: String?,
        val basic_text: String?,
        val basic_text_detail: String?,
        val price: String?,
        val area: String?,
        val specifications: String?,

        val techno: String?,
        val wisdom: String?,
        val green: String?,
        val person: String?,
        val heat: String?,
        val offline: String?,
        val goodbuy: String?,
        val goodplan: String?
    )

}
