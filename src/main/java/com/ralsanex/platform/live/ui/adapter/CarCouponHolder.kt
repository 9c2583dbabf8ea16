/*
 * Looks up the views of one car-viewing coupon row once, when the holder is created, so
 * CouponAdapter can set their texts, enabled state, visibility and click action on each bind.
 */
package com.ralsanex.platform.live.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R

class CarCouponHolder(view: View) : RecyclerView.ViewHolder(view) {

    val leftTitle: TextView = view.findViewById(R.id.tv_left_title_car)
    val couponTitle: TextView = view.findViewById(R.id.tv_coupon_car_title)

    val couponSubTitle: TextView = view.findViewById(R.id.tv_coupon_car_sub_title)

    val logo: TextView = view.findViewById(R.id.tv_live_coupon_car_logo)
    val actionView: TextView = view.findViewById(R.id.tv_get)

    val numberView: TextView = view.findViewById(R.id.tv_number)
}
