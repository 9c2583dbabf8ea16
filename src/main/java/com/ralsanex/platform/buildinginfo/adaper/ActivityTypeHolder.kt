/*
 * Holds direct references to an activity row's content, description, sign-up icon and order-number
 * views. Each view is looked up once by id in the item view, which must not be null.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R

class ActivityTypeHolder(view: View?) : BaseViewHolder(view) {
    val contentView: TextView = view!!.findViewById(R.id.tv_item_activity_content)
    val descView: TextView = view!!.findViewById(R.id.tv_item_activity_desc)
    val signUpIcon: ImageView = view!!.findViewById(R.id.iv_item_activity_sign_up)
    val orderNumberView: TextView = view!!.findViewById(R.id.tv_special_car_order_number)
}
