/*
 * Caches the title and register-button views of an item_coupon_title row for CouponTitleAdapter to
 * fill on each bind.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R

class CouponTitleViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

    val title = mView.findViewById<TextView>(R.id.tv_title)
    val button = mView.findViewById<TextView>(R.id.btn_register)

}
