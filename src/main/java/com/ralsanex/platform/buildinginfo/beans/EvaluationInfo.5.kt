package com.ralsanex.platform.buildinginfo.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.Expose

class EvaluationInfo : MultiItemEntity {

    /**
     * Item type values for the multi-type list adapter; each must stay unique or two layouts would
     * share one view type.
     */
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
        const val MONTHLY_SELLS = 32           // 月销售走势
    }

    /**
     * Nested instance of the same type, kept private and nullable.
     */
    private val data: EvaluationInfo? = null
    var code: String? = null
    var title: String? = null

    /**
     * Gson honours this only when built with excludeFieldsWithoutExposeAnnotation; then the value
     * is read from JSON but never written back out.
     */
    @Expose(serialize = false, deserialize = true)
    var update_time: String? = null
    private var survey: Survey? = null

    data class DefineDesc(
            val title: String? = "",
            val content: String? = ""
    )

    data class ReviewDesc(
            var title: String? = "",
            var content: String? = "",
            var sort: String? = ""
    )

    /**
     * Each of the five survey sections is nullable, so a response may carry any subset of them.
     */
    data class Survey(
            var surveyItemType: String? = "",
            val life_survey: SurveyData?,
            val planning_survey: SurveyData?,
            val housetype_survey: SurveyData?,
            val travel_survey: SurveyData?,
            val price_survey: SurveyData?
    )

    data class SurveyData(
            val sur_id: String? = "",
            val title: String? = "",
            val introduction: String? = "",
            val question: Question? = null
    )

    /**
     * option_num defaults to 0 when absent, while the counts and percentages stay strings as
     * received.
     */
    data class Question(
            var selectedOptionId: String? = "",
            val qid: String? = "",
            val question: String? = "",
            val most_options: String? = "",
            val option_num: Int = 0,
            val sum_join: String? = "",
            val option: MutableList<Option>? = null
    )

    /**
     * The numeric fields count, order and percentage are kept as strings, so parse them before
     * doing arithmetic.
     */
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
         * True only when this option's own selectedOptionId equals its oid, including when both
         * are null. Setting the selection on the Question does not mark options; each Option must
         * carry the id itself.
         */
        val isSelected: Boolean
            get() = selectedOptionId == oid
    }
}
