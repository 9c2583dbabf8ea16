/*
 * Stacks two lists in a vertical layout, each as wide as the view and as tall as its content: a
 * three-column grid over a one-column list. setPlanningData builds new adapters on every call, so
 * a selection made on an earlier adapter does not carry over. A null list is shown as an empty
 * one.
 */
package com.ralsanex.platform.buildinginfo.evaluation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo
import com.ralsanex.platform.buildinginfo.evaluation.adapter.HousePlanBaseAdapter
import com.ralsanex.platform.buildinginfo.evaluation.adapter.HousePlanOtherAdapter

/**
 * The planning block's top, bound by HousesEvaluationAdapter.bindPlanning: the planning-base cards
 * (HousePlanBaseAdapter, up to three in a row; a tapped card is shown selected) over the other planning rows
 * (HousePlanOtherAdapter).
 */
class HousePlanTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Set by callers; nothing in this view reads city or hid.
     */
    var city: String? = null
    var hid: String? = null
    private val baseList = RecyclerView(context)
    private val otherList = RecyclerView(context)

    init {
        orientation = VERTICAL
        // Three columns, so five bases fill one row of three and a second row of two.
        baseList.layoutManager = GridLayoutManager(context, 3)
        otherList.layoutManager = LinearLayoutManager(context)
        addView(baseList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(otherList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPlanningData(base: List<EvaluationInfo.PlanningBase>?, other: List<EvaluationInfo.PlanningOther>?) {
        // toMutableList gives the adapter its own new list, and a null input becomes an empty
        // list.
        val baseAdapter = HousePlanBaseAdapter((base ?: emptyList()).toMutableList())
        baseAdapter.setOnItemClickListener { adapter, _, position ->
            baseAdapter.setSelectedPosition(position)
            // Rebinds every card rather than only the tapped one, so any card whose look depends
            // on the selected position is redrawn.
            adapter.notifyDataSetChanged()
        }
        baseList.adapter = baseAdapter
        otherList.adapter = HousePlanOtherAdapter((other ?: emptyList()).toMutableList())
    }
}
