/*
 * Holds the views of one house coupon row, found once at creation. CouponAdapter fills the title
 * and date range and wires actionView to the claim dialog.
 */
package com.ralsanex.platform.live.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R

/**
 * 房源卡券
 * */
class HouseCouponHolder(view: View) : RecyclerView.ViewHolder(view) {

    val leftTitle: TextView = view.findViewById(R.id.tv_left_title_house)
    val couponTitle: TextView = view.findViewById(R.id.tv_coupon_house_title)

    val couponSubTitle: TextView = view.findViewById(R.id.tv_coupon_house_sub_title)

    val logo: TextView = view.findViewById(R.id.tv_live_coupon_house_logo)
    val actionView: TextView = view.findViewById(R.id.tv_get)

}
