/*
 * Holds the views of one discount coupon row. They are found once at creation and then filled by
 * CouponAdapter on each bind.
 */
package com.ralsanex.platform.live.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R

class HeartCouponHolder(view: View) : RecyclerView.ViewHolder(view) {

    val leftTitle: TextView = view.findViewById(R.id.tv_left_title_heart)

    /**
     * Receives the sell price; CouponAdapter switches it to the DIN font after setting the text.
     */
    val discountCount: TextView = view.findViewById(R.id.tv_discount_count)

    val couponTitle: TextView = view.findViewById(R.id.tv_coupon_heart_title)

    val couponSubTitle: TextView = view.findViewById(R.id.tv_coupon_heart_sub_title)

    val logo: TextView = view.findViewById(R.id.tv_live_coupon_heart_logo)

    val actionView: TextView = view.findViewById(R.id.tv_get)
}
