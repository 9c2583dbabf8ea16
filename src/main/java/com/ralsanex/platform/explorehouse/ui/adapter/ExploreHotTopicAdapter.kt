/*
 * Adapts a list of hot topics into cards, each showing a cover, a title wrapped in hashes and a
 * description over a background picked by position. Tapping a card opens HotTopicActivity for that
 * topic's id. The list is held as given and indexed directly by position.
 */
package com.ralsanex.platform.explorehouse.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.ui.activity.HotTopicActivity
import com.platform.lib.glide.ImageLoader

class ExploreHotTopicAdapter(
    private val context: Context,
    private val topics: List<ExploreItemBean.TopicItem>?
) :
    RecyclerView.Adapter<ExploreHotTopicAdapter.HotTopicHolder>() {

    /**
     * Looks up the card's views once, so binding only sets their content.
     */
    class HotTopicHolder(v: View) : BaseViewHolder(v) {
        val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.scl_hot_topic_root)
        val backgroundView = itemView.findViewById<ImageView>(R.id.iv_topic_background)
        val titleView = itemView.findViewById<TextView>(R.id.tv_hot_topic_title)
        val descView = itemView.findViewById<TextView>(R.id.tv_hot_topic_desc)
        val coverView = itemView.findViewById<ImageView>(R.id.iv_hot_topic_cover)
    }

    /**
     * The background depends only on the position. For example, position 4 gives 4 % 3 = 1, the
     * second drawable.
     */
    override fun onBindViewHolder(holder: HotTopicHolder, position: Int) {
        val topicItem = topics?.get(position);
        // Cycle through three item backgrounds
        holder.rootLayout.setBackgroundResource(when(position%3){
            0->2131232694
            1->2131232696
            else->2131232695
        })

        // A tap does nothing when the topic or its id is null.
        holder.rootLayout.setOnClickListener{
            v->
            AnalyticsAgent.trackViewClick(v)
            topicItem?.id?.let { HotTopicActivity.start(context,it) }
        }

        topicItem?.let {
            ImageLoader.getInstance().loadCenterCrop(context,holder.coverView,it.header)
            // The background image view is hidden on every card that has a topic.
            holder.backgroundView.visibility = View.GONE
            holder.titleView.text = "#${it.name}#"
            holder.descView.text="${it.describe}"


        }
    }

    /**
     * Relies on topics being non-null.
     */
    override fun getItemCount(): Int {
        return topics!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotTopicHolder {
        val itemRoot =
            LayoutInflater.from(parent.context).inflate(2131493899, parent, false)
        return HotTopicHolder(itemRoot)
    }
}
