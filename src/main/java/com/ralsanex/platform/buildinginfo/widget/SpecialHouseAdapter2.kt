/*
 * Binds special-house entries to item_special_house_2 rows showing the house number, layout, area,
 * discounted price and a struck-through original price. Tapping the detail button records a click
 * and opens WebViewActivity at the entry's link. It shares SpecialHouseViewHolder with
 * SpecialHouseCompactAdapter and SpecialHouseListAdapter, which use different layouts and handle
 * the spacers and empty prices differently.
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

class SpecialHouseAdapter2 : RecyclerView.Adapter<SpecialHouseViewHolder>() {

    lateinit var context: Context
    var houses = listOf<SpecialHouse>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialHouseViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_special_house_2, parent, false)
        return SpecialHouseViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpecialHouseViewHolder, position: Int) {
        val house = houses[position]
        // The top spacer appears only on the row at layout position 0, adding a gap above the
        // first item.
        holder.spaceTop.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
        holder.houseNumber.text = house.house_number
        holder.huxing.text = house.huxing
        holder.buildingArea.text = house.building_area
        // The info bar hides if either the layout or the area is empty, even when the other has
        // text.
        holder.infoBar.visibility = if (TextUtils.isEmpty(house.huxing) || TextUtils.isEmpty(house.building_area)) View.GONE else View.VISIBLE
        holder.price.text = house.real_price
        holder.originalPrice.text = house.price
        // Strike-through is added to the existing paint flags, such as anti-alias.
        holder.originalPrice.paintFlags = holder.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.detailView.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra("url", house.link)
            })
        }
    }

    override fun getItemCount(): Int {
        return houses.size
    }

}
