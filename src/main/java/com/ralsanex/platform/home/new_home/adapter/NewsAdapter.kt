/*
 * Binds the home-page recommended feed of ContentItem rows. init maps sixteen feed types onto a
 * smaller set of shared layouts. convert gives text rows from four sources to bindNewsText; the
 * other listed types match branches that set nothing. bindNewsText fills the title and time, then
 * bindTagView decides which of the author and district labels to show and what they open, keyed on
 * the item's type name string. Row and tag clicks go through openUrl, which routes the link and
 * sends a newClick event with the city and the item's id and title.
 */
package com.ralsanex.platform.home.new_home.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.home.bean2.ContentItem
import com.ralsanex.platform.home.bean2.FeedType
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent

class NewsAdapter(private val context: Context, private val items: MutableList<ContentItem>?) : BaseMultiItemQuickAdapter<ContentItem, BaseViewHolder>(items) {

    init {
        addItemType(FeedType.NewNewsPic.typeID, R.layout.layout_new_news_pic)
        addItemType(FeedType.NewNewsText.typeID, R.layout.layout_new_news_text)
        addItemType(FeedType.NewNewsPic3.typeID, R.layout.layout_new_news_pic3)
        addItemType(FeedType.PublishPic.typeID, R.layout.layout_new_news_pic)
        addItemType(FeedType.PublishText.typeID, R.layout.layout_new_news_text)
        addItemType(FeedType.AccountPic.typeID, R.layout.layout_new_news_pic)
        addItemType(FeedType.AccountText.typeID, R.layout.layout_new_news_text)
        addItemType(FeedType.AccountPic3.typeID, R.layout.layout_new_news_pic3)
        addItemType(FeedType.HouseInformationPic.typeID, R.layout.layout_new_news_pic)
        addItemType(FeedType.HouseInformationText.typeID, R.layout.layout_new_news_text)
        addItemType(FeedType.House.typeID, R.layout.layout_new_news_pic)
        addItemType(FeedType.Topic.typeID, R.layout.layout_new_topic)
        addItemType(FeedType.Morning.typeID, R.layout.layout_new_morning_paper_item)
        addItemType(FeedType.Video.typeID, R.layout.layout_new_news_pic1)
        addItemType(FeedType.MoreText.typeID, R.layout.header_loading)
        addItemType(FeedType.Empty.typeID, R.layout.layout_empty)
    }

    override fun convert(helper: BaseViewHolder, item: ContentItem?) {
        val itemViewType = helper.itemViewType
        // View types are compared by typeID here, while bindTagView compares the item's type
        // string with typeName, so the two choices are made independently. Empty has no branch and
        // is left unbound.
        when {
            itemViewType == FeedType.NewNewsText.typeID || itemViewType == FeedType.PublishText.typeID || itemViewType == FeedType.AccountText.typeID ||
                    itemViewType == FeedType.HouseInformationText.typeID -> bindNewsText(helper, item)
            itemViewType == FeedType.NewNewsPic.typeID || itemViewType == FeedType.PublishPic.typeID || itemViewType == FeedType.AccountPic.typeID
                    || itemViewType == FeedType.House.typeID || itemViewType == FeedType.HouseInformationPic.typeID -> {
            }
            itemViewType == FeedType.NewNewsPic3.typeID || itemViewType == FeedType.AccountPic3.typeID -> {
            }
            itemViewType == FeedType.Topic.typeID -> {
            }
            itemViewType == FeedType.Morning.typeID -> {
            }
            itemViewType == FeedType.Video.typeID -> {
            }
            itemViewType == FeedType.MoreText.typeID -> {
            }
        }
    }

    private fun bindNewsText(helper: BaseViewHolder, item: ContentItem?) {
        // A null item returns early, leaving the recycled view as it was and adding no click
        // listener.
        if (item == null) {
            return
        }
        val title = helper.getView<TextView>(R.id.title)
        title.text = item.title?.trim() ?: ""
        val content = helper.getView<TextView>(R.id.content)
        // The content field is hidden on every bind, because text rows here never show it.
        content.visibility = View.GONE
        val source = helper.getView<TextView>(R.id.time)
        // An empty or null time shows as an empty string, so a recycled row does not keep the
        // previous item's time.
        if (!item.time.isNullOrEmpty()) {
            source.text = item.time
        } else {
            source.text = ""
        }
        // bindTagView only matches pic type names. A text row whose type string matches none of
        // them ends with both labels hidden.
        bindTagView(helper, item)
        helper.itemView?.setOnClickListener { v ->
            AnalyticsAgent.trackClick(v)
            openUrl(item.url, item)
        }
    }

    /**
     * The item is passed through only so the click event can report its id and title. A null or
     * empty url returns before routing and reporting. No caller passes newsid or newsName, so
     * every routed click sends newClick.
     */
    private fun openUrl(url: String?, item: ContentItem?, newsid: String = "", newsName: String = "") {
        if (url.isNullOrEmpty()) return

        UrlRouter.openLink(mContext, url)
        // the click event is only reported when no news data is passed
        if (newsid.isEmpty() && newsName.isEmpty()) {
            EventTracker.trackEvent(NewsClickEvent(item, HomeFragment::class.java))
        }
    }

    /**
     * getExpandJson writes the city code and source on each call, and adds newID and newname only
     * when an item was supplied. With a null item the event carries just the city and source.
     */
    private class NewsClickEvent internal constructor(private val newsItem: ContentItem?, rootClazz: Class<HomeFragment>) : BaseEvent(rootClazz) {

        override fun getEventName(): String {
            return "newClick"
        }

        override fun getExpandJson(): String {
            expandMap.put("cityname", LocationConfig.currentCityCode)
            expandMap.put("newsource", "首页为你推荐")
            newsItem?.let {
                expandMap.put("newID", it.newsid)
                expandMap.put("newname", it.title)
            }
            return ResourceUtils.toJsonStr(getExpandMap())
        }
    }

    // tag view显示，处理点击等
    private fun bindTagView(holder: BaseViewHolder, item: ContentItem) {
        // Both labels are hidden first so that views recycled from another type start hidden. Each
        // branch then reveals only what its type needs.
        var title = holder.getView<TextView>(R.id.author)
        var tvName = holder.getView<TextView>(R.id.district)
        tvName.visibility = View.GONE
        title.visibility = View.GONE

        if (FeedType.PublishPic.typeName == item.type) {
            tvName.visibility = View.GONE
            title.visibility = View.GONE
        } else if (FeedType.NewNewsPic.typeName == item.type) {
            title.text = item.tag_title
            title.visibility = if (!TextUtils.isEmpty(item.tag_title)) View.VISIBLE else View.GONE
            // Plain news tags are shown but not clickable, and the listener is cleared so that a
            // recycled view does not keep an earlier account link.
            title.setOnClickListener(null)
        } else if (FeedType.AccountPic.typeName == item.type) {
            title.text = item.tag_title
            title.visibility = if (!TextUtils.isEmpty(item.tag_title)) View.VISIBLE else View.GONE
            // The account link is trimmed before use. A blank or whitespace-only ljh_url leaves
            // the tag visible but with its click listener removed.
            val url = item.ljh_url?.trim() ?: ""
            if (url.isNotEmpty()) {
                title.setOnClickListener { v ->
                    AnalyticsAgent.trackClick(v)
                    openUrl(url, item)
                }
            } else {
                title.setOnClickListener(null)
            }
        } else if (FeedType.HouseInformationPic.typeName == item.type) {
            // When house_info is null, this branch leaves the district label hidden from the reset
            // above and sets no new listener.
            if (item.house_info != null) {
                tvName.text = item.house_info.name
                tvName.visibility = if (!TextUtils.isEmpty(item.house_info.name)) View.VISIBLE else View.GONE
                tvName.setOnClickListener { v ->
                    AnalyticsAgent.trackClick(v)
                    // 楼盘介绍
                    val intent = Intent()
                    // The building page is opened with the item's hid and city extras, the same
                    // pair that the House branch below sends.
                    intent.putExtra("hid", item.hid)
                    intent.putExtra("city", item.city)
                    BuildingInformationActivity.launch(mContext, intent)
                }
            }
        } else if (FeedType.House.typeName == item.type) {
            tvName.text = item.name
            tvName.visibility = if (!TextUtils.isEmpty(item.name)) View.VISIBLE else View.GONE
            tvName.setOnClickListener { v ->
                AnalyticsAgent.trackClick(v)
                // 该条取的是楼盘的信息要打开楼盘详情页
                val intent = Intent()
                intent.putExtra("hid", item.hid)
                intent.putExtra("city", item.city)
                BuildingInformationActivity.launch(mContext, intent)
            }
        }
    }
}
