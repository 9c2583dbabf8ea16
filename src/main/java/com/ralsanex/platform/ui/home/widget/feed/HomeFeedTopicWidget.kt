/*
 * Shows topic items as a horizontal row: init inflates the layout and sets up the RecyclerView
 * once, and setTopicData sets a new adapter for each non-empty list.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.home.adapter.HomeFeedTopicAdapter
import com.ralsanex.platform.ui.home.model.WaterfallModel
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import kotlinx.android.synthetic.main.layout_home_feed_topic.view.*

class HomeFeedTopicWidget(context: Context, attr: AttributeSet) :
        ConstraintLayout(context, attr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_feed_topic, this, true)
        // The layout manager reports that it cannot scroll vertically, so the row only scrolls
        // sideways.
        rv_home_feed_topic.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        if (rv_home_feed_topic.itemDecorationCount == 0) {
            rv_home_feed_topic.addItemDecoration(SpacingItemDecoration(end = resources.getDimensionPixelSize(R.dimen.homefeed_topic_margin)))
        }
    }

    fun setTopicData(list: List<WaterfallModel.ChoiceItem>?) {
        // A null or empty list returns early and keeps the adapter from the previous call.
        if (list.isNullOrEmpty()) {
            return
        }
        val adapter = HomeFeedTopicAdapter(context, list)
        rv_home_feed_topic.adapter = adapter
    }
}
