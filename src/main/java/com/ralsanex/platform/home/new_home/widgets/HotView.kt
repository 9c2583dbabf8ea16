/*
 * Home-screen section that shows a vertical list from a HotAdapter and handles two kinds of tap. A
 * tap on the rotating news-flash text opens NewsFlashActivity. A tap on the more label records the
 * click, switches the bottom tab bar and reports a moreClick event. The layout must be inflated
 * and the adapter created before initView runs.
 */
package com.ralsanex.platform.home.new_home.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager
import com.ralsanex.platform.home.NewsFlashActivity
import com.ralsanex.platform.home.new_home.adapter.HotAdapter
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.analytics.tracker.EventTracker
import com.ralsanex.platform.view.MyFullRecyclerView
import com.ralsanex.platform.view.textswitcher.NewsflashTextSwitcher

class HotView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val adapter: HotAdapter
    init {
        LayoutInflater.from(context).inflate(R.layout.view_hot, this, true)
        adapter = HotAdapter(false, this.context, null)
        // initView looks up child views and reads the adapter, so it must come after both the
        // inflate call and the adapter assignment. Called earlier, it would find no child views
        // and read the adapter before it is set.
        initView()
    }

    private fun initView() {
        findViewById<MyFullRecyclerView>(R.id.hot_view_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Inside apply, a bare adapter would resolve to the RecyclerView's own property, so
            // the label selects this view's HotAdapter.
            adapter = this@HotView.adapter
        }

        findViewById<NewsflashTextSwitcher>(R.id.hot_view_news_flush).setCallback { onNewsFlashClick(it) }
        findViewById<TextView>(R.id.hot_view_more).setOnClickListener { onMoreClick(it) }
        findViewById<NewsflashTextSwitcher>(R.id.hot_view_news_flush).setDuration(3000)
    }

    private fun onNewsFlashClick(position: Int) {
        // The switcher position is ignored, so every tap opens the same activity.
        context.startActivity(Intent(context, NewsFlashActivity::class.java))
    }

    private fun onMoreClick(view: View) {
        AnalyticsAgent.trackViewClick(view)

        BottomTabLayoutManager.getInstance().selectTab(3)
        // The event's extra JSON holds the current city code, read when getExpandJson runs, and a
        // fixed source label for this section. HouseLineView sends the same event name with a
        // different label.
        EventTracker.trackEvent(object : BaseEvent(HomeFragment::class.java){
            override fun getExpandJson(): String {
                expandMap["cityname"] = LocationConfig.currentCityCode
                expandMap["newsource"] = "首页热点区域"
                return ResourceUtils.toJsonStr(getExpandMap())
            }

            override fun getEventName(): String {
                return "moreClick"
            }
        })
    }
}
