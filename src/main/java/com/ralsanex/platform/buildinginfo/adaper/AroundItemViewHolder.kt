/*
 * Looks up the item_around views by id on the given row view, once at construction. It uses the
 * same ids and field names as AroundViewHolder. Because each property is declared non-null, a
 * layout missing any of these ids throws at construction.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.platform.R

class AroundItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val picture: ImageView = view.findViewById(R.id.iv_picture)
    val vrIcon: ImageView = view.findViewById(R.id.iv_vr_icon)
    val ticketIcon: ImageView = view.findViewById(R.id.iv_ticket)
    val videoIcon: ImageView = view.findViewById(R.id.iv_video)
    val etcTagLayout: ConstraintLayout = view.findViewById(R.id.etc_tag_layout)
    val etcCouponText: TextView = view.findViewById(R.id.etc_coupon_text)
    val nameText: TextView = view.findViewById(R.id.tv_name)
    val priceText: TextView = view.findViewById(R.id.tv_price)
    val saleStateText: TextView = view.findViewById(R.id.tv_sale_state)

    val addressText: TextView = view.findViewById(R.id.tv_address)
    val discountLayout: View = view.findViewById(R.id.discount_layout)
    val etcTipText: TextView = view.findViewById(R.id.etc_tip_text)

    /**
     * specialLayout and areaText are private, so code outside this class cannot reach them.
     */
    private val specialLayout: ConstraintLayout = view.findViewById(R.id.special_layout)
    val titleText: TextView = view.findViewById(R.id.tv_title)
    private val areaText: TextView = view.findViewById(R.id.tv_area_name)

    val consultButton: TextView = view.findViewById(R.id.consult_button)
}
