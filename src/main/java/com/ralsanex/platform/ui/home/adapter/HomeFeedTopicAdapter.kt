/*
 * RecyclerView adapter for topic cards, each showing up to three pictures and a title, and opening
 * a screen chosen by the item's type when tapped. onCreateViewHolder inflates one layout into a
 * HotTopicHolder, which looks up its child views once. onBindViewHolder then hands that holder to
 * bindItem, which resets the images, loads the pictures, sets the title and attaches the click
 * listener. The click handler sits in the companion object and gets the adapter passed in so it
 * can reach the adapter's context.
 */
package com.ralsanex.platform.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.car.ui.TicketAggregationActivity
import com.ralsanex.platform.explorehouse.ui.activity.HotTopicActivity
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ui.home.model.WaterfallModel
import com.platform.lib.glide.ImageLoader

class HomeFeedTopicAdapter (private val context: Context, private val dataList: List<WaterfallModel.ChoiceItem>): RecyclerView.Adapter<BaseViewHolder>() {
    companion object {
        /**
         * Type "topic" opens the hot-topic screen, but only when topic_id is non-null. Type
         * "car_ticket" starts TicketAggregationActivity with topic_id as the "topic_id" extra. Any
         * other type, including a null item, opens search results filtered by tags_id.
         */
        private fun handleItemClick(item : WaterfallModel.ChoiceItem?, adapter: HomeFeedTopicAdapter, view: View){
            AnalyticsAgent.trackViewClick(view)
            val type = item?.type
            if (type == "topic") {
                val topicId = item!!.topic_id
                topicId?.let {
                    HotTopicActivity.start(adapter.context, it)
                }
            }else if (type == "car_ticket") {
                adapter.context.startActivity(Intent().apply {
                    setClass(adapter.context, TicketAggregationActivity::class.java)
                    putExtra("topic_id",item!!.topic_id)
                })
            }else {
                // A null item or a missing tags_id is sent as an empty string.
                SearchHouseResultActivity.startDefault(adapter.context, mapOf("tags_id" to item?.tags_id.orEmpty()))
            }
        }
    }
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = dataList[position]
        // The cast holds because onCreateViewHolder returns a HotTopicHolder for every view type.
        bindItem(holder as HotTopicHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holderView = getHolderView(parent, R.layout.item_home_feed_topic)
        return HotTopicHolder(holderView)
    }

    private fun getHolderView(group: ViewGroup?, i: Int): View {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return LayoutInflater.from(context).inflate(i, group, false)
    }

    private fun bindItem(holder: HotTopicHolder, item: WaterfallModel.ChoiceItem?) {
        //先隐藏空白位置
        holder.getSpace().visibility = View.GONE
        // Holders are recycled, so the images are cleared first; otherwise an item with fewer than
        // three pictures would keep showing the previous item's images.
        holder.getLeftImage().setImageDrawable(null)
        holder.getRightTopImage().setImageDrawable(null)
        holder.getRightBottomImage().setImageDrawable(null)
        //加载图片
        item?.pics?.run{
            if (isNotEmpty().not()) return@run
            // With one or two pictures the image loading is skipped, and binding continues with
            // the title and click listener.
            if(this.size < 3) return@run
            // Only the first three pictures are shown; any entries after index 2 are ignored.
            ImageLoader.getInstance().loadCenterCrop(context,holder.getLeftImage(),item.pics!![0])
            ImageLoader.getInstance().loadCenterCrop(context,holder.getRightTopImage(),item.pics!![1])
            ImageLoader.getInstance().loadCenterCrop(context,holder.getRightBottomImage(),item.pics!![2])
        }
        //加载标题
        val topicText = holder.getTopicText()
        // The elvis operator binds tighter than ==, so this compares (type or "") with "topic". A
        // "topic" item named Beach shows "#Beach#", and a null or empty name gives "". Other types
        // show the raw name, or "" when it is null.
        topicText.text = if (item?.type ?: "" == "topic") {
            if (item!!.name.isNullOrEmpty()) "" else "#${item.name}#"
        }else {
            item?.name ?: ""
        }

        //点击事件
        holder.getRootLayout().setOnClickListener { it ->
            handleItemClick(item, this@HomeFeedTopicAdapter, it)
        }
    }

    class HotTopicHolder(view: View): BaseViewHolder(view) {
        /*** 整体区域 */
        private val rootLayout: ConstraintLayout
        /*** 末尾空白区域 */
        private val space : Space

        /*** 左侧大图 */
        private val leftImage : ImageView
        
        /*** 右上区域 */
        private val rightTopImage : ImageView

        /*** 右下区域 */
        private val rightBottomImage : ImageView

        /*** 标题区域 */
        private val topicText : TextView

        /**
         * The child views are looked up once when the holder is created, so each bind reuses the
         * cached views instead of searching the layout again.
         */
        init {
            rootLayout = view.findViewById(R.id.cl_root_topic_item)
            space = view.findViewById(R.id.mSpace)
            leftImage = view.findViewById(R.id.iv_topic_left)
            rightTopImage = view.findViewById(R.id.iv_topic_right_top)
            rightBottomImage = view.findViewById(R.id.iv_topic_right_bottom)
            topicText = view.findViewById(R.id.tv_feed_topic)
        }

        fun getLeftImage(): ImageView {
            return leftImage
        }

        fun getRightBottomImage(): ImageView {
            return rightBottomImage
        }

        fun getRightTopImage(): ImageView {
            return rightTopImage
        }

        fun getRootLayout(): ConstraintLayout {
            return rootLayout
        }

        fun getSpace(): Space {
            return space
        }

        fun getTopicText(): TextView {
            return topicText
        }
    }
}
