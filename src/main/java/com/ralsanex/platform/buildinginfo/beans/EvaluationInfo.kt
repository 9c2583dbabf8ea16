/*
 * Models one building evaluation page and its sections as a tree of nullable data holders.
 * EvaluationInfo can nest another EvaluationInfo through its data property. EvaluationInfo
 * implements MultiItemEntity, so a multi-type list adapter asks getItemType for a row type; that
 * method turns the itemViewType string into the numbers that EvaluationItemType names, and
 * HousePlanCard returns its own cardType the same way. Survey sections hold SurveyData, whose
 * Question carries a list of Option entries, and each Option decides whether it is selected by
 * comparing its own selectedOptionId with its oid. Map sections share MapInfos and the Data row
 * type with PriceTrend, while the companion constants form a separate section numbering.
 */
package com.ralsanex.platform.buildinginfo.beans

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.Expose
import com.ralsanex.platform.ui.home.model.SheQun
import kotlin.collections.List

// Building evaluation data; the optional properties default to empty or null.
/**
 * description: 测评楼盘的数据
 */
data class EvaluationInfo(
    //测评和楼盘数据区分标志
    //外层实体数据
    //类型
    var itemViewType: String?,
    // Returns an empty string instead of null, so callers can compare or display the block name
    // without a null check. A missing name and a blank name therefore look the same to callers.
    //单页数据 模版名称
    //版块名称
    var itemBlockName: String?,
    val data: EvaluationInfo?,
    //作者
    //日常点评
    //参评人
    val author: String?,
    //头图
    //模块标题
    val header: String?,
    //个性签名
    //开场白
    val selfintro: String?,
    //文章前缀
    //综合评价点评位(部分展示)
    val review_count_pre: String?,
    //点赞数
    //综合评价点评位(全部展示)
    val review_count: String?,
    //浏览量
    //综合评价观点展示
    val review_look: String?,
    //1:点赞；0:取消点赞
    //关注状态
    var guanzhu_status: String?,
    //视频url
    //视频链接
    val video_url: String?,
    //视频封面
    //视频封面图
    val video_cover: String?,
    //楼盘名称
    val house_name: String?,
    //综合评点
    var review_desc: List<ReviewDesc>?,
    //项目描述
    //项目简介
    val project_desc: String?,
    //x
    val coordx: String?,
    //y
    val coordy: String?,
    val imgroupid: String?,
    //总户数
    val all_house_type: String?,
    //均价
    val price_display: String?,
    //行政区
    val district: String?, //区域
    //预售证
    val salestate: String?,
    //状态名
    val salestate_name: String?,
    //记人群
    val crowd: String?,
    //记亮点
    val lights: String?,//商圈亮点
    //记户型
    //户型结构
    val housetype: String?,
    //解析（户型结构）
    val housetype_desc: String?,
    //户型结构网友反馈
    val housetype_analysis: String?,
    //区位
    //区位解析
    val district_desc: String?,
    //位置
    //区位分析
    val district_block: String?,
    //主干道
    //主要道路
    val mainroad: String?,
    //记特点
    //（区位分析）特色
    val special: String?,
    //（特色）解析
    val special_desc: String?,
    //出行交通
    val traffic_travel: String?,  //交通出行
    //（出行交通）解析
    val travel_desc: String?,
    //地铁
    val subway_desc: String?,
    //公共汽车
    val bus_desc: String?,
    val life_desc: String?, //生活配套
    val edu_source: String?, //教育资源
    val medical_source: String?, //医疗资源
    //商圈配套
    //商业资源
    var business_source: String?, //商务配套
    //其它资源
    //其他资源
    val other_source: String?, //其他配套
    //周边公园
    //园林景观分析
    val park_desc: String?,
    //售价
    //价格
    //（价格）
    val now_price: String?,//在售价格
    //记价格
    //（价格）
    val pricedesc: String?,
    //价格字段
    val price_card_show: String?,
    //记短板
    //弊端
    val defect: String?,
    //样板间
    //（样板点评）样板房
    val model_house: String?,
    //产品定义
    val define_desc: List<DefineDesc>?,
    //综合评价版块
    //二级菜单
    val menu: List<Menu>?,
    var survey: Survey?,
    //规划
    var planning_base: List<PlanningBase>?,
    //其他规划
    var planning_other: List<PlanningOther>?,
    //规划预警
    var tags: List<String>?,
    //评分s
    //配套打分
    var review_score: List<ReviewScore>?,
    //vr等级
    //（配套打分）
    val score: Score?,
    val is_show: String?,
    val multi_score: String?,
    val wx_review_path: String?,
    //微信小程序原始id
    val appid: String?,
    val wx_share_title: String?,
    val share_img_url: String?,
    //地图
    val subway: MapInfos?,
    val traffic: MapInfos?,
    val school: MapInfos?,
    val shopping: MapInfos?,
    val hospital: MapInfos?,
    val park: MapInfos?,
    val map: String?,
    val price_trend: PriceTrend?,
    val map_distance: String?,
    //户型卡片
    val housetype_card: List<HouseTypeCard>?,
    //置业顾问
    val zygw: Zygw?,
    //朋友圈
    //社群测评
    var shequn: SheQun?,
    //品牌馆
    var brand_hall: BrandHall?,
    //我的评论（处理评论情况）
    //请求消息
    var request: String?,
    //社群模版
    val templet_id: String?,
    //是否授权
    val is_authorize: String?,
    //点评简介
    val review_intro: String?,
    //点评标签id
    val review_tagsid: String?,
    var evaluationRecommend: EvaluationRecommend?,
    //分享内容
    val share_url: String?,
    //宣传图
    val share_pic: String?,
    //版本号（只有有切换版本的值才会有）
    var review_version: String?,
    //户型
    var housetype_score: String?,
    //交通
    var travel_score: String?,
    var around_score: String?,
    //价格
    var price_score: String?,
    //规划
    var planning_score: String?,
    //户型房源卡片
    var hx_saleout_card: List<HouseTypeCard>?,
    //交通-日常点评
    var travel_say: String?,
    //价格-日常点评
    var pricedesc_say: String?,
    //规划-日常点评
    var planning_say: String?,
    //生活-日常点评
    var life_say: String?,
    var planning_desc: String?,
    val now_time: String?,
    //卡券
    //测评优惠券
    val coupon_list: List<CouponListBean>?,
    //vr信息
    val etc_vr: BuildingInfoBasic.Vr?,
    //近期优惠券
    val etc_ticket: CouponListBean?,
    val etc_rank: List<BuildingInfoBasic.DetailHouseRank>?,
    //广告
    val attention_banner: String?,
    val house_unique_id: String?,
    //点评区间（例：点评后300 ~ 500）
    val area_name: String?,
    //贴吧背景
    val pic: String?,
    //优惠券总数量
    val coupon_total: String?,
    val `object`: Object,
    //优惠券
    val coupon: BuildingInfoMiddle.BuildingInfoCoupon?
) : MultiItemEntity {
    /**
     * Picks the adapter row layout: a title row wins over housetype, and "1", "2" and "3" select
     * score, map and price-trend rows. Any other housetype, including null, falls back to the
     * score row.
     */
    // Maps the itemViewType string to an adapter view type. Numbers are not in declaration order:
    // "housetype" is 3 and "traffic_travel" is 5, so a new type must take an unused number, not
    // the next position. Any unknown or null itemViewType yields -1.
    override fun getItemType(): Int = when (itemViewType) {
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

    private var isTitle = false
    // code and title are declared in the class body rather than the constructor, so the data-class
    // equals, hashCode and toString ignore them, and a copy() starts them back at null.
    var code: String? = null
    var title: String? = null

    // With a Gson instance built with excludeFieldsWithoutExposeAnnotation, this field is read
    // from JSON but left out when writing; without that setting Gson ignores the annotation. Being
    // a body property, it is also outside equals, hashCode and copy.
    @Expose(serialize = false, deserialize = true)
    var update_time: String? = null

    // Section ids run from 1 to 32 with no gaps and form a scheme separate from getItemType. Since
    // 1 to 13 also occur among the EvaluationItemType values, a bare Int does not tell which set
    // it belongs to.
    companion object {
        const val CITY_EVALUATION = 1    //城市概括
        const val CITY_INFORMATION = 2   //城市信息
        const val PROJECT_EVALUATION = 3 //项目评测
        const val ONE_TO_SIX_LINE = 4    //1~6号线
        const val HOT_SPOT_STUDY = 5     //热点学区
        const val DEVELOPMENT_PLANNING = 6 //发展规划
        const val COMMUTE_MAP = 7        //通勤圈图
        const val LIFE_MAP = 8        //生活圈图
        const val HOUSING_PRICES = 9     //房价趋势
        const val COMPREHENSIVE_EVALUATION = 10    //综合评测
        const val TRANSPORT_INFORMATION = 11        //交通信息
        const val SUITABLE_BUSINESS = 12     //适合人群占比
        const val GROUND_TRANSPORT_INFORMATION = 13         //地面交通
        const val PUBLIC_ZONE = 14           //公共区域面积
        const val RIGHT_AMOUNT = 15          //产证数量
        const val DESIGN_ADVANTAGE = 16              //户型设计
        const val ARCHITECTURAL_DESIGN = 17              //建筑设计
        const val USER_INFORMATION = 18      //问卷信息：用户概况、户型、区位、规划、生活、价格七大问卷
        const val SIMILAR_PROJECT = 19       //相似项目：当前楼盘所处城市的各区域距离前两名的项目名称、区域保值率、地图位置
        const val NEWS_INFORMATION = 20      //新闻资讯：所在城市的最新的3条周行情
        const val PROQUA = 21                //项目资质
        const val NEWEST_DEVELOPMENTS = 22   //最新
        const val ADVANTAGE_REVIEW = 23      //周边配套
        const val WAY_OUT = 24               //出路
        const val INFLUENCE_FEIWEILIANGGAN = 25
        const val WAY_DETAIL = 26  // 交通详情
        const val SURROUNDING = 27  // 城市周边
        const val BLANK_VIEW = 28
        const val THREE_SPECIAL_VIEW = 29
        const val DWG = 30
        const val ADVANTAGE25 = 31
        /**
         * MONTHLY_SELLS holds the highest id, so a new section id that keeps the run unbroken
         * would be 33.
         */
        const val MONTHLY_SELLS = 32           // 月销售走势
    }

    // Only title and content have defaults. housetype_table comes after them with no default, so a
    // call that leaves title and content out must pass housetype_table by name.
    class DefineDesc(
        val basic: ImageText?,
        val unit: ImageText?,
        val scope: ArrayList<ImageText>?,
        val id: String?,
        val desc: String?,
        val pic: String?,
        val data: List<DDTag>?,
        val title: String? = "",
        val content: String? = "",
        val housetype_table: String?
    )

    data class DDTag(
        val tag: String?,
        val too_desc: String?
    )

    // title, content and sort are mutable and have defaults, while type comes after them with no
    // default and must always be given. As a plain class, two instances are equal only when they
    // are the same object.
    class ReviewDesc(
        val title_url: String?,
        val name: String?,
        val score: String?,
        val desc: String?,
        val icon: String?,
        var title: String? = "",
        var content: String? = "",
        var sort: String? = "",
        val type: String?

    )

    // Only the six constructor values come from the arguments. Everything in the body starts from
    // its initializer, so a new Survey has sale_house, company, content and the five survey
    // sections set to null, and surveyItemType set to an empty string.
    class Survey(
        val imgroupid: String?,
        val jiuyedongtai: String?,
        val xiadimeitu: String?,
        val yhcs: String?,
        val review_survey_pre: String?,
        val house_other: String?
    ) {
        /**
         * Gives Survey a no-argument form with all six constructor values null, which
         * reflection-based parsers such as Gson call instead of allocating the object without a
         * constructor.
         */
        constructor() : this(null, null, null, null, null, null)
        val sale_house: SaleHouse? = null
        val company: Company? = null
        var content: List<Content>? = null
        /**
         * surveyItemType is a var, so it can be assigned after construction, unlike the val
         * sections around it.
         */
        var surveyItemType: String? = ""
        /**
         * The five survey sections are val, so Kotlin code cannot reassign them after
         * construction; they keep null unless filled by reflection.
         */
        val life_survey: SurveyData? = null
        val planning_survey: SurveyData? = null
        val housetype_survey: SurveyData? = null
        val travel_survey: SurveyData? = null
        val price_survey: SurveyData? = null

    }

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

    // is_show_more is the only mutable field here. As a data-class constructor property it takes
    // part in equals and hashCode, so toggling it makes an entry unequal to a copy taken before
    // the toggle.
    data class Content(
        val day: String?,
        val team: String?,
        val potential: String?,
        val morale: String?,
        val manager: String?,
        val head: String?,
        var is_show_more: Boolean = false
    )

    data class SurveyData(
        val sur_id: String? = "",
        val title: String? = "",
        val introduction: String? = "",
        val question: Question? = null
    )

    // selectedOptionId exists both here and on each Option. Option.isSelected reads only its own
    // copy, so changing this one does not change which option reports as selected. option_num is
    // an Int, while counts such as sum_join stay strings.
    data class Question(
        var selectedOptionId: String? = "",
        val qid: String? = "",
        val question: String? = "",
        val most_options: String? = "",
        val option_num: Int = 0,
        val sum_join: String? = "",
        val option: MutableList<Option>? = null
    )

    data class Option(
        var selectedOptionId: String? = "",
        val oid: String? = "",
        val qid: String? = "",
        val option: String? = "",
        val option_basic: String? = "",
        val order: String? = "",
        val count: String? = "",
        val percentage: String? = ""
    ) {
        /**
         * True when selectedOptionId equals oid, for example "7" and "7". Both default to the same
         * value, so an Option built with neither argument reports selected, and two nulls also
         * compare equal. Because it is a body getter, it is not part of equals.
         */
        val isSelected: Boolean
            get() = selectedOptionId == oid
    }

    // title and content are non-null and mutable with defaults. planning_base_text follows them
    // with no default, so it must be named when they are skipped.
    class PlanningBase(
        val planning_base_image: String?,
        val name: String?,
        val is_show: String?,
        val desc: String?,
        val base: String?,
        var planning_else: List<PlanningElse>?,
        var title: String = "",
        var content: String = "",
        val planning_base_text: String?
    )

    data class PlanningElse(
        val name: String?,
        val desc: String?,
        val date: String?
    )

    // The same layout as PlanningBase: mutable title and content with defaults, followed by
    // planning_other_text, which is required.
    class PlanningOther(
        val planning_other_image: String?,
        val name: String?,
        val is_show: String?,
        val subway: String?,
        var title: String = "",
        var content: String = "",
        val planning_other_text: String?
    )

    // score is a string here as well; convert it before comparing or summing scores.
    // score is a non-null Double, unlike the String fields around it. When it is built from
    // nullable input it needs a concrete number.
    data class ReviewScore(
        val name: String?,
        var title: String = "",
        val score: Double

    )

    // data and info are non-null lists, unlike the nullable strings around them, so a BrandHall
    // cannot be built without both. link and logo have defaults and can be reassigned.
    class BrandHall(
        val brand_hall_pre_imgs: String?,
        val score: String?,
        val avatar: String?,
        val user_name: String?,
        val brand_desc: String?,
        var data: List<String>,
        var link: String = "",
        var logo: String = "",
        val info: ArrayList<Info>
    ) {
        class Info(
            val link_url: String?,
            val gc_name: String?,
            val imgroupid: String?
        )

    }

    // Every field is nullable and none has a default, so all twenty-three arguments must be
    // supplied, even when they are null.
    class Zygw(
        val expert_avatar: String?,
        val expert_intro: String?,
        val expert_name: String?,
        val expert_qrcode: String?,
        val expert_tel: String?,
        val name: String?,
        val pic: String?,
        val info: String?,
        val id: String?,
        val imid: String?,
        val username: String?,
        val logo: String?,
        val years: String?,
        val live_uid: String?,
        val mobile_tel: String?,
        val groupid: String?,
        val subphone: String?,
        val level_ident: String?,
        val is_svip: String?,
        val online: String?,
        val act_level: String?,
        val smile_actinfo: SmileActInfo?,
        val expert_info_confirm: String?
    )

    data class SmileActInfo(
        val icon: String?,
        val icon_word: String?,
        val url: String?,
        val no: String?
    )

    // Nullable strings without defaults come first, then non-null strings that default to empty,
    // then vr_take_look and goodplan, again without defaults. A call that omits any defaulted
    // field must therefore name those last two. main_housetype, hx_state, hx_state_name and
    // housetype_say are the only mutable fields.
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
        val card_id: String?,
        val name: String?,
        var main_housetype: String = "",
        var hx_state: String = "",
        var hx_state_name: String = "",
        var housetype_say: String = "",//户型解析
        val housetype_name: String = "",//户型名称
        val content: String = "",
        val seq: String = "",
        val hx_direction: String = "",
        val housetype: String = "",
        val jm_area: String = "",//面积
        val is_zhongqu: String = "",
        val pic_url: String = "",//图片地址
        val is_daikan: String = "",
        val hx_room: String = "",//居室
        val hx_parlor: String = "",//厅数
        val hx_toilet: String = "",//卫数
        val hx_show: String = "",
        val price_display: String = "",
        val price_about: String = "",
        val unit: String = "",
        val type: String = "",
        val share_img: String = "",
        val share_title: String = "",
        val origin_link: String = "",
        val vr_link: String = "",
        val vr_id: String = "",
        val cover_pic: String = "",
        val vr_take_look: VrTakeLook?,
        val goodplan: String?
    )

    data class VrTakeLook(
        val consultant_uids: String = "",
        val url: String = ""
    )

    // type and value are the only mutable fields. As data-class constructor properties they take
    // part in equals, so reassigning them changes equality.
    data class Menu(
        val name: String?,
        val is_show: String?,
        val icon: String?,
        var type: String ="",
        var value: String=""
    )

    // Eight fields are non-null strings and total is a non-null Int, so a Score needs concrete
    // values for all nine; the remaining seven are nullable.
    data class Score(
        val id: String?,
        val vr_score: String?,
        val attra: String,
        val avg: String,
        val convenient_trans: String,
        val deviation: String,
        val envi_surround: String,
        val planning: String,
        val residential: String,
        val total: Int,
        val ver_price: String,
        val housetype: String?,
        val traffic: String?,
        val support: String?,
        val location: String?,
        val product: String?
    )

    // data itself is a non-null list, but each of its entries can be null. top and list are
    // optional sections.
    data class PriceTrend(
        val desc: String?,
        val data: List<Data?>,
        val title: String?,
        val show_time: String?,
        val link: String?,
        val top: Top?,
        val list: PTList?
    ) {
        // housetype_name is the only non-null value without a default. price_date_range and
        // district_price have defaults and can be reassigned.
        data class Top(
            val price: String?,
            var price_date_range: String = "",
            var district_price: String = "",
            val price_unit: String?,
            val year: String?,
            val month: String?,
            val year_month: String?,
            val lastmonth_trend: String?,
            val lastyear_trend: String?,
            val housetype_name: String
        )

        data class PTList(val is_open: String?, val category: List<String>?, val series: SData?)
        data class SData(val name: String?, val data: List<String>?)
    }

    // Shared row type: both PriceTrend.data and MapInfos.data hold it, so a field added here
    // appears in both.
    data class Data(
        val counts: String?,
        val averagePrice: String?,
        val date: String?,
        val name: String?,
        val distance: String?,
        val address: List<String>?
    )

    // map_distance is the only argument with no default, so it must always be supplied, even as
    // null. map_data_type, htmlContent, top_title and map_distance are the mutable fields.
    data class MapInfos(
        var map_data_type: String = "",
        var htmlContent: String? = "",
        var top_title: String = "",
        val total: String? = "",
        val name: String? = "",
        var map_distance: String?,
        val data: List<Data>? = null,
        val baseinfo: String? = null,
        val list: String? = null,//交通点评
        val city_load: String? = null//交通点评
    )

    data class MapInfo(
        val date: String?,//时间
        val name: String?,
        val desc: String?,
        val lnglat: String?,
        val classify: String?,
        val coordlnglat: String?
    )

    // imgId is required and mutable. When not given, type falls back to png, and width and height
    // fall back to 0.
    data class Img(
        val src: String?,
        val width: Int = 0,
        val height: Int = 0,
        val type: String = "png",
        var imgId: String,
        val img_tag: String = ""
    )

    // The card type passed in is returned unchanged as the adapter item type; for example,
    // HousePlanCard(CARD_ITEM_TWO) gives 2. The value is not checked, so any Int is accepted, not
    // only the three constants.
    data class HousePlanCard(val cardType:Int): MultiItemEntity {
        companion object {
            const val CARD_ITEM_ONE = 1
            const val CARD_ITEM_TWO = 2
            const val CARD_ITEM_THREE = 3
        }
        /**
         * Implementing MultiItemEntity lets cards share one adapter with EvaluationInfo rows. The
         * CARD_ITEM values 1 to 3 also match DISTRICT, SPECIAL and HOUSETYPE.
         */
        override fun getItemType(): Int {
            return cardType
        }
    }

    // The integers 0 to 13 are the values getItemType returns, one per itemViewType string. For
    // example, "state_info" gives ITEM_STATE 10, "planning" gives ITEM_HOUSE_PLAN 12 and "coupon"
    // gives ITEM_TICKET 13. The -1 returned for an unknown string has no constant here.
    object EvaluationItemType{
        const val BASIC_INFO = 0             //基础信息
        const val DISTRICT = 1                //地段评测
        const val SPECIAL = 2                 //特色
        const val HOUSETYPE = 3               //户型
        const val MODEL_HOUSE = 4             //样板间
        const val TRAFFIC_TRAVEL = 5          //交通出行
        const val LIFE_DESC = 6               //生活配置
        const val NOW_PRICE = 7               //现价
        const val LIGHTS = 8                  //亮点印象
        const val DEFECT = 9                  //不足之处
        const val ITEM_STATE = 10             //选房状态
        const val ITEM_LIST = 11              //楼盘列表最上层标记
        const val ITEM_HOUSE_PLAN = 12        //户型规划
        const val ITEM_TICKET = 13            //广告券区域


        /**
         * These keys equal EvaluationInfo property names. subway, park, school, traffic, shopping
         * and hospital name MapInfos properties, whereas mainroad and other_source are plain
         * strings and define_desc is a list of DefineDesc.
         */
        const val MAP_SUBWAY = "subway"
        const val MAP_PARK = "park"
        const val MAP_MAINROAD = "mainroad"
        const val MAP_SCHOOL = "school"
        const val MAP_TRAFFIC = "traffic"
        const val MAP_SHOPPING = "shopping"
        const val MAP_HOSPITAL = "hospital"
        const val MAP_OTHER_SOURCE = "other_source"
        const val MAP_DEFINE_DESC = "define_desc"
    }
}
