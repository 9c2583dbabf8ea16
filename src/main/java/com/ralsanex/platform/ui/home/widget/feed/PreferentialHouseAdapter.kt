/*
 * Binds each EtcBean row of a special-offer house list: dashed separators at the list ends, title,
 * cover, district, price and offer title, plus a countdown. The countdown comes from countDowns,
 * keyed by adapter position and filled by the caller; convert only reads it. The enter button
 * opens WebViewActivity with the offer url and logs a click event tagged with pageName and
 * positionTag.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.widget.ETCHorizontalListWidget
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.util.CountdownFormatter
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.widget.LJRadiusImageView

class PreferentialHouseAdapter : BaseQuickAdapter<BuildingInfoSide.EtcBean, BaseViewHolder>(R.layout.item_preferential_house) {
    /**
     * Sent as "page" in the click event; empty unless the caller sets it.
     */
    var pageName = ""
    var positionTag = ""
    /**
     * Maps adapter position to remaining countdown; positions with no entry leave the countdown
     * views as they were.
     */
    val countDowns = mutableMapOf<Int, Long>() // position, countdown

    override fun convert(helper: BaseViewHolder, item: BuildingInfoSide.EtcBean) {
Logger2.log("===item===$item")
        // 处理头部和尾部分割线
        val position = helper.adapterPosition
        val lineTop = helper.getView<View>(R.id.dashedLineTop)
        val lineBottom = helper.getView<View>(R.id.dashedLineBottom)
        // Example with three rows: row 0 shows only the top line, row 1 neither, row 2 only the
        // bottom line; a single row shows only the top line.
        if (position == 0) {
            lineTop.visibility = View.VISIBLE
            lineBottom.visibility = View.GONE
        } else {
            lineTop.visibility = View.GONE
            if (position == data.size - 1) {
                lineBottom.visibility = View.VISIBLE
            } else {
                lineBottom.visibility = View.GONE
            }
        }

        helper.getView<TextView>(R.id.itemTextTitle).text = item.name
        val ivHouseLogo = helper.getView<LJRadiusImageView>(R.id.itemImageLogo)
        ImageLoader.getInstance().loadImageWithOptions(mContext, item.cover, ivHouseLogo)
        helper.getView<TextView>(R.id.itemTextAddress).text = item.district_name
        helper.getView<TextView>(R.id.itemTextPrice).text = item.price_display
        helper.getView<TextView>(R.id.itemTextDesc).text = item.etc.title
        val tvDay = helper.getView<TextView>(R.id.itemTextDay)
        val tvHour = helper.getView<TextView>(R.id.itemTextHour)
        val tvMinute = helper.getView<TextView>(R.id.itemTextMinute)
        val tvSecond = helper.getView<TextView>(R.id.itemTextSecond)

        countDowns.forEach { entry ->
            val key = entry.key
            val value = entry.value
            // A value of 0 or less resets the countdown views instead of showing a time.
            if (key == position) {
                if (value > 0) CountdownFormatter.showCountdown(value, tvDay, tvHour, tvMinute, tvSecond)
                else CountdownFormatter.resetCountdown(tvDay, tvHour, tvMinute, tvSecond)
            }
        }

        helper.getView<TextView>(R.id.tvEnter).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            mContext.startActivity(Intent(mContext, WebViewActivity::class.java).putExtra("url", item.etc.url))

            // 数据埋点
            val site = if (item.city.isNullOrEmpty()) item.site else item.city
            val event: String = BaseEvent.CARD_GOODS_CLICK
            EventTracker.trackEvent(ETCHorizontalListWidget::class.java, event,
                    hashMapOf("page" to pageName, "position" to positionTag, "city" to site.orEmpty(), "hid" to item.hid.orEmpty(),
                            "product_id" to item.etc?.sku_data?.product_id.orEmpty(), "product_sku_id" to item.etc?.sku_data?.sku_id.orEmpty()))
        }
    }
}
