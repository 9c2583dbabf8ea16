/*
 * Binds one past lottery project per row: its status, date range, the shared project name, an
 * optional stock count and the display price. Each row also gets a click that opens that project's
 * building page. projectName and city are set on the adapter by its owning widget and apply to
 * every row.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.OldProject
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity

class LotteryHistoryAdapter : BaseQuickAdapter<OldProject, BaseViewHolder>(R.layout.item_lottery_history) {

    var projectName: String? = ""
    var city: String? = ""

    override fun convert(helper: BaseViewHolder, item: OldProject) {
        helper.getView<TextView>(R.id.tv_project_status).text = item.project_status
        // The dash and end date appear only when end_date is non-empty: start "A" with end "B"
        // gives "A-B", while an empty end gives just "A".
        helper.getView<TextView>(R.id.tv_project_time).text = String.format("%s%s%s", item.start_date,if (TextUtils.isEmpty(item.end_date)) "" else "-",if (TextUtils.isEmpty(item.end_date)) "" else item.end_date)

        helper.getView<TextView>(R.id.tv_project_name).text = projectName ?: ""

        // The stock line is hidden when the count is null or empty, so the string resource is
        // never filled with a missing value.
        if (TextUtils.isEmpty(item.house_source_data?.house_count?.all)) {
            helper.getView<TextView>(R.id.tv_project_house_size).visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tv_project_house_size).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_project_house_size).text = mContext.getString(R.string.item_lottery_history_stock, item.house_source_data?.house_count?.all)
        }

        helper.getView<TextView>(R.id.tv_project_price).text = item.project_display_price?.price_display

        helper.itemView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // With no city set, the click is tracked but nothing opens.
            if (TextUtils.isEmpty(city))
                return@setOnClickListener
            val data = Intent()
            data.putExtra("city", city)
            data.putExtra("hid", item.hid)
            BuildingInformationActivity.launch(mContext, data)
        }
    }
}
