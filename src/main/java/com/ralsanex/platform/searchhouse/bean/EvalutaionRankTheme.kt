/*
 * Serializable models for a listing of houses that is ranked, evaluated or themed. itemViewType
 * turns the type string into a ViewType code. Each theme carries HouseItem lists, and each
 * HouseItem holds its own Score entries.
 */
package com.ralsanex.platform.searchhouse.bean

import java.io.Serializable

data class EvalutaionRankTheme(
    val link: String?,
    val id: String?,
    val sub_title: String?,
    val title: String?,
    var type: String?,
    val house_list: List<HouseItem>?,
    val subtitle: String?,
    val show_type: String?,
    val house: List<HouseItem>?,
    val review_list: List<HouseItem>?
) : Serializable {

    /**
     * Only an exact match counts: "house_theme" gives 1, while null, an unknown string or a
     * different letter case gives -1.
     */
    fun itemViewType(): Int {
        return when (type) {
            "house_rank" -> ViewType.ITEM_VIEWTYPE_HOUSERANK
            "house_evaluation" -> ViewType.ITEM_VIEWTYPE_EVALUTAION
            "house_theme" -> ViewType.ITEM_VIEWTYPE_HOUSETHEME
            else -> -1
        }
    }

    /**
     * The codes overlap: HOUSERANK and MULT are both 0, and HOUSETHEME and SINGL are both 1.
     */
    object ViewType {
        val ITEM_VIEWTYPE_HOUSERANK: Int = 0
        val ITEM_VIEWTYPE_MULT: Int = 0
        val ITEM_VIEWTYPE_HOUSETHEME: Int = 1
        val ITEM_VIEWTYPE_SINGL: Int = 1
        val ITEM_VIEWTYPE_EVALUTAION: Int = 2
    }

    data class HouseItem(
        val project_desc: String?,
        val house_score: String?,
        val score: List<Score>?,
        val hid: String?,
        val house_unique_id: String?,
        val site: String?,
        val name: String?,
        val cover: String?,
        val price_display: String?,
        val sort: String?,
        val city: String?,
        val area_range: String?,
        val special: String?
    ) : Serializable

    /**
     * Every field is a nullable string, so max is a string as well and is not a number.
     */
    data class Score(
        val title: String?,
        val score: String?,
        val max: String?,
        val key: String?
    ) : Serializable
}
