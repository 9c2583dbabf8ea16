/*
 * Binds news items into list rows. Each row shows the cover image center-cropped through
 * ImageLoader, plus the title, the type name and the creation time. Tapping a row opens the item's
 * url in WebViewActivity.
 */
package com.ralsanex.platform.live.ui.adapter

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.ui.live.model.NewsItem
import com.ralsanex.platform.view.BezelImageView
import com.platform.lib.glide.ImageLoader

class LiveHouseNewsAdapter(layoutResId: Int, data: List<NewsItem>?) :
    BaseQuickAdapter<NewsItem, BaseViewHolder>(layoutResId,data) {

    override fun convert(helper: BaseViewHolder, item: NewsItem?) {
        val root=helper.getView<LinearLayout>(R.id.lin_live_news_root)
        val image=helper.getView<BezelImageView>(R.id.iv_news_cover)
        val title=helper.getView<TextView>(R.id.tv_news_title)
        val sub=helper.getView<TextView>(R.id.tv_news_source)
        // The tv_news_time view receives createtime.
        val action=helper.getView<TextView>(R.id.tv_news_time)
        // A null item leaves the row's views as they were. The root listener is replaced on every
        // bind, so a recycled row opens the current item's url.
        item?.let {
            ImageLoader.getInstance().loadCenterCrop(mContext,image,it.cover)
            title.text=it.title
            sub.text=it.type_name
            action.text=it.createtime
            root.setOnClickListener { view ->
                AnalyticsAgent.onViewClicked(view)
                val intent = Intent()
                intent.setClass(mContext, WebViewActivity::class.java)
                intent.putExtra("url", it.url)
                mContext.startActivity(intent)
            }
        }
    }
}
