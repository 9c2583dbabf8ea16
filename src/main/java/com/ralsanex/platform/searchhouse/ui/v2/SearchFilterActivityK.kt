/*
 * Builds a search screen whose pages sit in a ViewPager2 behind a TabLayout. The first page is
 * always a NewHouseFragment fed the launching intent's extras. When tabs are shown, SearchFragment
 * pages with different house_type arguments are added, depending on two config values. init fills
 * three index-aligned lists that the adapter, the tab mediator and the selection listener all
 * read, and that listener restyles tab text and tracks which page is current.
 */
package com.ralsanex.platform.searchhouse.ui.v2

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.com.dradafen.search.fragment.SearchFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig as HttpConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import kotlinx.android.synthetic.main.activity_search_filter_v2.*

class SearchFilterActivityK : BaseActivityMVC() {

    companion object

    // tabTitles, tabFragments and tabKeys grow together, so index i in each describes the same
    // page, and the adapter's page count is tabTitles.size.
    val tabTitles = arrayListOf<String>()
    private val tabFragments = arrayListOf<Fragment>()
    private val tabKeys = arrayListOf<String>()
    // Set in init before any tab listener exists, then replaced on each tab selection or when the
    // adapter rebuilds the page it points to.
    lateinit var currentFragment: Fragment
    override fun getRootLayoutId() = R.layout.activity_search_filter_v2

    override fun init(savedInstanceState: Bundle?) {
        // An absent extra counts as true and a null intent leaves showTab null. For example, no
        // extra gives true, and an extra of false gives false.
        val showTab = intent?.let {
            if (it.hasExtra("show_tab")) {
                it.getBooleanExtra("show_tab", false)
            } else {
                mSlideLayout.visibility = View.GONE
                true
            }
        }
        mSlideLayout.visibility = if (showTab == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val newHouseFragment = NewHouseFragment()
        // Writes the resolved flag back so the NewHouseFragment arguments built from the intent
        // extras carry it.
        intent.putExtra("show_tab", showTab)
        newHouseFragment.arguments = intent.extras
        tabFragments.add(newHouseFragment)
        tabTitles.add("新房")
        tabKeys.add("tab_xf")
        currentFragment = tabFragments[0]
        mTabPageView.adapter = TabPagerAdapter(supportFragmentManager, lifecycle)
        if (showTab == true) {
            // A cityType of "1" adds two pages with house_type 1 and 2, and an appVersion of "1"
            // adds one with house_type 3, so there can be one to four pages.
            if (HttpConfig.cityType == "1") {
                tabTitles.add("二手房")
                tabKeys.add("tab_esf")
                tabFragments.add(SearchFragment().apply {
                    arguments = Bundle().apply {
                        putInt("house_type", 1)
                    }
                })
                tabTitles.add("租房")
                tabKeys.add("tab_zf")
                tabFragments.add(SearchFragment().apply {
                    arguments = Bundle().apply {
                        putInt("house_type", 2)
                    }
                })
            }
            if (HttpConfig.appVersion == "1") {
                tabTitles.add("小区")
                tabKeys.add("tab_xq")
                tabFragments.add(SearchFragment().apply {
                    arguments = Bundle().apply {
                        putInt("house_type", 3)
                    }
                })
            }
            // With only the first page there is nothing to switch between, so the strip stays
            // hidden.
            if (tabFragments.size <= 1) {
                mSlideLayout.visibility = View.GONE
            } else {
                mSlideLayout.visibility = View.VISIBLE
            }
            mSlideLayout.tabGravity = 1
            mSlideLayout.setSelectedTabIndicatorColor(Color.parseColor("#D9172A"))
            mSlideLayout.setTabTextColors(
                Color.parseColor("#44484C"),
                Color.parseColor("#232426")
            )
            mSlideLayout.setSelectedTabIndicator(R.drawable.bt_home_tab_indicator)
            // Converts 4dp of bottom padding to pixels, for example 12px at a display density of
            // 3.
            mSlideLayout.setPadding(
                0, 0, 0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4f, mSlideLayout.resources
                        .displayMetrics
                ).toInt()
            )
            // Passing false twice turns off auto-refresh and smooth scrolling. Each tab gets its
            // title both as tab text and on an inflated TextView used as its custom view.
            TabLayoutMediator(mSlideLayout, mTabPageView, false, false) { tab, position ->

                tab.text = tabTitles[position]
                val tabCustomView = LayoutInflater.from(this).inflate(
                    R.layout.layout_home_tab_item, mSlideLayout, false
                ) as TextView

                tabCustomView.text = tabTitles[position]
                tab.customView = tabCustomView
            }.attach()
            mSlideLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Inside this object, this is the listener rather than the activity.
                    AnalyticsAgent.trackTabSelected(this, tab)
                    updateTabTextStyle(tab, true)
                    val position = tab?.position ?: 0
                    // FragmentStateAdapter tags the fragments it adds as "f" plus the item id,
                    // which is the position here, so this finds the live page and falls back to
                    // the list entry.
                    currentFragment = supportFragmentManager.findFragmentByTag("f$position")
                        ?: tabFragments[position]
                    if (this@SearchFilterActivityK::currentFragment.isInitialized) {
                        if (currentFragment is NewHouseFragment) {
                        } else {
                            if (currentFragment is SearchFragment) {
                                (currentFragment as SearchFragment).onFragmentResume()
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabTextStyle(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // tab_index holds a key, not a number. With cityType "1", "tab_zf" maps to 2. Without
            // it, that key is missing, indexOf gives -1, and the first tab stays selected.
            var tabIndex = 0
            intent?.let {
                if (it.hasExtra("tab_index")) {
                    val index = tabKeys.indexOf(it.getStringExtra("tab_index"))
                    if (index > -1) {
                        tabIndex = index
                    }
                }
            }
            // The listener was added after attach, so the tab selected then was never styled.
            // Selecting an already selected tab calls onTabReselected, so the style is applied
            // here directly.
            mSlideLayout.getTabAt(tabIndex)?.apply {
                select()
                updateTabTextStyle(mSlideLayout.getTabAt(tabIndex), true)
            }
        }
    }

    // Does nothing for a tab without a custom view or without a tab_content_text view. Otherwise
    // it copies the tab text and swaps the text appearance, using the one-argument call from API
    // 23.
    private fun updateTabTextStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        val tabCustomView = tab?.customView ?: return
        val textView = tabCustomView.findViewById<TextView?>(R.id.tab_content_text) ?: return
        textView.text = tab.text
        if (isSelected) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.TabLayoutSelectTextStyle)
            } else {
                textView.setTextAppearance(textView.context, R.style.TabLayoutSelectTextStyle)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.TabLayoutDefaultTextStyle)
            } else {
                textView.setTextAppearance(textView.context, R.style.TabLayoutDefaultTextStyle)
            }
        }
    }

    // An inner class, so it reads the activity's lists as they stand when called, including pages
    // added after it was set.
    inner class TabPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount(): Int {
            return tabTitles.size
        }

        /**
         * Builds a new instance of the page built in init, with the same arguments, and stores it
         * in tabFragments (and in currentFragment when that held the page built in init).
         */
        override fun createFragment(position: Int): Fragment {
            // After the first call for a position this is the instance made last time, so later
            // calls copy that page's class and arguments.
            val template = tabFragments[position]
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, template.javaClass.name)
            fragment.arguments = template.arguments
            tabFragments[position] = fragment
            if (currentFragment === template) currentFragment = fragment
            return fragment
        }
    }
}
