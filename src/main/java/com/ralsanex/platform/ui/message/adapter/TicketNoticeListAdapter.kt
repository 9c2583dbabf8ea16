/*
 * Renders TicketNoticeItem rows for a quick list adapter: each row shows a formatted time and the
 * notice content, and taps on the content are forwarded to the analytics agent.
 */
package com.ralsanex.platform.ui.message.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.message.model.TicketNoticeItem
import com.ralsanex.platform.util.DateUtils

class TicketNoticeListAdapter(layoutResId: Int): BaseQuickAdapter<TicketNoticeItem, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: TicketNoticeItem?) {
        val tvTime = holder.getView<TextView>(R.id.tv_notice_time)
        val tvContent = holder.getView<TextView>(R.id.tv_notice_content)
        // A null item or an empty ctime yields an empty label, so the date formatter is only
        // called with a non-empty time.
        tvTime.text = if (item?.ctime.isNullOrEmpty()) "" else DateUtils.formatShortTime(item?.ctime)
        tvContent.text = item?.content
        tvContent.setOnClickListener { AnalyticsAgent.trackViewOnClick(it) }
    }

}
