/*
 * Binds coupon entries to rows that show a title, an amount and a fixed two-line action label, and
 * opens a coupon's target when its action label is tapped. The list is replaced by assigning
 * coupons. The context is captured when view holders are created and is used later by the click
 * handler.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic

/**
 * 优惠券列表 Adapter
 */
class CouponAdapter : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so the caller must trigger a refresh
     * afterwards.
     */
    var coupons = listOf<BuildingInfoBasic.SortCouponData>()
    /**
     * Set in onCreateViewHolder, so it exists before any row can be clicked.
     */
    lateinit var context : Context
    override fun getItemCount() = coupons.size

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val currentCoupon = coupons[position]
        holder.titleView.text = currentCoupon.title
        holder.amountView.text = currentCoupon.amount_name
        holder.actionView.text = "立即\n办理"
        // The lambda captures this row's coupon, so rebinding a recycled holder replaces the
        // listener with one for the new item.
        holder.actionView.setOnClickListener { onCouponClick(currentCoupon,it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        context = parent.context
        return CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.coupon_deposit_item, parent, false))
    }

    private fun onCouponClick(coupon: BuildingInfoBasic.SortCouponData,view: View) {
        AnalyticsAgent.trackViewClick(view)
        // Passes the coupon's appid, path and url, together with the captured context, to
        // SubtitleSubscribeDialogHelper.openTarget.
        SubtitleSubscribeDialogHelper.openTarget(context, coupon.appid,coupon.path, coupon.url)
    }

    class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        val actionView = itemView.findViewById<TextView>(R.id.tv_action)
        val amountView = itemView.findViewById<TextView>(R.id.tv_amount)
        val subtitleView = itemView.findViewById<TextView>(R.id.tv_subtitle)
    }
}
