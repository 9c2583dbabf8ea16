/*
 * Fills the sunny-price card of the home feed: setSunnyData writes the city price texts, builds a
 * grid of sale entries and sets the clicks. Tapping the channel link opens search results with an
 * empty filter map, while tapping a sale entry opens them filtered by that entry's type and data.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ui.home.adapter.HomeFeedSunnyAdapter
import com.ralsanex.platform.ui.home.model.WaterfallModel
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import kotlinx.android.synthetic.main.layout_home_feed_sunny.view.*

class HomeFeedSunnyWidget(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_feed_sunny, this, true)
    }

    private fun openSearchResult(view: View) {
        AnalyticsAgent.trackViewClick(view)
        SearchHouseResultActivity.startDefault(context, hashMapOf())
    }

    private fun onSaleItemClick(
            mData: WaterfallModel.TopInfo,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
    ) {
        val item = mData.sale_list[position]
        // Builds a one-entry filter map from the tapped entry; a null type or data becomes an
        // empty string rather than being dropped.
        val searchMap = mapOf((item.type ?: "") to (item.data ?: ""))
        SearchHouseResultActivity.startDefault(context, searchMap)
    }

    @SuppressLint("SetTextI18n")
    fun setSunnyData(mData: WaterfallModel.TopInfo) {
        tv_feed_sunny_title.text = mData.city_price?.title ?: ""
        tv_feed_price_desc.text = mData.city_price?.price_pre ?: ""
        tv_feed_sunny_price.text = mData.city_price?.price ?: ""
        tv_enter_channel.setOnClickListener(::openSearchResult)
        // More than three entries switch to four columns, so five entries give a 4-column grid of
        // two rows, while three or fewer entries keep three columns.
        val columnCount = if (mData.sale_list?.size!! > 3) 4 else 3
        val layoutManager = GridLayoutManager(context, columnCount)
        // The spacing decoration is added only once, because this method can run again on the same
        // RecyclerView and each added decoration would add its spacing again.
        if (rv_sunny_node.itemDecorationCount == 0) {
            rv_sunny_node.addItemDecoration(SpacingItemDecoration(start = 8, end = 8))
        }
        // A new adapter and layout manager are set on every call, so calling again with new data
        // replaces the previous grid.
        val adapter = HomeFeedSunnyAdapter(R.layout.item_feed_sunny,mData.sale_list)
        rv_sunny_node.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            onSaleItemClick(mData,adapter, view, position)
        }
    }
}
