/*
 * Shows three tabbed result pages in a ViewPager2 that is linked to a TabLayout whose tabs use
 * custom text views. onCreate builds all three fragments up front and stores them in a SparseArray
 * by position, and the adapter later hands out those same instances by position. The fragments
 * must be stored before the adapter is set, and the mediator must be attached before tab 0 is
 * styled. After that, each tab change restyles the tab's custom view and selections are reported
 * to analytics.
 */
package com.ralsanex.platform.searchhouse.ui.v2

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.com.dradafen.house.fragment.HouseListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R

class SearchResultAct : AppCompatActivity() {
    /**
     * The size of this list sets the page count, and each title is read by the same position as
     * its page.
     */
    val tabTitles = listOf("新房", "二手房", "租房")
    /**
     * Positions 0 to 2 are filled in onCreate; createFragment must find an entry for every
     * position below tabTitles.size.
     */
    val fragments = SparseArray<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        run {
            val f0 = SearchResultNewHouseFragment()
            // The first page gets the activity's launch extras as they are, while the other two
            // get only a house_type value.
            f0.arguments = intent.extras
            fragments.append(0, f0)

            val f1 = HouseListFragment()
            val b1 = Bundle()
            // Pages 1 and 2 use the same fragment class and differ only by house_type, 1 or 2.
            b1.putInt("house_type", 1)
            f1.arguments = b1
            fragments.append(1, f1)

            val f2 = HouseListFragment()
            val b2 = Bundle()
            b2.putInt("house_type", 2)
            f2.arguments = b2
            fragments.append(2, f2)

            findViewById<TabLayout>(R.id.mSlideLayout).apply {
                tabGravity = TabLayout.GRAVITY_CENTER
                setSelectedTabIndicatorColor(Color.parseColor("#D9172A"))
                setTabTextColors(Color.parseColor("#44484C"), Color.parseColor("#232426"))
                setSelectedTabIndicator(R.drawable.slide_indicator)
                // 4dp becomes pixels for this screen, so at density 2.0 it gives 8 px, and toInt
                // drops any fraction.
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, resources.displayMetrics).toInt()
                setPadding(0, 0, 0, padding)
            }

            findViewById<ViewPager2>(R.id.mTabPageView).let {
                it.adapter = TabPagerAdapter(this@SearchResultAct)
            }

            // autoRefresh and smoothScroll are both false; the callback sets the tab text and also
            // a custom view, which is inflated against the TabLayout but not attached to it.
            TabLayoutMediator(findViewById<TabLayout>(R.id.mSlideLayout),
                    findViewById(R.id.mTabPageView), false, false) { tab, position ->
                tab.text = tabTitles[position]
                val view = LayoutInflater.from(this)
                        .inflate(R.layout.layout_searchresult_simpletab_item, findViewById<TabLayout>(R.id.mSlideLayout), false) as TextView
                view.text = tabTitles[position]
                tab.customView = view
            }.attach()

            findViewById<TabLayout>(R.id.mSlideLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setTabTextStyle(tab, false)
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    AnalyticsAgent.trackTabSelected(this, tab)
                    setTabTextStyle(tab, true)
                }
            })

            // The listener is added after attach, so it never sees the first selection, and tab 0
            // is styled here by hand.
            setTabTextStyle(findViewById<TabLayout>(R.id.mSlideLayout).getTabAt(0), true)
        }
    }

    /**
     * Finds tvTabTitle inside the tab's custom view and applies the selected or normal text
     * appearance; a null tab, a missing custom view or a missing title view makes it do nothing.
     */
    private fun setTabTextStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        val customView = tab?.customView
        customView?.apply {
            val textView = customView.findViewById<TextView>(R.id.tvTabTitle)
            if (textView != null) {
                textView.text = tab?.text
                if (isSelected) {
                    // From API 23 the single-argument setTextAppearance is used, and older
                    // versions need the overload that takes a context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        textView.setTextAppearance(R.style.TabItemTextSelStyle)
                    } else {
                        textView.setTextAppearance(textView.context, R.style.TabItemTextSelStyle)
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        textView.setTextAppearance(R.style.TabItemTextStyle)
                    } else {
                        textView.setTextAppearance(textView.context, R.style.TabItemTextStyle)
                    }
                }
            }
        }
    }

    /**
     * Inner, so it can read the activity's tabTitles and fragments.
     */
    inner class TabPagerAdapter(ctx: FragmentActivity) : FragmentStateAdapter(ctx) {
        override fun getItemCount(): Int {
            return tabTitles.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the instance built in onCreate instead of creating a new one.
            return fragments.get(position)
        }
    }
}
