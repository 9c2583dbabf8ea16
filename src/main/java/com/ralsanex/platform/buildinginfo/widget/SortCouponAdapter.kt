/*
 * Lists building coupon activities in a RecyclerView, one row per SortCouponData, with a title, a
 * time and an action button. The button's label, selection and click depend on activity_status.
 * onCreateViewHolder stores the parent's context in mContext, which the click handlers later use
 * to open a subscribe dialog or a target page through SubtitleSubscribeDialogHelper. setItems
 * replaces the list without notifying the adapter.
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
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic

class SortCouponAdapter : RecyclerView.Adapter<SortCouponAdapter.SortCouponViewHolder?>() {
    /**
     * Set in onCreateViewHolder; the status "1" click shows its dialog only when this context is
     * an Activity.
     */
    lateinit var mContext: Context
    private var items: List<BuildingInfoBasic.SortCouponData?> = emptyList()

    class SortCouponViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val titleView: TextView
        val timeView: TextView
        val actionView: TextView

        init {
            actionView = mView.findViewById(2131301381)
            timeView = mView.findViewById(2131302260)
            titleView = mView.findViewById(2131302354)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortCouponViewHolder {
        mContext = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(2131493146, parent, false)
        return SortCouponViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SortCouponViewHolder, position: Int) {
        val item = items[position]
        // Null entries clear the views, so a recycled holder shows nothing from an earlier item.
        if (item == null) {
            holder.titleView.text = ""
            holder.timeView.text = ""
            holder.actionView.text = ""
            holder.actionView.isSelected = false
            holder.actionView.setOnClickListener(null)
            return
        }

        holder.titleView.text = item.title ?: ""
        
        // An empty time_display clears the time text.
        if (!TextUtils.isEmpty(item.time_display)) {
            // Formatting with "%s" yields the time_display text unchanged.
            holder.timeView.text = String.format("%s", item.time_display)
        } else {
            holder.timeView.text = ""
        }

        // Default label for statuses outside 1 to 3; such rows have no listener and are not
        // selected.
        holder.actionView.text = "开始\n提醒我"
        holder.actionView.isSelected = false
        holder.actionView.setOnClickListener(null)

        // Status "1" asks the user to subscribe, while "2" and "3" open the activity's target; "3"
        // is also selected, marking the activity as ended.
        when (item.activity_status) {
            "1" -> {
                holder.actionView.text = "开始\n提醒我"
                holder.actionView.isSelected = false
                holder.actionView.setOnClickListener { v ->
                    AnalyticsAgent.trackViewOnClick(v)
                    // The dialog opens only when hid and city are both non-empty and mContext is
                    // an Activity; otherwise the click is only tracked. A null id is sent as an
                    // empty activity id.
                    if (!TextUtils.isEmpty(item.hid) && !TextUtils.isEmpty(item.city)) {
                        val cityCode = item.city ?: ""
                        val hid = item.hid ?: ""
                        val activityId = item.id ?: ""
                        val dialogContext = mContext as? Activity
                        dialogContext?.let {
                            // Passes sub_type "3" and a subtitle specific to this list, unlike
                            // SubscribeDialogHelper's fixed values.
                            SubtitleSubscribeDialogHelper.showSubscribeDialog(
                                it,
                                cityCode,
                                hid,
                                "填写联系方式，及时获取最新选车位信息，数量有限，抢先锁定",
                                "3",
                                activityId
                            )
                        }
                    }
                }
            }

            "2" -> {
                holder.actionView.text = "立即\n抢购"
                holder.actionView.isSelected = false
                holder.actionView.setOnClickListener { v ->
                    AnalyticsAgent.trackViewOnClick(v)
                    // openTarget prefers a mini program when appid is set and falls back to a web
                    // view for url.
                    SubtitleSubscribeDialogHelper.openTarget(mContext, item.appid, item.path, item.url)
                }
            }

            "3" -> {
                holder.actionView.text = "活动\n结束"
                holder.actionView.isSelected = true
                holder.actionView.setOnClickListener { v ->
                    AnalyticsAgent.trackViewOnClick(v)
                    SubtitleSubscribeDialogHelper.openTarget(mContext, item.appid, item.path, item.url)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Does not notify the adapter; the caller must do so for the rows to change.
     */
    fun setItems(items: List<BuildingInfoBasic.SortCouponData?>) {
        this.items = items
    }
}
