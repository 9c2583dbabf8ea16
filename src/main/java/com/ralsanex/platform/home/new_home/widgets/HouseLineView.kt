/*
 * Home-screen section that shows house cards from a HouseCardAdapter in a two-column grid. Its
 * more label records the click, opens SearchHouseResultActivity and then reports a moreClick
 * event. The layout is inflated into this view before initView runs, because initView finds the
 * grid and the label by id.
 */
package com.ralsanex.platform.home.new_home.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.home.new_home.adapter.HouseCardAdapter
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.analytics.tracker.EventTracker

class HouseLineView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val adapter: HouseCardAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_house_line, this, true)
        adapter = HouseCardAdapter(this.context)
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.reused_common_recyclerview).apply {
            layoutManager = GridLayoutManager(context, 2)
            // The label is needed because inside apply a bare adapter would resolve to the
            // RecyclerView's adapter property.
            adapter = this@HouseLineView.adapter
        }

        findViewById<TextView>(R.id.house_line_view_more).setOnClickListener { onMoreClick(it) }
    }

    private fun onMoreClick(view: View) {
        AnalyticsAgent.trackViewClick(view)

        val intent = Intent(context, SearchHouseResultActivity::class.java)
        context.startActivity(intent)

        // The city code is read when the tracker calls getExpandJson, not at click time. The fixed
        // source label tells this section's moreClick apart from the one sent by HotView.
        EventTracker.trackEvent(object : BaseEvent(HomeFragment::class.java){
            override fun getExpandJson(): String {
                expandMap["cityname"] = LocationConfig.currentCityCode
                expandMap["newsource"] = "首页楼盘一线"
                return ResourceUtils.toJsonStr(getExpandMap())
            }

            override fun getEventName(): String {
                return "moreClick"
            }
        })
    }
}
