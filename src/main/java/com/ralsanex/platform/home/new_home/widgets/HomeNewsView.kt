/*
 * Shows news items in a vertical list and reports when the user scrolls to its end. A scroll
 * listener remembers whether the latest scroll step moved clearly downward. When scrolling then
 * stops with the last item visible, track sends a "moreClick" analytics event and broadcasts tab
 * id 3 through IntChangeNotifier.
 */
package com.ralsanex.platform.home.new_home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.event.IntChangeNotifier
import com.ralsanex.platform.home.new_home.adapter.NewsAdapter
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.view.MyFullRecyclerView
import kotlinx.android.synthetic.main.view_home_news.view.*

class HomeNewsView : LinearLayout {

    private var context: Context

    private val adapter: NewsAdapter

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        LayoutInflater.from(context).inflate(R.layout.view_home_news, this, true)

        this.context = context
        adapter = NewsAdapter(this.context, null)

        setupRecycler()
    }

    private fun setupRecycler() {
        // The scroll callback looks this recycler up again and casts its manager to
        // LinearLayoutManager, so the manager type must stay linear.
        news_view_recycler_view.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        news_view_recycler_view.adapter = adapter
        news_view_recycler_view.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {

                // Overwritten on every onScrolled call, so only the last step before the list
                // settles counts.
                private var atBottom = false

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = findViewById<MyFullRecyclerView>(R.id.news_view_recycler_view).layoutManager as LinearLayoutManager
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        val total = layoutManager.itemCount
                        // With ten items, going idle on position 9 after a final step of dy 12
                        // triggers tracking; a final dy of 5, or an earlier last position, does
                        // not.
                        if (lastVisibleItem == total - 1 && atBottom) {
                            track(3)
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only a clear downward scroll counts as reaching the end
                    atBottom = dy > 8
                }
            }
        )
    }

    // The extra fields are filled inside getExpandJson, so the city name is read whenever the
    // tracker serializes the event. The notifier call follows the tracking call and receives
    // newsTabId unchanged.
    private fun track(newsTabId: Int) {
        EventTracker.instance.trackEvent(object : BaseEvent(HomeFragment::class.java) {
            override fun getEventName(): String {
                return "moreClick"
            }

            override fun getExpandJson(): String {
                expandMap["cityname"] = LocationConfig.cityName
                expandMap["newsource"] = "首页为你推荐"
                return ResourceUtils.mapToJson(getExpandMap())
            }
        })

        IntChangeNotifier.getInstance().notifyChanged(newsTabId)
    }

}
