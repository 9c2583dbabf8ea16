/*
 * Shows sellers in a horizontal list and opens the seller listing from its "more" label. Item
 * actions come from outside: setOutCallback hands the caller's listener to the adapter. A tap on
 * "more" records the click, starts SellerDynamicActivity for the current city, then sends a
 * "moreClick" event tagged with this section's source label.
 */
package com.ralsanex.platform.home.new_home.widgets

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.home.new_home.adapter.HomeSellerAdapter
import com.ralsanex.platform.housecircle.ui.SellerDynamicActivity
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import kotlinx.android.synthetic.main.view_home_seller.view.*

class HomeSellerView : LinearLayout {

    private var context: Context

    private val adapter: HomeSellerAdapter

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        LayoutInflater.from(context).inflate(R.layout.view_home_seller, this, true)

        this.context = context
        adapter = HomeSellerAdapter(this.context, null)

        // Both calls need the inflated layout, since recyclerView and tv_more are looked up among
        // this view's children.
        setupRecycler()
        bindMoreClick()
    }

    private fun setupRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    // Forwards the listener to the adapter created in the constructor, so it works any time after
    // construction.
    fun setOutCallback(callback: HomeSellerAdapter.ActionListener) {
        adapter.setActionListener(callback)
    }

    private fun bindMoreClick() {
        tv_more.setOnClickListener {
            onMoreClicked(it)
        }
    }

    private fun onMoreClicked(view: View) {
        AnalyticsAgent.trackViewClick(view)
        // Uses the context given to the constructor; the city extra is LocationConfig.cityName at
        // tap time.
        context.startActivity(
            Intent(
                context,
                SellerDynamicActivity::class.java
            ).putExtra("city", LocationConfig.cityName)
        )
        EventTracker.instance.trackEvent(object : BaseEvent(HomeFragment::class.java) {
            override fun getEventName(): String {
                return "moreClick"
            }

            // Fields are filled when the tracker asks for JSON, so cityname reflects the city at
            // that moment.
            override fun getExpandJson(): String {
                expandMap["cityname"] = LocationConfig.cityName
                expandMap["newsource"] = "置业顾问"
                return ResourceUtils.mapToJson(getExpandMap())
            }
        })
    }

}
