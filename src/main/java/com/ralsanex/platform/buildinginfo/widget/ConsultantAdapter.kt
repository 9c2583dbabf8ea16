/*
 * Binds each row of item_business_consultant from a list that the owner sets. Binding a row fills
 * the name, shows the years text only when there is some and it is not "0", and loads the avatar.
 * The three buttons share one listener per bind. That listener records the click with analytics,
 * then passes the view id, the position and the row's item to the ClickListener, which tells the
 * buttons apart by id.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.platform.lib.glide.ImageLoader

/**
 * The consultant rows of ConsultantWidget: avatar, name and years of service, with the home page,
 * chat and call buttons reported to the listener by their view ids.
 */
class ConsultantAdapter(private val onViewClick: ClickListener<BuildingInfoMiddle.Zhiye?>) :
    RecyclerView.Adapter<ConsultantAdapter.ConsultantHolder>() {

    /** The list shown; the widget pages through it in place and then notifies the adapter. */
    var data: List<BuildingInfoMiddle.Zhiye> = emptyList()
        /**
         * Only setData replaces the list from outside.
         */
        private set

    fun setData(list: List<BuildingInfoMiddle.Zhiye>) {
        // Nothing is notified here, so rows keep their old content until the owner calls a notify
        // method.
        data = list
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultantHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_business_consultant, parent, false)
        return ConsultantHolder(view)
    }

    override fun onBindViewHolder(holder: ConsultantHolder, position: Int) {
        val item = data[position]
        holder.name.text = item.username ?: ""
        // For example, "3" shows "3年服务经验", while null, "" and "0" hide the line.
        holder.years.visibility = if (TextUtils.isEmpty(item.years) || "0" == item.years) View.GONE else View.VISIBLE
        holder.years.text = String.format("%s年服务经验", item.years)
        ImageLoader.getInstance().loadImageWithTransform(holder.itemView.context, holder.logo, item.logo, R.drawable.icon_consultant_default_avtar)
        // The position and item are the ones captured at this bind; each rebind sets a new
        // listener with fresh values.
        val click = View.OnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            onViewClick.onClick(v.id, position, item)
        }
        holder.home.setOnClickListener(click)
        holder.message.setOnClickListener(click)
        holder.call.setOnClickListener(click)
    }

    /**
     * Looks up the views once for each row view, so binding does not search the layout again.
     */
    class ConsultantHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.iv_consultant_logo)
        val name: TextView = view.findViewById(R.id.tv_consultant_name)
        val years: TextView = view.findViewById(R.id.tv_consultant_years)
        val home: TextView = view.findViewById(R.id.tv_home)
        val message: ImageView = view.findViewById(R.id.iv_consultant_message)
        val call: TextView = view.findViewById(R.id.tv_call)
    }
}
