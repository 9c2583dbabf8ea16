/*
 * Binds DistrictBean items to the district card layout and handles taps on each card. convert runs
 * for every bound row: it toggles the leading spacer, then, for a non-null item, calls bindContent
 * to pick the title, count and caption by the item's type, and bindClick to attach the tap
 * handler. The type value decides what the card shows and also where a tap leads: "normal" entries
 * open a district search and every other type opens a building detail page. After navigating, each
 * tap reports an areaClick event.
 */
package com.ralsanex.platform.home.new_home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Space
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.home.bean2.DistrictBean
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity
import com.ralsanex.platform.ui.home.HomeFragment
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent

class DistrictAdapter(private val context: Context, list: List<DistrictBean>) :
        BaseQuickAdapter<DistrictBean, BaseViewHolder>(R.layout.item_home_district, list) {
    override fun convert(helper: BaseViewHolder, item: DistrictBean?) {
        // Only the row at layout position 0 shows the left spacer, which gives the first card
        // extra leading space. Every other row must set GONE explicitly, because a recycled holder
        // keeps the visibility from its previous binding.
        val space = helper.getView<View>(R.id.space_left) as Space
        if (helper.layoutPosition == 0) {
            space.visibility = View.VISIBLE
        } else {
            space.visibility = View.GONE
        }
        // For a null item, the holder keeps its previous text, listener and drawables; only the
        // spacer is updated.
        if (item != null) {
            bindContent(helper, item)
            bindClick(helper, item)
        }
    }

    private fun bindContent(helper: BaseViewHolder, item: DistrictBean) {

        val nameView = helper.getView<TextView>(R.id.title)
        val priceView = helper.getView<TextView>(R.id.price)
        val houseCountView = helper.getView<TextView>(R.id.counts)
        val extendView = helper.getView<TextView>(R.id.extend)

        FontUtil.applyDinFont(context, houseCountView)

        // These are the defaults: district_name as the title, house_count as the count and an
        // empty caption. A type not matched below keeps them, and leaves the count view's
        // visibility and the caption drawable as the recycled holder had them.
        var title = item.district_name
        val price = item.price
        var extendText = ""
        var houseCount: String? = item.house_count
        when (item.type) {
            "lbs" -> {
                // Location-based and recently viewed entries show the item's own name instead of
                // the district, and hide the count.
                title = item.name
                houseCountView.visibility = View.GONE
                extendText = item.district_name + "  距离最近"

                val drawable = context.resources.getDrawable(R.drawable.icon_right)
                // setCompoundDrawables does not size the drawable itself, so the bounds are set to
                // its minimum size. Without this call the icon would not appear.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                extendView.setCompoundDrawables(drawable, null, null, null)
            }
            "user" -> {
                title = item.name
                houseCountView.visibility = View.GONE
                extendText = "最近浏览"

                val drawable = context.resources.getDrawable(R.drawable.icon_location_text)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                extendView.setCompoundDrawables(drawable, null, null, null)
            }
            "normal" -> {
                // The coupon count wins whenever it is non-empty and not exactly "0". For example,
                // coupon_count "3" shows 3 with the coupon caption, while "" or "0" falls back to
                // house_count with the on-sale caption.
                if (!TextUtils.isEmpty(item.coupon_count) && item.coupon_count != "0") {
                    extendText = "个优惠楼盘"
                    houseCount = item.coupon_count
                } else {
                    extendText = "个在售楼盘"
                    houseCount = item.house_count
                }
                // These two lines restore state that an lbs or user item may have left on a
                // recycled holder.
                houseCountView.visibility = View.VISIBLE
                extendView.setCompoundDrawables(null, null, null, null)
            }
        }
        //设置布局
        nameView.text = title
        priceView.text = price
        houseCountView.text = houseCount
        extendView.text = extendText
    }

    private fun bindClick(holder: BaseViewHolder, item: DistrictBean) {
        // self holds the adapter so that the click lambda can use the base adapter's mContext.
        val self = this
        holder.itemView.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // A "normal" entry opens search results filtered by its district, with an empty string
            // sent when search_filter or its district is null. Every other type opens the building
            // detail for hid in the current city.
            if (item.type == "normal") {
                val params = LinkedHashMap<String, String>()
                params["district"] = item.search_filter?.district ?: ""
                SearchHouseResultActivity.startDefault(self.mContext, params)
            } else {
                UrlRouter.openBuildingDetail(self.mContext, LocationConfig.currentCity, item.hid)
            }
            // This event fires after navigation on every click. expandMap is filled only when
            // getExpandJson runs, so the city value is read at that moment.
            EventTracker.trackEvent(object : BaseEvent(HomeFragment::class.java) {
                override fun getEventName(): String = "areaClick"
                override fun getExpandJson(): String {
                    expandMap["cityname"] = LocationConfig.currentCity
                    expandMap["areaname"] = item.district_name
                    expandMap["housesID"] = item.hid
                    expandMap["housename"] = item.name
                    return ResourceUtils.toJsonStr(expandMap)
                }
            })
        }
    }
}
