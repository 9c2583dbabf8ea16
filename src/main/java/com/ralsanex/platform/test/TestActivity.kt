/*
 * A test screen that reads building info from a bundled raw JSON resource in onCreate and wires
 * two buttons to onClick. It also fills a few widgets with fixed sample data. The show button
 * opens a discount dialog built from the parsed data. The calendar button launches a calendar
 * activity by explicit component name. onClick relies on onCreate having already filled
 * buildingInfo.
 */
package com.ralsanex.platform.test

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.detail.BusinessDiscountFragment
import com.ralsanex.platform.explorehouse.ui.widget.ExploreHouseWidget
import com.ralsanex.platform.explorehouse.ui.widget.FlexibleTextView
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.util.GsonUtil
import com.ralsanex.platform.util.ResourceUtils

class TestActivity : FragmentActivity(), View.OnClickListener {

    /**
     * Stays null until onCreate parses the raw resource, and onClick reads it afterwards.
     */
    private var buildingInfo: BuildingInfoBasic? = null
    private val hostContext: Context = this@TestActivity

    /**
     * 弹出打开日历
     */
    fun openCalendar() {
        try{
            val calendarIntent = Intent()
            // Build.VERSION.SDK is the API level as a string, so it is parsed with toInt before
            // the comparison.
            val sdkVersion = Build.VERSION.SDK  //Api 8以下用的用户组件组合
            // From API level 8 up, the com.android.calendar package is targeted, and below it
            // com.google.android.calendar; both use the same LaunchActivity class.
            if (sdkVersion.toInt() >= 8) {
                calendarIntent.setComponent(ComponentName("com.android.calendar",
                    "com.android.calendar.LaunchActivity"))
            } else {
                calendarIntent.setComponent(ComponentName("com.google.android.calendar",
                    "com.android.calendar.LaunchActivity"))
            }
            // If no activity matches the explicit component, ActivityNotFoundException is caught
            // and only logged, so the tap has no visible effect.
            startActivity(calendarIntent)
        } catch (e: ActivityNotFoundException){
            Log.e("tag",e.toString())
        }
    }

    override fun onClick(v: View?) {
        // Every click is reported to analytics before the id is checked, including ids that match
        // no branch.
        AnalyticsAgent.trackViewClick(v)
        when (v?.id) {
            R.id.btn_show -> {
                val title = "ab"
                val source = "132324"
                // The !! throws if any link of data.house_coupon.layer_coupon is missing, so the
                // raw JSON must contain it.
                val coupon = buildingInfo?.data?.house_coupon?.layer_coupon!!
                val fragment = BusinessDiscountFragment.Factory.newInstance(title, source, coupon,
                    object : BusinessDiscountFragment.DismissListener {})
                fragment.show(supportFragmentManager, "DiscountListFragment")
            }
            R.id.btn_calendar -> {
                openCalendar()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_test)
        // Parsing finishes before the click listeners are attached, so buildingInfo is set by the
        // time either button can be tapped.
        buildingInfo = GsonUtil.fromJson2(
            ResourceUtils.readRawResource(LejuApplication.getAppContext(),
                R.raw.buildinginfo), BuildingInfoBasic::class.java)
        findViewById<Button>(R.id.btn_show).setOnClickListener(this)
        findViewById<View>(R.id.btn_calendar).setOnClickListener(this)
        var shareEntity = ShareEntity()
        shareEntity.apply {
            title = "最热门的话题就在易宅探盘"
            shareSummary = "沙盘、户型、样板间、周边配套、交通....所有你想了解的最新动态，拍给你看"
            shareUrl = "www.baidu.com"
        }
        findViewById<ExploreHouseWidget>(R.id.exploreHouseWidget)
            .bindData(context = this@TestActivity, items = mutableListOf())
        findViewById<FlexibleTextView>(R.id.flexible_text).setCollapsedLines(3)
        findViewById<FlexibleTextView>(R.id.flexible_text).setFullString("沙盘、户型、样板间、周边配套、交通....所有你想了解的最新动态，拍给你看沙盘、户型、样板间、周边配套、交通....所有你想了解的最新动态，拍给你看沙盘、户型、样板间、周边配套、交通....所有你想了解的最新动态，拍给你看")
    }
}
