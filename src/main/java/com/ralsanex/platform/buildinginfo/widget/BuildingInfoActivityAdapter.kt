/*
 * Binds a list of SortCouponData entries into rows showing a title, a time text and a two-line
 * action button whose label, selected state and click behaviour depend on activity_status.
 * onCreateViewHolder captures the parent's context in mContext, and every click handler set during
 * binding later reads it. Status "1" opens a subscribe dialog, while "2" and "3" open a target
 * built from appid, path and url. Any other status keeps the defaults reset at the start of each
 * bind, with no click action.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic

class BuildingInfoActivityAdapter : RecyclerView.Adapter<BuildingInfoActivityAdapter.ActivityViewHolder>() {
    /**
     * Assigning a new list does not refresh the view by itself; the caller must also notify the
     * adapter.
     */
    var items: List<BuildingInfoBasic.SortCouponData> = emptyList()

    /**
     * Set in onCreateViewHolder, so reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title
        holder.timeView.text = item.time_display
        //默认为提醒我
        holder.actionView.text = "开始\n提醒我"
        holder.actionView.isSelected = false
        // Holders are recycled, so clearing the listener stops a row with an unknown status from
        // keeping the previous item's click action.
        holder.actionView.setOnClickListener(null)
        when (item.activity_status) {
            "1" -> {
                holder.actionView.text = "开始\n提醒我"
                holder.actionView.isSelected = false
                holder.actionView.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    // Both hid and city must be non-empty, otherwise the click is only tracked and
                    // nothing opens.
                    if (!TextUtils.isEmpty(item.hid) && !TextUtils.isEmpty(item.city)) {
                        // The dialog needs an Activity; if the captured context is not one, the
                        // click does nothing beyond tracking.
                        val act = (mContext as? Activity)
                        if (act != null) {
                            val cityCode: String = item.city ?: ""
                            val hid = item.hid ?: ""
                            // Null city, hid and id reach the helper as empty strings; the fifth
                            // argument is always "2" from this row.
                            SubtitleSubscribeDialogHelper.showSubscribeDialog(
                                act,
                                cityCode,
                                hid,
                                "填写联系方式，及时获取最新开盘选房信息，优质好房不容错过",
                                "2",
                                item?.id ?: ""
                            )
                        }
                    }
                }
            }
            "2" -> {
                holder.actionView.text = "立即\n抢购"
                holder.actionView.isSelected = false
                holder.actionView.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    SubtitleSubscribeDialogHelper.openTarget(mContext, item.appid, item.path, item.url)
                }
            }
            "3" -> {
                holder.actionView.text = "活动\n结束"
                // Only status "3" leaves the button selected; the reset at the top of the bind
                // clears it when the holder is reused for another status.
                holder.actionView.isSelected = true
                holder.actionView.setOnClickListener {
                    AnalyticsAgent.trackViewClick(it)
                    SubtitleSubscribeDialogHelper.openTarget(mContext, item.appid, item.path, item.url)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // Keeps the context for the click handlers; each new holder overwrites it with the same
        // parent's context.
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(2131493146, parent, false)
        return ActivityViewHolder(view)
    }

    class ActivityViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val titleView = mView.findViewById<TextView>(R.id.tv_title)
        val timeView = mView.findViewById<TextView>(R.id.tv_time)
        val actionView = mView.findViewById<TextView>(R.id.tv_action)
    }
}
