/*
 * Feeds a looping pager with one page per building status, each page showing the status name and
 * its date range. The constructor copies the given statuses and registers the same page layout
 * once for each one, so the nth page binds statuses[n]. Binding finds the two card text views and
 * writes the name and the formatted dates into them.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ralratra.chat.R
import com.ralsanex.platform.buildinginfo.beans.Status
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import com.platform.lib.widget.ViewFinder

class HouseCircleAdapter2(context: Context?, mStatus: List<Status>) : LoopPagerAdapter(context) {

    private val statuses: MutableList<Status> = ArrayList()

    /**
     * The list is copied, so later changes to the caller's list do not reach the pager.
     */
    init {
        if (mStatus.isNotEmpty()) {
            statuses.addAll(mStatus)
        }

        for (status in statuses) {
            addLayoutId(R.layout.item_home_detail_house_status)
        }
    }

    /**
     * The date reads "待定" when start_date is empty. Otherwise it is start_date, plus "-" and
     * end_date when an end exists. For example, start "A" and end "B" give "A-B", and start "A"
     * alone gives "A". The value view shows "name: date".
     */
    private fun bindStatus(status: Status, titleView: TextView, valueView: TextView) {
        titleView.text = status.status_name
        val date: String = if (TextUtils.isEmpty(status.start_date)) {
            "待定"
        } else {
            String.format("%s%s%s", status.start_date, if (TextUtils.isEmpty(status.end_date)) "" else "-",
                    if (TextUtils.isEmpty(status.end_date)) "" else status.end_date)
        }
        valueView.text = status.status_name + ": " + date
    }

    /**
     * The title and value views are found by id on the page, and the status is bound only when it
     * is non-null.
     */
    private fun bindStatusCard(view: View, status: Status?) {
        if (status != null) {
            val titleView: View = ViewFinder.get(view, R.id.time_card_title)
            val valueView: View = ViewFinder.get(view, R.id.time_card_value)
            bindStatus(status, titleView as TextView, valueView as TextView)
        }
    }

    override fun bindView(view: View, position: Int) {
        bindStatusCard(view, statuses[position])
    }

}
