/*
 * Caches a free-ticket row's root layout, coupon name, description and get button, each found once
 * by id. A null view fails at construction through the non-null assertions.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R

class FreeTicketTypeHolder(view: View?) : BaseViewHolder(view) {
    val rootLayout: ConstraintLayout = view!!.findViewById(R.id.cl_detail_free_ticket_root)
    val couponNameView: TextView = view!!.findViewById(R.id.tv_free_ticket_coupon_name)
    val descView: TextView = view!!.findViewById(R.id.tv_free_ticket_desc)
    val getButton: TextView = view!!.findViewById(R.id.tv_free_ticket_get)
}
