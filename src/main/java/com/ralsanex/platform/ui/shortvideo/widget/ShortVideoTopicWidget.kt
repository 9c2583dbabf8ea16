/*
 * Shows the topic strip of the short-video list as a horizontal scroller of cards, one per topic.
 * Each card carries a background picture, a name and a description. showTopics rebuilds the cards
 * each time it is called and hides the whole strip when there is nothing to show. A card tap is
 * recorded and opens the topic page when the topic has an id.
 */
package com.ralsanex.platform.ui.shortvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.explorehouse.ui.activity.HotTopicActivity
import com.ralsanex.platform.ui.shortvideo.model.TopicList
import com.platform.lib.glide.ImageLoader

/**
 * @description 短视频列表页的专题横条：每个专题一张卡片（背景图、名称、描述），点击进入专题页
 * @type View
 */
class ShortVideoTopicWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * The scroll view's only child, since a HorizontalScrollView holds a single direct child. All
     * cards go into this row.
     */
    private val container = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        isHorizontalScrollBarEnabled = false
        addView(container)
    }

    /**
     * Replaces the cards with the given topics; a null or empty list hides the widget.
     */
    fun showTopics(topics: List<TopicList>?) {
        // Cleared before the empty check, so a later null or empty list also removes the cards of
        // an earlier call.
        container.removeAllViews()
        if (topics.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        for (topic in topics) {
            // Inflated against the container without attaching, so the card keeps its layout
            // params for the row and is added once, below.
            val card = inflater.inflate(R.layout.item_short_video_topic, container, false)
            ImageLoader.getInstance().loadCenterCrop(context, card.findViewById<ImageView>(R.id.iv_topic_background), topic.background)
            card.findViewById<TextView>(R.id.tv_topic_name).text = topic.name ?: ""
            card.findViewById<TextView>(R.id.tv_topic_describe).text = topic.describe ?: ""
            // The click is recorded even for a topic without an id. Such a card simply opens
            // nothing.
            card.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                if (!topic.id.isNullOrEmpty()) {
                    HotTopicActivity.start(context, topic.id)
                }
            }
            container.addView(card)
        }
    }
}
