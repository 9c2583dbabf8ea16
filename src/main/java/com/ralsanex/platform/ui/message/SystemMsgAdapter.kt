/*
 * Binds each system notice to a list row: formatted time, title and content, plus a tap handler on
 * the row container. The handler records the click with the analytics agent and, when the notice
 * has a redirect, opens WebViewActivity with that redirect passed as the "url" extra. The adapter
 * holds no state of its own beyond the list it is given.
 */
package com.ralsanex.platform.ui.message

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.dradafen.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.ui.message.model.NoticeModel
import com.ralsanex.platform.util.DateUtils

class SystemMsgAdapter(mData: MutableList<NoticeModel.NoticeData>)
    : BaseQuickAdapter<NoticeModel.NoticeData, BaseViewHolder>(R.layout.list_item_system_msg, mData) {

    /**
     * A null item leaves the row's views as they were, which on a recycled row means the previous
     * item's text and click listener stay in place.
     */
    override fun convert(helper: BaseViewHolder, data: NoticeModel.NoticeData?) {

        val mTime = helper?.getView<TextView>(R.id.tv_time)
        val mTitle = helper?.getView<TextView>(R.id.tv_title)
        val mContent = helper?.getView<TextView>(R.id.tv_content)
        val mRootView: ViewGroup? = helper?.getView<ConstraintLayout>(R.id.cl_container)
        if (data != null) {
            // INVISIBLE rather than GONE keeps the time view's space, so rows with and without a
            // time keep the same layout.
            if (!TextUtils.isEmpty(data.ctime)) {
                mTime?.visibility = View.VISIBLE
                mTime?.text = DateUtils.formatTimestampString(data.ctime, "yyyy-MM-dd HH:mm")
            } else {
                mTime?.visibility = View.INVISIBLE
            }
            // A null title is shown as an empty string rather than passed to the view.
            mTitle?.text = data.title ?: ""
            mContent?.text = data.content

            // The listener captures this row's data, so rebinding a recycled row replaces it with
            // one for the new item.
            mRootView?.setOnClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                // The click is tracked before this check, so taps on notices without a redirect
                // are still recorded.
                if (TextUtils.isEmpty(data.redirect)) {
                    return@setOnClickListener
                }
                // The redirect is put on a throwaway Intent and copied into the real one through
                // putExtras, so the web page receives it under the "url" key.
                val bundle = Intent()
                        .putExtra("url", data.redirect)
                val intent = Intent(mContext, WebViewActivity::class.java)
                bundle?.let { intent.putExtras(bundle) }
                mContext.startActivity(intent)
            }
        }
    }
}
