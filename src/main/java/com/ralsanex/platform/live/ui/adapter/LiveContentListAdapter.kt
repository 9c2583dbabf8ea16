/*
 * Backs the live listing with three row kinds, mapped in init from item type to layout: a
 * horizontal strip of forecast items, a video card and a fixed hot-title header. convert
 * dispatches on the holder's view type. The forecast row builds a nested LiveForecastAdapter,
 * while the video row sets the live or replay state, praise animation, cover, host and optional
 * linked project. Every click records the view with AnalyticsAgent, then either opens the stream
 * through openLink via openLive or launches BuildingInformationActivity with the project's city
 * and hid.
 */
package com.ralsanex.platform.live.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.live.bean.HouseData
import com.ralsanex.platform.live.bean.LiveItem
import com.ralsanex.platform.openLink
import com.ralsanex.platform.styledSpan
import com.platform.lib.glide.ImageLoader
import com.platform.lib.widget.LJRadiusImageView

/**
 *  直播列表：预告、视频、热门标题三种条目
 */
class LiveContentListAdapter(private val context: Context, mData: MutableList<LiveItem>) :
    BaseMultiItemQuickAdapter<LiveItem, BaseViewHolder>(mData) {

    private val items: List<LiveItem>

    /**
     * Each LiveItem must report one of these values as its item type, since
     * BaseMultiItemQuickAdapter inflates the layout registered for that value.
     */
    companion object {
        const val TYPE_FORECAST = 1 //  预告
        const val TYPE_VIDEO = 2 //  视频
        const val TYPE_HOT_TITLE = 3 //  热门

        // Cover, card and more clicks all take this same path: log the clicked view, then open the
        // item's stream.
        private fun onCoverClick(item: LiveItem, adapter: LiveContentListAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            adapter.openLive(item)
        }

        // The Intent serves only to carry the project's site as "city" and its hid into
        // BuildingInformationActivity.launch, together with the adapter's context.
        private fun openBuildingInfo(data: HouseData, adapter: LiveContentListAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            val map = Intent()
            map.putExtra("city", data.site)
            map.putExtra("hid", data.hid)
            BuildingInformationActivity.launch(adapter.mContext, map)
        }

        private fun onItemClick(item: LiveItem, adapter: LiveContentListAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            adapter.openLive(item)
        }

        private fun onMoreClick(item: LiveItem, adapter: LiveContentListAdapter, v: View) {
            AnalyticsAgent.trackViewClick(v)
            adapter.openLive(item)
        }
    }

    init {
        items = mData
        addItemType(TYPE_FORECAST, R.layout.live_content_top_item)
        addItemType(TYPE_VIDEO, R.layout.live_content_video_item)
        addItemType(TYPE_HOT_TITLE, R.layout.live_content_hot_title)
    }

    /**
     * A view type outside the three registered values binds nothing.
     */
    override fun convert(helper: BaseViewHolder, item: LiveItem?) {
        when (helper.itemViewType) {
            TYPE_FORECAST -> bindForecast(helper, item)
            TYPE_VIDEO -> bindVideoItem(helper, item)
            TYPE_HOT_TITLE -> bindHotTitle(helper)
        }
    }

    /**
     *  绑定预告
     */
    private fun bindForecast(holder: BaseViewHolder, item: LiveItem?) {
        val listView = holder.getView<RecyclerView>(R.id.forecast_list_view)
        // A new horizontal layout manager and LiveForecastAdapter are created on every bind, so a
        // recycled forecast row never keeps the previous row's nested adapter.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        listView.canScrollVertically(0)
        val adapter = LiveForecastAdapter(R.layout.live_forecast_item)
        listView.layoutManager = layoutManager
        listView.adapter = adapter
        // A null item or null forecast list is passed straight to setNewData, which the library
        // treats as an empty list.
        adapter.setNewData(item?.forecast)
    }

    /**
     *  绑定视频
     */
    private fun bindVideoItem(holder: BaseViewHolder, item: LiveItem?) {
        //观看人数背景
        val play_count_container = holder.getView<LinearLayout>(R.id.ll_play_count)
        //正在直播相关UI容器
        val living_ll = holder.getView<LinearLayout>(R.id.ll_hot_living)
        //回放相关UI容器
        val back_play_ll = holder.getView<LinearLayout>(R.id.ll_back_play)
        //直播状态动画
        val livingGifView = holder.getView<ImageView>(R.id.play_status_imag)
        //点赞动画
        val praiseGifView = holder.getView<ImageView>(R.id.iv_praise_gif)
        //正在直播观看人数
        val playCountLayout = holder.getView<TextView>(R.id.tv_play_count)
        //回放观看人数
        val tv_back_play_count = holder.getView<TextView>(R.id.tv_back_play_count)
        //点赞人数
        val praise = holder.getView<TextView>(R.id.love)
        val coverView = holder.getView<ImageView>(R.id.top_live_cover)
        val contentView = holder.getView<TextView>(R.id.tv_hot_live_title)
        //直播人头像
        val timerView = holder.getView<LJRadiusImageView>(R.id.live_commentator_img)
        //直播人姓名
        val commentator = holder.getView<TextView>(R.id.live_commentator)
        //热门项目视图
        val hot_view = holder.getView<LinearLayout>(R.id.ll_hot_name)
        val hot_item_tv = holder.getView<TextView>(R.id.tv_hot_name)
        val more_views = holder.getView<TextView>(R.id.tv_more)
        //底部容器
        val bottom_l = holder.getView<LinearLayout>(R.id.item_ll)
        item?.let {
            // 正在直播
            val isLiving = "2" == item.video_status
            // Only "2" counts as live; "3" shows the replay container and any other status hides
            // both containers and the watch count.
            if (isLiving) {
                living_ll.visibility = View.VISIBLE
                back_play_ll.visibility = View.GONE

                // The living animation is reset and made to loop on each bind, so the status icon
                // keeps playing after the row scrolls back into view.
                livingGifView.setImageResource(R.drawable.living_gif)
                val drawable = livingGifView.drawable
                if (drawable is AnimationDrawable) {
                    drawable.isOneShot = false
                    drawable.start()
                }
                bindClickCount(item, play_count_container, playCountLayout)
            } else if ("3" == item.video_status) {
                living_ll.visibility = View.GONE
                back_play_ll.visibility = View.VISIBLE
                bindClickCount(item, play_count_container, tv_back_play_count)
            } else {
                living_ll.visibility = View.GONE
                back_play_ll.visibility = View.GONE
                play_count_container.background = null
                playCountLayout.visibility = View.GONE
                tv_back_play_count.visibility = View.GONE
            }

            // The praise animation runs for every bound item regardless of live status.
            praiseGifView.setImageResource(R.drawable.flower_gif)
            val drawable = praiseGifView.drawable
            if (drawable is AnimationDrawable) {
                drawable.isOneShot = false
                drawable.start()
            }
            praise.text = item.praise_count
            ImageLoader.getInstance().loadCenterCrop(mContext, coverView, item.cover_pic)
            // Paid items ("1") get "付费 " in front of the title, which goes to styledSpan along
            // with "付费"; any other value shows the bare title.
            contentView.text = if ("1" == item.is_pay) {
                styledSpan(mContext, "付费 " + item.title, "付费")
            } else {
                item.title
            }
            // Glide caches the host avatar at all disk levels and shows the logo while it loads.
            Glide.with(mContext).load(item.compere_header).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.logo).into(timerView)
            commentator.text = item.compere_name
            // Visibility comes from ExploreTextHelper.isEmptyData, but the name, click listener
            // and more link are set whenever house_data is non-null, even if that row stays
            // hidden.
            hot_view.visibility = if (ExploreTextHelper.isEmptyData(item.house_data)) View.GONE else View.VISIBLE
            item.house_data?.let {
                hot_item_tv.text = item.house_data?.name
                hot_view.setOnClickListener { v -> openBuildingInfo(it, this, v) }
                // The more link shows only when is_more equals "1"; with null house_data this line
                // is skipped and the link keeps its previous visibility.
                more_views.visibility = if ("1" != item.house_data?.is_more) View.GONE else View.VISIBLE
            }
            // Listeners are replaced on every bind, so each one captures the current item rather
            // than one from a recycled row.
            bottom_l.setOnClickListener { v -> onItemClick(item, this, v) }
            more_views.setOnClickListener { v -> onMoreClick(item, this, v) }
            coverView.setOnClickListener { v -> onCoverClick(item, this, v) }
        }
    }

    /**
     *  绑定热门标题
     */
    private fun bindHotTitle(holder: BaseViewHolder) {
        // The header text is a constant, and this row uses no item data.
        holder.getView<TextView>(R.id.tv_hot_live_title).text = "热门直播"
    }

    /**
     *  绑定观看数量
     */
    private fun bindClickCount(live: LiveItem, layout: LinearLayout, view: TextView) {
        // Null, empty or "0" hides the count and drops the background; "128" shows "128观看".
        if (live.click_count.isNullOrEmpty() || "0" == live.click_count) {
            layout.background = null
            view.visibility = View.GONE
        } else {
            layout.background = mContext.resources.getDrawable(R.drawable.play_number_background, null)
            view.visibility = View.VISIBLE

            view.text = live.click_count + "观看"
        }
    }


    /**
     * Forwards liveid, room_id, video_status, vertical, url and is_pay to openLink; all three
     * stream click handlers reach it through this method.
     */
    private fun openLive(item: LiveItem) {
        openLink(
            mContext, item.liveid, item.room_id, item.video_status,
            item.vertical, item.url, item.is_pay
        )
    }
}
