/*
 * Works like CouponAdapter2, but rows from item_coupon_title carry only a title and the register
 * button, and the button keeps its layout text. The context that the click handler uses is
 * captured from the parent when the first holder is created.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic

class CouponTitleAdapter : RecyclerView.Adapter<CouponTitleViewHolder>() {

    lateinit var context: Context
    var coupons = listOf<BuildingInfoBasic.SortCouponData>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CouponTitleViewHolder {
        context = viewGroup.context
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_coupon_title, viewGroup, false)
        return CouponTitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: CouponTitleViewHolder, position: Int) {
        val data = coupons[position]
        // For a null entry nothing on the row is changed.
        if (data != null) {
            holder.title.text = data.title
            holder.button.setOnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                SubtitleSubscribeDialogHelper.openTarget(context, data.appid, data.path, data.url)
            }
        }
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

}
