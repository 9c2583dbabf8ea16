/*
 * Binds Notice items to item_notice rows. getItemViewType turns each item's itemType string into a
 * code from 0 to 3, and convert branches on that code to fill the avatar, time, title and content
 * for system notices, helper messages, house messages and ticket notices. It also sets the row's
 * click action: open a link through UrlRouter, or for tickets start TicketNoticeListActivity
 * carrying the whole item. Every type shares one layout, so each branch must set every field it
 * shows, and an unknown type leaves the recycled row unchanged.
 */
package com.ralsanex.platform.ui.message

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.message.model.SysNoticeModel.Notice
import com.ralsanex.platform.util.DateUtils
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.view.BadgeStringView
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2

/**
 * @description 通知 item 适配器
 */
class NoticeAdapter : BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_notice) {
    /**
     * Holds the badge of whichever row was bound last; each convert call overwrites it, so it is
     * only meaningful within that call.
     */
    private var badgeView: BadgeStringView? = null

    override fun convert(helper: BaseViewHolder, item: Notice?) {
        val nodeAvatar = helper.getView(R.id.iv_avatar) as ImageView
        val nodeTime = helper.getView(R.id.tv_time) as TextView
        val nodeTitle = helper.getView(R.id.tv_title) as TextView
        val nodeContent = helper.getView(R.id.tv_content) as TextView
        badgeView = helper.getView(R.id.bsv_unread_count)
        val nodeLoot = helper.getView(R.id.cl_container) as ConstraintLayout
        // Views are looked up before this check; a null item leaves the row showing what it showed
        // before.
        if (item == null) return

        // The code comes from the row's current layoutPosition; for example, itemType "helper"
        // gives 1 and takes the helper branch.
        when (getItemViewType(helper.layoutPosition)) {
            0 -> {  // 系统消息
                nodeAvatar.setImageResource(R.drawable.ic_system_msg)
                if (!TextUtils.isEmpty(item.ctime)) {
                    nodeTime.visibility = View.VISIBLE
                    // Shown in month-day hour:minute form; an empty ctime hides the time with
                    // INVISIBLE, which keeps its space.
                    nodeTime.text = DateUtils.formatTimestampString(item.ctime, "MM-dd HH:mm")
                } else {
                    nodeTime.visibility = View.INVISIBLE
                }
                nodeTitle.text = item.title ?: ""
                nodeContent.text = item.content
                nodeLoot.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    if (!TextUtils.isEmpty(item.link)) {

                        UrlRouter.openLinkWithTitle(mContext, item.link, false)
                    }
                    // Both events are logged on every click, whether or not a link was opened.
                    EventTracker.trackEvent(NoticeFragment::class.java, "app_mf_informlist_Click",
                        hashMapOf("sessionid" to "", "page" to "通知列表"))
                    EventTracker.trackEvent(NoticeFragment::class.java, "app_mf_informdetail_Click",
                        hashMapOf("page" to "通知内容"))
                }

            }
            1 -> { // 小助手
                nodeAvatar.setImageResource(R.drawable.ic_helper)
                if (!TextUtils.isEmpty(item.helperTime)) {
                    nodeTime.visibility = View.VISIBLE
                    nodeTime.text = item.helperTime
                } else {
                    nodeTime.visibility = View.INVISIBLE
                }
                nodeTitle.text = item.helperTitle ?: ""
                nodeContent.text = item.helperMsg ?: ""
                // Loads helperImg over the icon set above, with ic_helper as the placeholder.
                ImageLoader.getInstance().loadImageWithTransform(mContext, nodeAvatar, item.helperImg, R.drawable.ic_helper
                )
                nodeLoot.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    if (!TextUtils.isEmpty(item.redirect)) {
                        UrlRouter.openLinkWithTitle(mContext, item.redirect, false)
                    }
                }

            }
            2 -> {  // 楼盘
                ImageLoader.getInstance().loadImageWithTransform(mContext, nodeAvatar,
                    StringUtils2.buildSizedImageUrl(item.houseImg, "240", "240"), R.drawable.ic_default)
                if (!TextUtils.isEmpty(item.houseName)) {
                    // Visibility is set in both directions because a recycled row may have had its
                    // title hidden by an earlier house item.
                    nodeTitle.visibility = View.VISIBLE
                    nodeTitle.text = item.houseName ?: ""
                } else {
                    nodeTitle.visibility = View.INVISIBLE
                    nodeTime.text = ""
                }

                nodeContent.text = item.newMsg ?: ""
                // formatTime is written for every house row, and is empty when null.
                nodeTime.text = item.formatTime ?: ""
                nodeLoot.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    if (!TextUtils.isEmpty(item.houseMsgUrlTouch)) {
                        UrlRouter.openLinkWithTitle(mContext, item.houseMsgUrlTouch, false)
                    }
                }

            }
            3 -> {  //工单
                // The badge is hidden when unreadNum is null, empty or "0"; for example, "5" shows
                // a badge reading "5".
                if (item.unreadNum.isNullOrEmpty() || "0" == item.unreadNum) {
                    badgeView?.visibility = View.INVISIBLE

                } else {
                    badgeView?.visibility = View.VISIBLE
                    badgeView?.setBadgeString(item.unreadNum)
                }
                nodeAvatar.setImageResource(R.drawable.ic_ticket_notice)
                if (!TextUtils.isEmpty(item.ctime)) {
                    nodeTime.visibility = View.VISIBLE
                    // Ticket times use formatShortTime rather than the month-day pattern used for
                    // system notices.
                    nodeTime.text = DateUtils.formatShortTime(item.ctime)
                } else {
                    nodeTime.visibility = View.INVISIBLE
                }
                nodeTitle.text = item.title?: ""
                nodeContent.text = item.content ?: ""

                nodeLoot.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    mContext.startActivity(Intent().apply {
                        setClass(mContext, TicketNoticeListActivity::class.java)
                        // Passing the whole Notice as an extra compiles only if Notice is
                        // Parcelable or Serializable.
                        putExtra("noticeModel", item)
                    })
                }
            }
            else -> {

            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns -1 for empty data or an out-of-range position, which convert treats as an
        // unknown type and skips.
        return if (mData.isNullOrEmpty() || position < 0 || position >= mData.size) {
            -1
        } else {
            // The match is exact and case-sensitive: "house_message" gives 2, and any other string
            // gives -1.
            when (mData[position].itemType) {
                "system_unread" -> {
                    0
                }
                "helper" -> {
                    1
                }
                "house_message" -> {
                    2
                }
                "ticket_notice" -> {
                    3
                }
                else -> {
                    -1
                }
            }
        }

    }
}
