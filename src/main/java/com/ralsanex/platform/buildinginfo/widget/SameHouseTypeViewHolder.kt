/*
 * Looks up, once per holder, the views of an item_same_house_type row that SameHouseTypeAdapter
 * fills: the picture, badge, name, room-layout, area and property texts, the two dividers, the
 * TagWidget and the price.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R

class SameHouseTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val picture: ImageView = itemView.findViewById(R.id.imageView)
    val mainTag: TextView = itemView.findViewById(R.id.tv_tags)
    val name: TextView = itemView.findViewById(R.id.tv_name)
    val roomParlorToilet = itemView.findViewById<TextView>(R.id.tv_room_parlor_toilet)
    /**
     * Sits between the room layout and the area; the adapter shows it only when both are visible.
     */
    val divider = itemView.findViewById<View>(R.id.divider)
    val area = itemView.findViewById<TextView>(R.id.tv_area)
    val secondDivider = itemView.findViewById<View>(R.id.divider2)
    val propertyType = itemView.findViewById<TextView>(R.id.tv_property_type)
    val tags: TagWidget = itemView.findViewById(R.id.fl_tags)
    val totalPrice = itemView.findViewById<TextView>(R.id.tv_price)

}
