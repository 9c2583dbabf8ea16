/*
 * Shows a grid of housing cards, each with a cover image, name, price, an optional coupon tag and
 * up to two news lines, and opens the building detail screen when a card is tapped.
 * getItemViewType picks a card's type from the list size and its position. That type sets the
 * card's span width in the lookup installed by onAttachedToRecyclerView and which views
 * onBindViewHolder shows. Every card inflates the same layout, so the two types differ only in
 * visible views, news line count and width. A tap both launches the detail screen and sends a
 * houseClick tracking event with the card's position and first news item.
 */
package com.ralsanex.platform.home.new_home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.home.bean2.HouseNews
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.analytics.tracker.EventTracker
import com.platform.lib.glide.ImageLoader

class HouseCardAdapter(val context: Context) : RecyclerView.Adapter<HouseCardAdapter.HouseViewHolder>() {

    /**
     * Starts empty, so the adapter reports zero items and binds nothing until the list holds
     * entries.
     */
    private var items: MutableList<HouseNews> = mutableListOf()

    /**
     * The two values getItemViewType returns; they select span width and which views a card shows.
     */
    companion object {
        const val TYPE_PIC = 1
        const val TYPE_NEWS = 2
    }

    override fun onBindViewHolder(holder: HouseViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val bean = items[position]
        bean?.let { it ->
            if (getItemViewType(position) == TYPE_PIC) {
                holder.newsView1.setMaxLines(2)
                holder.priceView.visibility = View.VISIBLE
                holder.priceSmallView.visibility = View.GONE
            } else {
                holder.newsView1.setMaxLines(1)
                holder.priceView.visibility = View.GONE
                holder.priceSmallView.visibility = View.VISIBLE
            }
            ImageLoader.getInstance().loadCenterCrop(context, holder.coverView, bean.cover)
            holder.nameView.text = bean.name
            holder.priceView.text = bean.price_display
            holder.priceSmallView.text = bean.price_display

            // Only the exact string "1" shows the coupon tag; null or any other value hides it.
            if (bean.is_coupon == "1") {
                holder.couponTag.visibility = View.VISIBLE
            } else {
                holder.couponTag.visibility = View.GONE
            }
            // 新闻
            holder.newsGroupOne.visibility = View.GONE
            holder.newsGroupTwo.visibility = View.GONE
            bean.news?.let { newsList ->
                if (newsList.size >= 1) {
                    holder.newsGroupOne.visibility = View.VISIBLE
                    val news = newsList[0]

                    val newsTitle = buildNewsTitle(news.topcolumn, news.title)
                    holder.newsView1.text = newsTitle

                    // A second news line appears only on the wide TYPE_NEWS card; picture cards
                    // show at most the first item.
                    if (newsList.size >= 2 && getItemViewType(position) == TYPE_NEWS) {
                        holder.newsGroupTwo.visibility = View.VISIBLE
                        val news = newsList[1]

                        val newsTitle = buildNewsTitle(news.topcolumn, news.title)
                        holder.newsView2.text = newsTitle
                    } else {
                        holder.newsGroupTwo.visibility = View.GONE
                    }
                } else {
                    // An empty news list still shows the first news group, with no text; when
                    // news is null both groups stay hidden.
                    holder.newsGroupOne.visibility = View.VISIBLE
                    holder.newsView1.text = ""
                    holder.newsGroupTwo.visibility = View.GONE
                }
            }   // news End

            // The listener captures this bean and the position at bind time, and the tracking
            // event reports that captured position as loc.
            holder.container.setOnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                val intent = Intent()
                // The detail screen receives the item's site under "city" and its hid under "hid".
                intent.putExtra("city", bean?.site)
                intent.putExtra("hid", bean?.hid)
                BuildingInformationActivity.launch(context, intent)
                EventTracker.track(object : BaseEvent(HomeFragment::class.java) {
                    override fun getEventName(): String {
                        return "houseClick"
                    }

                    override fun getExpandJson(): String {
                        expandMap.put("cityname", LocationConfig.cityName)
                        expandMap.put("loc", "$position")
                        expandMap.put("newsource", "首页楼盘一线")
                        expandMap.put("housesID", bean?.hid)
                        expandMap.put("housename", bean?.name)
                        val newsList = bean?.news
                        // News ID and title are added only when the list is non-empty and its
                        // first element is non-null.
                        if (newsList != null && newsList.size > 0) {
                            val firstNew = newsList[0]
                            if (firstNew != null) {
                                expandMap.put("newID", firstNew.newsid)
                                expandMap.put("newname", firstNew.title)
                            }
                        }
                        return ResourceUtils.toJsonStr(getExpandMap())
                    }
                })
            }

        }
    }

    /**
     * 两项都有时为 "栏目 | 标题"，分隔符缩小并变淡；只有一项时原样返回
     */
    private fun buildNewsTitle(topcolumn: String?, title: String?): SpannableString {
        // With topcolumn "Hot" and title "Sale" the text is "Hot | Sale". indexOf("|") gives 4, so
        // both spans cover index 4 to 5, shrinking just the bar to 11dp and recoloring it. If only
        // one part is non-empty, it is returned without spans; if both are empty, the result is an
        // empty string.
        val spannable: SpannableString

        var title2 = ""
        if (!TextUtils.isEmpty(topcolumn)) {
            if (!TextUtils.isEmpty(title)) {
                title2 = "$topcolumn | $title"
                spannable = SpannableString(title2)
                val start = title2.indexOf("|")
                spannable.setSpan(AbsoluteSizeSpan(11, true), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(0x33232426), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return spannable
            } else {
                title2 = topcolumn.toString()
            }
        } else {
            if (!TextUtils.isEmpty(title)) {
                title2 = title.toString()
            }
        }
        spannable = SpannableString(title2)
        return spannable
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only with an odd count of 1, 3 or 5 is the first card a wide news card. For example, with 3
     * items, position 0 is TYPE_NEWS and spans the full row, while positions 1 and 2 are TYPE_PIC
     * cards side by side. With 2, 4 or 6 items, every card is TYPE_PIC.
     */
    override fun getItemViewType(position: Int): Int {
        val count = getItemCount()
        if (count == 1 || count == 3 || count == 5) {
            if (position == 0) {
                return TYPE_NEWS
            } else {
                return TYPE_PIC
            }
        } else {
            return TYPE_PIC
        }
    }

    /**
     * Every branch inflates the same layout, so the view type changes only what onBindViewHolder
     * shows and how wide the span lookup makes the card.
     */
    override fun onCreateViewHolder(parrent: ViewGroup, position: Int): HouseViewHolder {
        val itemView: View
        when (getItemViewType(position)) {
            TYPE_PIC -> {
                itemView = LayoutInflater.from(context).inflate(R.layout.house_card_image_wrap, parrent, false)
            }
            TYPE_NEWS -> {
                itemView = LayoutInflater.from(context).inflate(R.layout.house_card_image_wrap, parrent, false)
            }
            else -> {
                itemView = LayoutInflater.from(context).inflate(R.layout.house_card_image_wrap, parrent, false)
            }
        }
        return HouseViewHolder(itemView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.getLayoutManager()
        // The span lookup is set only for a GridLayoutManager; TYPE_PIC takes one span, while
        // TYPE_NEWS and any other type take two.
        if (layoutManager is GridLayoutManager) {
            val gridManager = layoutManager as GridLayoutManager
            gridManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (getItemViewType(position)) {
                        TYPE_PIC -> return 1
                        TYPE_NEWS -> return 2
                    }
                    return 2
                }
            })
        }
    }

    /**
     * Looks up each child view once per holder, so binding reuses these references instead of
     * searching the view tree.
     */
    class HouseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ViewGroup = itemView.findViewById(R.id.container)
        val couponTag: ImageView = itemView.findViewById(R.id.coupon_tag)
        val coverView: ImageView = itemView.findViewById(R.id.cover)
        val nameView: TextView = itemView.findViewById(R.id.name)
        val priceView: TextView = itemView.findViewById(R.id.price)
        val priceSmallView: TextView = itemView.findViewById(R.id.price_small)
        val newsView1: TextView = itemView.findViewById(R.id.news1)
        val newsView2: TextView = itemView.findViewById(R.id.news2)
        val newsGroupOne: Group = itemView.findViewById(R.id.news_group1)
        val newsGroupTwo: Group = itemView.findViewById(R.id.news_group2)

        private val spacer: Space = itemView.findViewById(R.id.spacer)
    }
}
