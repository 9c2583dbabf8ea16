/*
 * Binds special-house entries to item_special_house_3 rows. Unlike the other two special-house
 * adapters, it adds a spacer above the first row and below the last, so the list has padding at
 * both ends. Prices, layout, area and the detail link are handled as in SpecialHouseAdapter2.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.SpecialHouse

class SpecialHouseListAdapter : RecyclerView.Adapter<SpecialHouseViewHolder>() {

    lateinit var context: Context
    var houses = listOf<SpecialHouse>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialHouseViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_special_house_3, parent, false)
        return SpecialHouseViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpecialHouseViewHolder, position: Int) {
        val house = houses[position]
        holder.spaceTop.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
        // The last row is at layout position houses.size - 1: with 5 houses only position 4 shows
        // the bottom spacer, and with 1 house both spacers show on the same row.
        holder.spaceBottom.visibility = if(holder.layoutPosition == houses.size - 1) View.VISIBLE else View.GONE
        holder.houseNumber.text = house.house_number
        holder.huxing.text = house.huxing
        holder.buildingArea.text = house.building_area
        holder.infoBar.visibility = if (TextUtils.isEmpty(house.huxing) || TextUtils.isEmpty(house.building_area)) View.GONE else View.VISIBLE
        holder.price.text = house.real_price
        holder.originalPrice.text = house.price
        holder.originalPrice.paintFlags = holder.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.detailView.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            // The lambda captures this bind's house, so a recycled holder's new listener replaces
            // the old one and opens the new link.
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("url", house.link)
            })
        }
    }

    override fun getItemCount(): Int {
        return houses.size
    }

}
