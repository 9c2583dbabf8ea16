/*
 * Shows two fragments in one container, a normal dynamic list and an explore-house list, and
 * switches between them with two tabs. In init, the hid and city intent extras are read and bound
 * to the bottom interact view. Then the fragments are looked up or added, the normal one is shown,
 * and the tab listeners are set. Each tab click bolds its own label, shows its own indicator,
 * hides the other's, and runs a show/hide transaction. The two fragment fields are shared state
 * between these steps.
 */
package com.ralsanex.platform.mine.houbuild.V2

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.recommend.ui.house_banner.widget.BottomInteractView
import com.ralsanex.platform.recommend.ui.house_banner.widget.CommonTitleView
import com.platform.lib.util.StatusBarHelper

class HouseBuildDynamicActivity : BaseActivityMVC() {

    /**
     * Both fragment fields are assigned together in addFragment. showFragment does nothing while
     * either one is null.
     */
    private var normalFragment: NormalDynamicFragment? = null
    private var exploreHouseFragment: ExploreHouseDynamicFragment? = null

    var hid: String = ""
    var city: String = ""

    private fun addFragment() {
        // This reuses fragments the fragment manager restored after the activity was recreated. It
        // returns early only when both are found; otherwise it creates and adds two new instances.
        normalFragment = supportFragmentManager.fragments.filterIsInstance<NormalDynamicFragment>().firstOrNull()
        exploreHouseFragment = supportFragmentManager.fragments.filterIsInstance<ExploreHouseDynamicFragment>().firstOrNull()
        if (normalFragment != null && exploreHouseFragment != null) return
        normalFragment = NormalDynamicFragment()
        exploreHouseFragment = ExploreHouseDynamicFragment()
        // Both fragments are added to the same container. Which one is visible is decided
        // afterwards by showFragment, not by the order they are added here.
        supportFragmentManager.beginTransaction()
            .add(R.id.house_build_dynamic_fl, normalFragment!!)
            .add(R.id.house_build_dynamic_fl, exploreHouseFragment!!)
            .commitAllowingStateLoss()
    }

    private fun initIntentData() {
        intent?.apply {
            // A missing or empty extra becomes "", so hid and city are never null when passed to
            // bindHouse.
            hid = if (TextUtils.isEmpty(getStringExtra(HID))) "" else getStringExtra(HID).toString()
            city = if (TextUtils.isEmpty(getStringExtra(CITY))) "" else getStringExtra(CITY).toString()
            findViewById<BottomInteractView>(R.id.house_build_bottom_interact_view).reportSource = "动态列表"
            findViewById<BottomInteractView>(R.id.house_build_bottom_interact_view).bindHouse(city, hid)
        }
    }

    var type: String = ""
    companion object {
        const val HID: String = "hid"
        const val CITY: String = "city"
    }

    /**
     * addFragment must run before showFragment, because showFragment needs both fields set. The
     * normal tab is shown first, matching the initial tab state.
     */
    override fun init(savedInstanceState: Bundle?) {
        findViewById<BottomInteractView>(R.id.house_build_bottom_interact_view).pageSource = "buildDynamic"
        StatusBarHelper.setup(this)

        initIntentData()
        addFragment()
        showFragment(true)
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // The title badge is cleared every time the page returns to the foreground, not just on
        // first creation.
        findViewById<CommonTitleView>(R.id.house_dynamic_title).clearBadge()
    }

    private fun initListener() {
        // Each click finds all four tab views again, then bolds the clicked tab and switches the
        // fragment.
        findViewById<TextView>(R.id.tab_house_dynamic).setOnClickListener {
            AnalyticsAgent.trackClick(it)
            val dynamicTab = findViewById<TextView>(R.id.tab_house_dynamic)
            val houseDynamicIndicator = findViewById<View>(R.id.house_dynamic_indicator)
            val exploreTab = findViewById<TextView>(R.id.tab_explore_house)
            val exploreHouseIndicator = findViewById<View>(R.id.explore_house_indicator)
            setBoldStyle(dynamicTab, exploreTab, houseDynamicIndicator, exploreHouseIndicator)
            showFragment(true)
        }
        findViewById<TextView>(R.id.tab_explore_house).setOnClickListener {
            AnalyticsAgent.trackClick(it)
            val exploreTab = findViewById<TextView>(R.id.tab_explore_house)
            val exploreHouseIndicator = findViewById<View>(R.id.explore_house_indicator)
            val dynamicTab = findViewById<TextView>(R.id.tab_house_dynamic)
            val houseDynamicIndicator = findViewById<View>(R.id.house_dynamic_indicator)
            setBoldStyle(exploreTab, dynamicTab, exploreHouseIndicator, houseDynamicIndicator)
            showFragment(false)
        }
    }

    /**
     * Only the typeface and indicator visibility change. GONE, unlike INVISIBLE, also removes the
     * unselected indicator from the layout.
     */
    private fun setBoldStyle(
        selectedTab: TextView,
        otherTab: TextView,
        selectedIndicator: View,
        otherIndicator: View
    ) {
        selectedTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        otherTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        selectedIndicator.visibility = View.VISIBLE
        otherIndicator.visibility = View.GONE
    }

    /**
     * true shows the normal fragment and hides the explore one; false does the reverse. Using
     * commitAllowingStateLoss means a switch made after state is saved still commits, but it may
     * not survive a state restore.
     */
    private fun showFragment(isShowNormal: Boolean) {
        if (isShowNormal) {
            if (normalFragment != null && exploreHouseFragment != null) {
                supportFragmentManager.beginTransaction()
                    .show(normalFragment!!)
                    .hide(exploreHouseFragment!!)
                    .commitAllowingStateLoss()
            }
        } else {
            if (exploreHouseFragment != null && normalFragment != null) {
                supportFragmentManager.beginTransaction()
                    .show(exploreHouseFragment!!)
                    .hide(normalFragment!!)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_house_build_dynamic
    }

}
