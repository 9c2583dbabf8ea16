/*
 * Fills a building-information card inflated from a layout with the fields of a
 * BuildingInfoBasic.Info. bindBuildingInfo decides whether the whole card shows, shows each detail
 * row only when its field has text, and attaches click handlers. Each handler first reports the
 * click through AnalyticsAgent. It then either opens a screen itself (the house-type list or the
 * nearby-map search) or passes the clicked view's id to the caller's ClickListener. The widget
 * keeps no state beyond its views, so calling bindBuildingInfo again overwrites the texts and
 * replaces the listeners.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.recommend.ui.house_banner.activity.HouseTypeListActivity
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity

class BusinessBuildingInfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Attaching to this view makes the layout's views its descendants, which is what every
        // later findViewById call here depends on.
        LayoutInflater.from(context).inflate(R.layout.business_building_info_widget_layout, this, true)
    }

    fun bindBuildingInfo(
        showFlag: String?,
        sourceTitle: String?,
        buildingInfo: BuildingInfoBasic.Info?,
        buildingInfoClickListener: ClickListener<Any?>
    ) {
        // The card is hidden when the info is null, when isJsonEmpty is true for it, or when
        // showFlag is exactly "0". Any other flag, null included, shows it.
        if (buildingInfo == null || buildingInfo.isJsonEmpty()) {
            visibility = View.GONE
        } else {
            // The constant is the receiver, so a null showFlag gives false here rather than
            // failing.
            if ("0".equals(showFlag)){
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            // A null or empty sourceTitle falls back to a built-in title with part of it colored
            // by highlightKeyword.
            if (TextUtils.isEmpty(sourceTitle)) {
                findViewById<TextView>(R.id.tv_title).text = highlightKeyword("基本信息", "信息")
            } else {
                findViewById<TextView>(R.id.tv_title).text = sourceTitle
            }
            // Each row follows one pattern: the row is hidden when its field is null or empty, but
            // the value text is set either way.
            findViewById<RelativeLayout>(R.id.layout_pre_sale_license).visibility =
                if (!TextUtils.isEmpty(buildingInfo.licence)) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_pre_sale_value).text = buildingInfo.licence

            findViewById<RelativeLayout>(R.id.layout_main_housetype).visibility =
                if (!TextUtils.isEmpty(buildingInfo.main_housetype)) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_main_housetype).text = buildingInfo.main_housetype
            // This listener is attached even when the main house-type row is hidden.
            findViewById<TextView>(R.id.tv_housetype_list).setOnClickListener { view ->
                onHouseTypeClick(buildingInfo, view)
            }

            findViewById<RelativeLayout>(R.id.layout_address).visibility =
                if (!TextUtils.isEmpty(buildingInfo.saleaddress)) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_address).text = buildingInfo.saleaddress
            findViewById<RelativeLayout>(R.id.layout_developer).visibility =
                if (!TextUtils.isEmpty(buildingInfo.developer)) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_developer).text = buildingInfo.developer
            findViewById<RelativeLayout>(R.id.layout_open_time).visibility =
                if (!TextUtils.isEmpty(buildingInfo.opentime)) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_time_value).text = buildingInfo.opentime
            // The address row gets its listener whatever its visibility, but it can only be tapped
            // when saleaddress is non-empty and the row shows.
            findViewById<RelativeLayout>(R.id.layout_address).setOnClickListener { view ->
                onAddressClick(buildingInfo, view)
            }

            // This and the next two handlers forward to the same caller listener, which tells them
            // apart only by the view id they pass.
            findViewById<TextView>(R.id.tv_more_building_info).setOnClickListener { view ->
                onMoreBuildingInfoClick(buildingInfoClickListener, view)
            }

            findViewById<LinearLayout>(R.id.tv_price_change_layout).setOnClickListener { view ->
                onPriceChangeClick(buildingInfoClickListener, view)
            }
            findViewById<LinearLayout>(R.id.tv_on_the_exchange_layout).setOnClickListener { view ->
                onExchangeClick(buildingInfoClickListener, view)
            }
        }
    }

    /**
     * Navigation happens only when both city and hid are non-empty; otherwise the click is only
     * tracked. The cast requires the widget's context to be an Activity, or it throws
     * ClassCastException.
     */
    private fun onHouseTypeClick(buildingInfo: BuildingInfoBasic.Info, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        if (!TextUtils.isEmpty(buildingInfo.city) && !TextUtils.isEmpty(buildingInfo.hid)) {
            HouseTypeListActivity.start(
                context as Activity,
                buildingInfo.city ?: "",
                buildingInfo.hid ?: "",
                buildingInfo.name ?: ""
            )
        }
    }

    private fun onAddressClick(buildingInfo: BuildingInfoBasic.Info, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        val bundle = Bundle()
        // The coordinates arrive as strings: coordy becomes latitude and coordx becomes longitude.
        // A null or unparsable value becomes 0.0, so "31.2" gives 31.2 and "abc" gives 0.0.
        bundle.putDouble("latitude", buildingInfo.coordy?.toDoubleOrNull() ?: 0.0)
        bundle.putDouble("longitude", buildingInfo.coordx?.toDoubleOrNull() ?: 0.0)
        bundle.putString("address", buildingInfo.saleaddress)
        bundle.putString("name", buildingInfo.name)
        // saleaddress is sent under both "address" and "circlelocation".
        bundle.putString("circlelocation", buildingInfo.saleaddress)
        bundle.putString("city", buildingInfo.city)
        bundle.putInt("searchFlag", 1)
        val intent = Intent(this.context, MapNearSearchActivity::class.java)
        // With FLAG_ACTIVITY_NEW_TASK, startActivity also works when this view's context is not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        this.context.startActivity(intent)
    }

    private fun onMoreBuildingInfoClick(listener: ClickListener<Any?>, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        // Position 0 and a null payload are fixed, so the view id is the only information the
        // listener receives.
        listener.onClick(R.id.tv_more_building_info, 0, null)
    }

    private fun onPriceChangeClick(listener: ClickListener<Any?>, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        listener.onClick(R.id.tv_price_change_layout, 0, null)
    }

    private fun onExchangeClick(listener: ClickListener<Any?>, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        listener.onClick(R.id.tv_on_the_exchange_layout, 0, null)
    }

    /**
     * Colors only the first occurrence of keyword. For "基本信息" with "信息", the span runs from 2 to
     * 4. The keyword must occur in text: otherwise indexOf gives -1 and setSpan throws for a
     * negative start.
     */
    private fun highlightKeyword(text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)
        val startIndex = text.indexOf(keyword)
        val endIndex = startIndex + keyword.length
        val colorSpan = ForegroundColorSpan(Color.parseColor("#EF341B"))
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }
}
