/*
 * Binds a home-page list of hotspot news items, choosing a binder from each row's view type. Each
 * binder fills the title, date, image and author or district labels, then sets a row click. The
 * click records the tap, opens the item url and sends a HotspotClick event. After any row is
 * bound, and only when reportImpression is true, the item's impression urls are pinged through
 * ImpressionTracker. Morning-news types reuse the plain news layouts, and Empty rows get a layout
 * but no binding.
 */
package com.ralsanex.platform.home.new_home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.home.bean2.NewsItem2
import com.ralsanex.platform.home.bean2.NewsType
import com.ralsanex.platform.housecircle.bean.Type
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader

class HotAdapter(private var reportImpression: Boolean, private val context: Context, private val items: MutableList<NewsItem2>?) : BaseMultiItemQuickAdapter<NewsItem2, BaseViewHolder>(items) {

    /**
     * Pic and text types share layouts with their morning variants, so convert must branch on view
     * type, since the layout alone cannot tell them apart.
     */
    init {
        addItemType(NewsType.Morning_Paper.typeID, R.layout.layout_new_morning_paper_item)
        addItemType(NewsType.MorningNewsPic.typeID, R.layout.layout_new_news_pic)
        addItemType(NewsType.MorningNewsText.typeID, R.layout.layout_new_news_text)
        addItemType(NewsType.NewsPic.typeID, R.layout.layout_new_news_pic)
        addItemType(NewsType.NewsText.typeID, R.layout.layout_new_news_text)
        addItemType(NewsType.Empty.typeID, R.layout.layout_empty)
    }

    override fun convert(helper: BaseViewHolder, item: NewsItem2?) {
        val itemViewType = helper.itemViewType
        when {
            // Empty and any other unmatched type skip binding, but the impression step below still
            // runs for them.
            itemViewType == NewsType.NewsPic.typeID || itemViewType == NewsType.MorningNewsPic.typeID ->
                bindNewsPic(helper, item)

            itemViewType == NewsType.MorningNewsText.typeID || itemViewType == NewsType.NewsText.typeID ->
                bindNewsText(helper, item)

            itemViewType == NewsType.Morning_Paper.typeID ->
                bindMorningPaper(helper, item)
        }
        // Impressions are sent on every bind, not once per item, so a row that is scrolled away
        // and rebound pings its urls again.
        if (!reportImpression) return

        if (item != null) {
            // The two impression urls are checked separately: an item carrying both sends two
            // pings, and a null or empty url is skipped.
            if (!item.imp_url.isNullOrEmpty()) {
                ImpressionTracker.track(item.imp_url, null)
            }

            if (!item.imp_url_leju.isNullOrEmpty()) {
                ImpressionTracker.track(item.imp_url_leju, null)
            }
        }
    }

    private fun bindMorningPaper(holder: BaseViewHolder, item: NewsItem2?) {
        if (item != null) {
            val title = holder.getView<TextView>(R.id.title)
            title.setText(item.title?.trim() ?: "")
            val date = holder.getView<TextView>(R.id.time)
            date.text = item.date?.trim() ?: ""
            val pic = holder.getView<ImageView>(R.id.pic)
            // The image is loaded with the base adapter's mContext rather than the context passed
            // to the constructor.
            ImageLoader.getInstance().loadImageWithTransform(mContext, pic, item.pic, R.drawable.bg_image_high_radius)
            // The listener is replaced on every bind, so a recycled row always opens the url of
            // the item it currently shows.
            holder.itemView?.setOnClickListener { v ->
                AnalyticsAgent.trackClick(v)
                openUrl(item.url)
            }
        }
    }


    private fun bindNewsText(holder: BaseViewHolder, item: NewsItem2?) {
        if (item != null) {
            val title = holder.getView<TextView>(R.id.title)
            title.setText(item.title?.trim() ?: "")
            val content = holder.getView<TextView>(R.id.content)
            // The shared text layout has a content field this list does not use, so it is cleared
            // and hidden on each bind.
            content.setText("")
            content.setVisibility(View.GONE)
            val source = holder.getView<TextView>(R.id.time)
            source.text = if (!item.date.isNullOrEmpty()) item.date else ""
            val tvName = holder.getView<TextView>(R.id.district)
            val tvAuthor = holder.getView<TextView>(R.id.author)
            // House-information rows show the district label and put the title in it, hiding the
            // author; every other type shows the author instead. Setting both visibilities each
            // time keeps a recycled row from keeping the previous item's choice.
            if (Type.HOUSE_INFORMATION.type == item.type) {
                tvName.visibility = View.VISIBLE
                tvAuthor.visibility = View.GONE
                tvName.text = item.title
            } else {
                tvName.visibility = View.GONE
                tvAuthor.visibility = View.VISIBLE
                tvAuthor.text = item.author
            }
            holder.itemView?.setOnClickListener { v ->
                AnalyticsAgent.trackClick(v)
                openUrl(item.url)
            }
        }
    }

    private fun bindNewsPic(holder: BaseViewHolder, item: NewsItem2?) {
        if (item != null) {
            val pic = holder.getView<ImageView>(R.id.pic)
            val title = holder.getView<TextView>(R.id.title)
            title.setText(item.title?.trim() ?: "")
            ImageLoader.getInstance().loadImageWithTransform(mContext, pic, item.pic, R.drawable.bg_image_high_radius)
            val source = holder.getView<TextView>(R.id.time)
            source.text = if (!item.date.isNullOrEmpty()) item.date else ""
            val tvName = holder.getView<TextView>(R.id.district)
            val tvAuthor = holder.getView<TextView>(R.id.author)
            if (Type.HOUSE_INFORMATION.type == item.type) {
                tvName.visibility = View.VISIBLE
                tvAuthor.visibility = View.GONE
                tvName.text = item.title
            } else {
                tvName.visibility = View.GONE
                tvAuthor.visibility = View.VISIBLE
                tvAuthor.text = item.author
            }
            holder.itemView?.setOnClickListener { v ->
                AnalyticsAgent.trackClick(v)
                openUrl(item.url)
            }
        }
    }

    /**
     * A null or empty url returns before routing or tracking. Every caller here passes only the
     * url, so newsid and newsName stay empty and each opened link also sends a HotspotClick event.
     */
    private fun openUrl(url: String?, newsid: String = "", newsName: String = "") {
        if (url.isNullOrEmpty()) return

        UrlRouter.openLink(mContext, url)
        // the click event is only reported when no news data is passed
        if (newsid.isEmpty() && newsName.isEmpty()) {
            EventTracker.trackEvent(HotspotClickEvent(HomeFragment::class.java))
        }
    }

    /**
     * The expand fields are constant strings, so every hotspot click reports the same extra data
     * under the HotspotClick name.
     */
    private class HotspotClickEvent internal constructor(rootClazz: Class<HomeFragment>) : BaseEvent(rootClazz) {
        override fun getEventName(): String {
            return "HotspotClick"
        }

        override fun getExpandJson(): String {
            expandMap.put("newID", "暂时没有id数据")
            expandMap.put("loc", "点击位置-暂时无法确定")
            expandMap.put("newsource", "首页热点区域")
            return ResourceUtils.toJsonStr(getExpandMap())
        }
    }
}
