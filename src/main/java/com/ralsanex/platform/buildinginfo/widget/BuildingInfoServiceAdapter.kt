/*
 * Renders SortCouponData entries as service rows with a title and a description in a fixed bold
 * red style. Each row also has a fixed icon and a fixed action label. Tapping the action opens the
 * item's target through appid, path and url, using the context captured when the holder was
 * created.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.dradafen.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic

class BuildingInfoServiceAdapter : RecyclerView.Adapter<BuildingInfoServiceAdapter.ServiceViewHolder>() {
    /**
     * Assigning a new list does not refresh the view; the caller must notify the adapter.
     */
    var items: List<BuildingInfoBasic.SortCouponData> = emptyList()

    lateinit var mContext: Context

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.title
        holder.descView.text = item.desc
        // Colour, typeface, icon and label are the same for every row; only title, desc and the
        // click target come from the item.
        holder.descView.setTextColor(Color.parseColor("#EF341B"))
        holder.descView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        holder.iconView.setImageResource(R.drawable.buildinginfo_service_youhui)
        holder.actionView.text = "立即\n办理"
        // The listener is replaced on each bind, so a reused holder opens the newly bound item's
        // target.
        holder.actionView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            SubtitleSubscribeDialogHelper.openTarget(mContext, item.appid, item.path, item.url)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        // Click handlers read this later; it is uninitialised until the first holder is created.
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(2131493134, parent, false)
        return ServiceViewHolder(view)
    }

    class ServiceViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val titleView = mView.findViewById<TextView>(R.id.tv_title)
        val descView = mView.findViewById<TextView>(R.id.tv_desc)
        val actionView = mView.findViewById<TextView>(R.id.tv_action)
        val iconView = mView.findViewById<ImageView>(R.id.iv_icon)
    }
}
