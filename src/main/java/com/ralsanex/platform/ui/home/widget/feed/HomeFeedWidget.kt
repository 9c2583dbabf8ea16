/*
 * Builds a tabbed feed whose ViewPager2 pages are linked to a TabLayout owned by the caller. bind
 * clears and rebuilds three parallel lists (titles, subtitles, fragments), one entry per visible
 * item. Type "3" items are hidden when the located district is set and differs from the current
 * city code. Tab positions count visible items only, and visibleItem maps them back to indexes in
 * navModel.data. The tab listener and mediator are kept in fields so a later bind can remove or
 * detach them before adding new ones.
 */
package com.ralsanex.platform.ui.home.widget.feed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.ui.home.adapter.FeedSelectedFragmentAdapter
import com.ralsanex.platform.ui.home.fragment.FeedSelectedFragment
import com.ralsanex.platform.ui.home.model.HomeNavItemBean
import com.ralsanex.platform.ui.home.model.HomeNavModel
import com.ralsanex.platform.widget.LoadLayout
import java.util.ArrayList

class HomeFeedWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Assigned only after the null check in bind, so a null model keeps the previous data; read by
     * visibleItem and updateTab.
     */
    private var navModel: HomeNavModel? = null              // 源数据
    /**
     * Set to the tab's position on select, or 0 when the tab is null.
     */
    private var selectedPosition = 0               // 当前选中的fragemnt
    /**
     * Indexed by visible tab position, in step with tabSubTitles and fragments.
     */
    private val tabTitles: ArrayList<String> = arrayListOf()    // tab的第一行
    private val tabSubTitles: ArrayList<String> = arrayListOf()   // tab的第二行
    private val fragments: ArrayList<FeedSelectedFragment> = arrayListOf()
    /**
     * Recomputed on each bind and used by isHiddenItem, so hiding follows the location at bind
     * time.
     */
    private var isDefaultCity: Boolean = true
    private var errorClickListener: ErrorClickListener? = null
    /**
     * Kept so the next bind can remove it; otherwise each bind would add another listener to the
     * shared TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    interface ErrorClickListener{
    }
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_home_feed, this, true)
    }
    fun bind(tableLayout: TabLayout, navModel: HomeNavModel?, fragment: Fragment) {
        findViewById<ViewPager2>(R.id.vpTwoHomeFeed).visibility = View.VISIBLE
        findViewById<LoadLayout>(R.id.homeFeedLoadLayout).visibility = View.GONE
        if (navModel == null) return
        // An empty district gives true; a district equal to currentCityCode gives true; any other
        // district gives false, which hides type "3" items.
        isDefaultCity = TextUtils.isEmpty(LocationConfig.locationDistrict) ||
                LocationConfig.locationDistrict == LocationConfig.currentCityCode
        // Cleared before rebuilding, or a second bind would append duplicate titles and fragments.
        tabTitles.clear()
        tabSubTitles.clear()
        fragments.clear()
        this.navModel = navModel
        tabSelectedListener?.let { tableLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting reapplies the checked style, which also reloads an icon tab's image.
                updateTab(tab, true)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                AnalyticsAgent.trackTabSelected(this, tab)
                updateTab(tab, true)

                selectedPosition = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTab(tab, false)
            }
        }.also { tableLayout.addOnTabSelectedListener(it) }
        // Null data leaves the lists empty, so the pager gets an adapter with no fragments.
        navModel.data?.run {
            // Example: types ["1","3","2"] in a non-default city add titles for indexes 0 and 2
            // only.
            for (i in 0..this.size - 1) {
                if (!isHiddenItem(this, i)) {
                    tabTitles.add(this[i].title ?: "")
                    tabSubTitles.add(this[i].sub_title ?: "")
                }
                }
            createFragments(this)

        }
        val viewPager2 = findViewById<ViewPager2>(R.id.vpTwoHomeFeed)
        viewPager2.adapter = FeedSelectedFragmentAdapter(fragments,fragment)
        // Detaching the old mediator before building a new one keeps it from driving the same
        // TabLayout and pager.
        tabLayoutMediator?.detach()
        // autoRefresh and smoothScroll are false, so tabs are not rebuilt on adapter changes and
        // tab clicks jump without animation.
        tabLayoutMediator = TabLayoutMediator(tableLayout, viewPager2,
                false, false) { tab, position ->
                    tab.customView = createTabView(position)
        }.also { it.attach() }
        // Runs after attach so each tab already has its custom view; the first tab gets the
        // checked style and the rest unchecked.
        tableLayout.tabCount.let {
            if (it > 0) {
                for (pos in 0 until it) {
                    if (pos == 0) {
                        updateTab(tableLayout.getTabAt(pos), true)
                    } else {
                        updateTab(tableLayout.getTabAt(pos), false)
                    }
                }
            }
        }
    }

    /**
     * 创建各tab对应的fragment
     */
    private fun createFragments(list: List<HomeNavItemBean>) {
        for (i in 0..list.size - 1) {
            if (!isHiddenItem(list, i)) {
                var fragment = FeedSelectedFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("feedNavBean", list[i])
                    }
                }
                fragments.add(fragment)
            }
            }
    }

    /**
     * 非默认城市时，隐藏type为3的项
     */
    private fun isHiddenItem(list: List<HomeNavItemBean>, position: Int): Boolean {
        // Also called by visibleItem, so both the lists and the position mapping follow the same
        // rule.
        return !isDefaultCity && TextUtils.equals(list[position].type, "3")
    }

    /**
     * 创建导航tab
     */
    private fun createTabView(position: Int): View = LayoutInflater.from(context).run {
        // The icon or text layout chosen here must match updateTab's choice, since each looks up
        // view ids from one layout only.
        val bean = visibleItem(position)
        // 图标导航 or 文字导航
        if (bean?.pic.isNullOrEmpty()) {
            inflate(R.layout.item_home_nav_tab_text, null)
        } else {
            inflate(R.layout.item_home_nav_tab_icon, null)
        }
    }

    private fun visibleItem(position: Int): HomeNavItemBean? {
        val list = navModel?.data ?: return null
        // Example: types ["1","3","2"] with index 1 hidden give visible indexes [0,2], so position
        // 1 returns list[2]; an out-of-range position returns null.
        return list.indices.filter { !isHiddenItem(list, it) }.getOrNull(position)?.let { list[it] }
    }

    /**
     * 加载图标
     */
    private fun loadTabIcon(bean: HomeNavItemBean?, tab: TabLayout.Tab) {
        // Expects the icon layout's tvIcon view; on a tab whose custom view is absent, the cast
        // fails.
        val tabIcon = tab.customView?.findViewById<View>(R.id.tvIcon) as ImageView
        Glide.with(context)
                .load(bean?.pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(tabIcon)
    }

    /**
     * 更新tab的状态
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateTab(tab: TabLayout.Tab?, isCheck: Boolean) {
        tab?:return
        // Empty or null data means no tabs to style.
        if (navModel?.data.isNullOrEmpty())return
        val bean = visibleItem(tab.position)
        if (bean?.pic.isNullOrEmpty()) {
            // Text tabs read tabTitles by tab position, which only matches because both lists skip
            // the same hidden items.
            updateTabText(tab, tab.position, isCheck)
        } else {
            loadTabIcon(bean, tab)
        }
    }

    /**
     * 更新文字符tab的状态
     */
    private fun updateTabText(tab: TabLayout.Tab, position: Int, isCheck: Boolean) {
        tab.customView?.let {
            val tabTitle: TextView = it.findViewById<TextView>(R.id.tvMainTitle)
            val tabSubTitle: TextView = it.findViewById(R.id.tvSubTitle)
            tabTitle.text = tabTitles[position]
            tabSubTitle.text = tabSubTitles[position]
            // Checked tabs get a white 9sp subtitle on a blue background; unchecked ones get a
            // 10sp subtitle with no background.
            if (isCheck) {
                tabTitle.setTextColor(it.resources.getColor(R.color.color_4a4e5a))
                tabSubTitle.setTextColor(it.resources.getColor(com.ralratra.chat.R.color.white))
                tabSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9F)
                tabSubTitle.background = it.resources.getDrawable(R.drawable.bg_home_tab_blue)
            } else {
                tabTitle.setTextColor(it.resources.getColor(R.color._999aa7))
                tabSubTitle.setTextColor(it.resources.getColor(R.color.c_333a4c))
                tabSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F)
                tabSubTitle.background = null
            }
        }
    }
    /**
     * Only stores the listener.
     */
    fun setIErrorClickListener(listener: ErrorClickListener){
        errorClickListener = listener
    }
    companion object
}
