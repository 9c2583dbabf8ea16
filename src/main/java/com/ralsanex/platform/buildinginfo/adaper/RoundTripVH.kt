/*
 * Holds references to ten child views of one card, looked up by id once when the holder is built,
 * so binding code reaches them through properties instead of searching the view tree on every
 * bind. Each lookup is cast to a non-null TextView or ImageView, so a layout that lacks one of
 * these ids or uses another view class throws while the holder is constructed.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R

class RoundTripVH(view: View) : BaseViewHolder(view) {
    val title: TextView = view.findViewById<View>(R.id.right_top_title) as TextView
    val leftIcon: ImageView = view.findViewById<View>(R.id.round_trip_img_iv) as ImageView
    val rightIcon: ImageView = view.findViewById<View>(R.id.round_trip_right_arrow_type) as ImageView
    val subtitle: TextView = view.findViewById<View>(R.id.right_subtitle) as TextView
    val endTime: TextView = view.findViewById<View>(R.id.round_trip_end_time_tv) as TextView
    val tagText: TextView = view.findViewById<View>(R.id.item_round_trip_tag) as TextView
    val priceView: TextView = view.findViewById<View>(R.id.price_price_tv) as TextView
    val roomType: TextView = view.findViewById<View>(R.id.room_type) as TextView
    val houseInfo: TextView = view.findViewById<View>(R.id.house_info) as TextView
    val propertyType: TextView = view.findViewById<View>(R.id.property_type) as TextView
}
