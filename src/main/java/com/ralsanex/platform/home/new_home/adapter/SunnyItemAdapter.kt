/*
 * Shows one tab's house entries as item_sunny_layout cards. convert skips null items, fills the
 * name, location, price, opening time, picture and coupon badge, then wires a row click. The click
 * opens BuildingInformationActivity with the entry's city and hid and sends a houseClick event
 * with the current city code and the tab name. tabName is a var read at bind time, so a change
 * reaches only rows bound after it.
 */
package com.ralsanex.platform.home.new_home.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.home.bean2.EntryList.EntryGroup.EntryHouse
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.glide.ImageLoader

class SunnyItemAdapter(private val context: Context, var tabName: String?, data: List<EntryHouse>?) : BaseQuickAdapter<EntryHouse, BaseViewHolder>(R.layout.item_sunny_layout, data) {
    override fun convert(helper: BaseViewHolder, item: EntryHouse?) {
        // A null item returns before any view is touched, so neither the row's text nor its click
        // listener is refreshed.
        if (item == null) return

        bindHouseItem(helper, item)
        bindClick(helper, tabName, item)
    }

    private fun bindHouseItem(helper: BaseViewHolder, item: EntryHouse) {
        val houseName = helper.getView<TextView>(R.id.item_house_xiaoqu)
        val houseLocation = helper.getView<TextView>(R.id.item_house_location)
        val housePrice = helper.getView<TextView>(R.id.tv_item_price)
        val openTime = helper.getView<TextView>(R.id.openTime)
        val pic = helper.getView<ImageView>(R.id.imgUrl)
        val imgYh = helper.getView<ImageView>(R.id.imgYh)
        val tags = helper.getView<TextView>(R.id.tag)

        openTime.text = item.open_time
        // The DIN font is reapplied to the opening-time view on every bind.
        FontUtil.applyDinFont(context, openTime)
        houseName.text = item.name
        housePrice.text = item.price_display

        houseLocation.text = item.district_name
        // The tag view is shown only when district_name is non-empty, so an entry with a null or
        // empty district has its tag hidden.
        if (TextUtils.isEmpty(item.district_name) || TextUtils.isEmpty(item.district_name)) {
            tags.visibility = View.GONE
        } else {
            tags.visibility = View.VISIBLE
        }

        ImageLoader.getInstance().loadCenterCrop(context, pic, item.pic)

        // The coupon badge appears only when is_coupon is exactly the string "1"; "0", null or any
        // other value hides it.
        if ("1" == item.is_coupon) {
            imgYh.visibility = View.VISIBLE
        } else {
            imgYh.visibility = View.GONE
        }
    }

    private fun openHouseDetail(item: EntryHouse) {
        val intent = Intent()
        intent.putExtra("city", item.city)
        intent.putExtra("hid", item.hid)
        BuildingInformationActivity.launch(context, intent)
    }

    private fun bindClick(helper: BaseViewHolder, tab: String?, item: EntryHouse) {
        // The tab name is captured when the row is bound, while the city code is read when the
        // event builds its JSON after the click.
        helper.itemView.setOnClickListener { v ->
            AnalyticsAgent.trackClick(v)
            openHouseDetail(item)
            EventTracker.trackEvent(object : BaseEvent(HomeFragment::class.java) {
                override fun getEventName(): String {
                    return "houseClick"
                }

                override fun getExpandJson(): String {
                    expandMap.put("cityname", LocationConfig.currentCityCode)
                    expandMap.put(
                        "tabname",
                        tab
                    )
                    return ResourceUtils.toJsonStr(getExpandMap())
                }
            }
            )
        }
    }
}
