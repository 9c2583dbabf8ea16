/*
 * Shows coupon entries as rows inflated from item_coupon2, each with a title, a description and a
 * register button. Tapping the button records an analytics click, then passes the entry's appid,
 * path and url to SubtitleSubscribeDialogHelper.openTarget. The coupons list is read directly by
 * index, so a newly assigned list appears only after the adapter is notified.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic

class CouponAdapter2 : RecyclerView.Adapter<CouponViewHolder>() {

    lateinit var context: Context
    var coupons = listOf<BuildingInfoBasic.SortCouponData>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CouponViewHolder {
        context = viewGroup.context
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_coupon2, viewGroup, false)
        return CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val data = coupons[position]
        holder.title.text = data.title
        // A null description is bound as empty text, so a recycled row drops the previous entry's
        // text.
        holder.desc.text = data.desc ?: ""
        holder.button.text = "立即\n登记"
        holder.button.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            SubtitleSubscribeDialogHelper.openTarget(context, data.appid, data.path, data.url)
        }
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

}
