/*
 * Caches the title, description and register-button views of an item_coupon2 row, looked up once
 * per holder for CouponAdapter2.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R

class CouponViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

    val title = mView.findViewById<TextView>(R.id.tv_title)
    val desc = mView.findViewById<TextView>(R.id.tv_desc)
    val button = mView.findViewById<TextView>(R.id.btn_register)

}
