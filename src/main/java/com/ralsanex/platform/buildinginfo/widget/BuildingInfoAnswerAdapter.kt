/*
 * Shows question rows with a title, optional content with an icon, and an answer count, and
 * reports taps on those three views to the event listener passed in. Each tap passes the view id
 * that identifies the clicked part, a fixed 0, and the bound item, so one listener can branch by
 * id. Visibility is set on every bind, because holders are reused between items with and without
 * content or answers.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.detail.ClickListener

class BuildingInfoAnswerAdapter(var event: ClickListener<BuildingInfoSide.AskList?>) :
    RecyclerView.Adapter<BuildingInfoAnswerAdapter.AnswerViewHolder>() {
    /**
     * Replacing the list does not notify the adapter; the caller must trigger the refresh.
     */
    var items: List<BuildingInfoSide.AskList> = emptyList()

    private lateinit var mContext: Context

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val item = items[position]
        item?.run {
            holder.titleView.text = title ?: ""
            // the position argument keeps its default value
            holder.titleView.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                // This id is the same one the holder uses to find titleView, so the receiver can
                // match it against that view id.
                event.onClick(2131301341, 0, this)
            }
            // Views hidden here are shown again when a recycled holder binds an item with content.
            if (TextUtils.isEmpty(content)) {
                // The count visibility set here is overwritten by the answer_count check below,
                // which alone decides it.
                holder.countView.visibility = View.GONE
                holder.iconView.visibility = View.GONE
                holder.contentView.visibility = View.GONE
            } else {
                holder.iconView.visibility = View.VISIBLE
                holder.contentView.visibility = View.VISIBLE
            }
            holder.contentView.text = content ?: ""
            holder.contentView.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                event.onClick(2131301331, 0, this)
            }
            holder.countView.visibility =
                if (!TextUtils.isEmpty(answer_count) && "0" != answer_count) View.VISIBLE else View.GONE
            // A null count becomes an empty string, so the text is still set even when the view is
            // hidden.
            holder.countView.text = String.format("%1s个回答", answer_count ?: "")
            holder.countView.setOnClickListener {
                AnalyticsAgent.trackViewClick(it)
                event.onClick(R.id.tv_count, 0, this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.buildinginfo_answer_item, parent, false)
        return AnswerViewHolder(view)
    }

    class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The ids for title and content match the first argument passed to event.onClick for the
         * same views.
         */
        var titleView = view.findViewById<TextView>(2131301341)
        var contentView = view.findViewById<TextView>(2131301331)
        var iconView = view.findViewById<ImageView>(2131298472)
        var countView = view.findViewById<TextView>(R.id.tv_count)
    }
}
