package com.ralsanex.platform.buildinginfo.beans

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

class EvaluationInfo : MultiItemEntity {
    /**
     * Picks the adapter row layout: a title row wins over housetype, and "1", "2" and "3" select
     * score, map and price-trend rows. Any other housetype, including null, falls back to the
     * score row.
     */
    override val itemType: Int
        get() = when {
            isTitle -> TYPE_TITLE
            TextUtils.equals(housetype, "1") -> TYPE_SCORE
            TextUtils.equals(housetype, "2") -> TYPE_MAP
            TextUtils.equals(housetype, "3") -> TYPE_PTREND
            else -> TYPE_SCORE
        }
    /**
     * Private and never set here, so itemType is only the title row if something outside the shown
     * code sets this.
     */
    private var isTitle = false

    /**
     * Same type as the outer class, so one response can nest its own evaluation entries.
     */
    val data: EvaluationInfo? = null

    private val housetype: String? = null
    private val score: Score? = null

    val traffic: MapInfos? = null

    private val map_distance: String? = null

    val price_trend: PriceTrend? = null

    data class Score(
        val housetype: String?,
        val traffic: String?,
        val support: String?,
        val location: String?,
        val product: String?
    )
    /**
     * The string fields default to empty, except map_distance, which has no default and must be
     * passed.
     */
    data class MapInfos(
        var map_data_type: String = "",
        var htmlContent: String? = "",
        var top_title: String = "",
        val total: String? = "",
        val name: String? = "",
        var map_distance: String?,
        val data: List<Data>? = null
    )

    data class PriceTrend(
        val title: String?,
        val show_time: String?,
        val link: String?,
        val top: Top?,
        val list: PTList?
    ) {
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

    data class Data(val name: String?, val distance: String?, val address: List<String>?)
}
