/*
 * Shows a titled, vertical, non-scrolling list of house-type analysis entries. The layout is
 * inflated and the list is set up once in init. Callers then pass data to bindHouseAnalysis, which
 * fills the list and hides the whole widget when there is nothing to show.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseTypeInfo

class HouseAnalysisWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.home_detail_house_type_widget, this, true)

        findViewById<TextView>(R.id.tv_title).text = "户型解析"
        // INVISIBLE rather than GONE keeps the space of the "more" view in the layout while hiding
        // it.
        findViewById<TextView>(R.id.tv_more).visibility = View.INVISIBLE

        // Turning off nested scrolling lets an enclosing scroll container scroll the page instead
        // of this list.
        findViewById<RecyclerView>(R.id.mRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The custom divider is applied only when the drawable resolves; otherwise
        // DividerItemDecoration keeps its default divider.
        ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_f2f3f5)?.run {
            decoration.setDrawable(this)
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(decoration)
    }

    fun bindHouseAnalysis(analyses: List<HouseTypeInfo.HouseAnalysis>?) {
        val adapter = findViewById<RecyclerView>(R.id.mRecyclerView).adapter as? HouseAnalysisAdapter
            ?: HouseAnalysisAdapter()

        adapter.analyses = analyses ?: emptyList()
        // Null and empty input both end here as an empty list, so the widget is GONE.
        visibility = if (adapter.analyses.isEmpty()) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
    }
}
