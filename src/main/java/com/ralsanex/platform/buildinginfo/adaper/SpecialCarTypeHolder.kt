/*
 * Caches four child views of a card by id at construction; the view parameter is nullable but is
 * asserted non-null with !!, so passing null throws before any lookup runs.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R

class SpecialCarTypeHolder(view: View?) : BaseViewHolder(view) {
    val content: TextView = view!!.findViewById<View>(R.id.tv_special_content) as TextView
    val carDesc: TextView = view!!.findViewById<View>(R.id.tv_special_car_desc) as TextView
    val orderIcon: ImageView = view!!.findViewById<View>(R.id.iv_special_car_order) as ImageView
    val orderNumber: TextView = view!!.findViewById<View>(R.id.tv_special_car_order_number) as TextView
}
