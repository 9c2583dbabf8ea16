/*
 * Shows hot topics as a horizontal list that snaps page by page. The layout is inflated in init,
 * onFinishInflate gives its RecyclerView a horizontal LinearLayoutManager, and setTopicData later
 * installs a fresh adapter and a PagerSnapHelper.
 */
package com.ralsanex.platform.explorehouse.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.ralsanex.platform.R
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.ui.adapter.ExploreHotTopicAdapter

class ExploreHotTopicWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int? = 0
) : LinearLayout(context, attributeSet) {

    private var adapter: ExploreHotTopicAdapter? = null

    init {
        LayoutInflater.from(context).inflate(
            2131494450,
            this,
            true
        )
    }

    fun setTopicData(topics: List<ExploreItemBean.TopicItem>?) {
        // Null or empty data keeps whatever adapter was set before.
        if (topics.isNullOrEmpty()) return
        adapter = ExploreHotTopicAdapter(context, topics)
        findViewById<RecyclerView>(R.id.rv_hot_topic).adapter = adapter
        PagerSnapHelper().let {
            // attachToRecyclerView throws if a fling listener is already set, such as one left by
            // an earlier call, so the listener is cleared first.
            findViewById<RecyclerView>(R.id.rv_hot_topic).onFlingListener = null
            it.attachToRecyclerView(findViewById(R.id.rv_hot_topic))
        }
    }

    /**
     * This runs only when the widget itself is inflated from XML; a widget built in code gets no
     * layout manager here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupLayoutManager()
    }

    private fun setupLayoutManager() {
        val manager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        findViewById<RecyclerView>(R.id.rv_hot_topic).layoutManager = manager
    }
}
