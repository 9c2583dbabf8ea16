/*
 * Shows house search results for a keyword, hosting one or more list fragments in a ViewPager2
 * with an optional TabLayout above it. The companion's launch helpers fill a shared static
 * condition map and build the intent. init then reads the intent extras (keyword, city, show_tab,
 * tab_index) and builds three parallel lists of titles, fragments and tags, and the adapter serves
 * fragments from them by position. mCurrFragment tracks the visible page, and both tab selection
 * and the Enter key send the current keyword to it according to its type. Leaving via back clears
 * the shared map and resets ConditionBuilder state.
 */
package com.ralsanex.platform.searchhouse.ui.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.com.dradafen.community.fragment.CommunityListFragment
import cn.com.dradafen.house.fragment.HouseListFragment
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.condition.ConditionBuilder
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.recommend.ui.album.util.MessageBadgeBinder
import com.ralsanex.platform.searchhouse.bean.MapFilterData
import com.ralsanex.platform.searchhouse.view.HouseConditionView
import com.ralsanex.platform.ui.message.MessageActivity
import com.ralsanex.platform.view.BadgeStringView
import com.platform.lib.util.StringUtils2
import com.ralsanex.platform.lib.util.ViewUtil

/**
 * Acts as the click listener for the toolbar buttons and as the filter callback of the condition
 * view.
 */
class SearchHouseResultActivity : BaseActivityMVC(), View.OnClickListener, HouseConditionView.FilterCallback {
    private var msgButton: TextView? = null
    private var msgBadge: BadgeStringView? = null
    private var clearButton: ImageView? = null
    private var backButton: Button? = null
    private var searchInput: EditText? = null
    /**
     * Holds the live search text; it is seeded from the "keyword" extra and then kept in step with
     * the input field by the text watcher.
     */
    private var keyword: String = ""
    /**
     * Starts as the configured current city and is replaced by a "city" extra when one is present;
     * init forwards it to the first fragment.
     */
    private var city: String? = LocationConfig.currentCityCode
    /**
     * These three lists are kept index-aligned: entry i of each describes the same tab, so every
     * add in init appends to all of them together.
     */
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()
    private val tabTags = ArrayList<String>()
    /**
     * Set to the first fragment in init before any tab or key listener can read it, then
     * reassigned on each tab selection.
     */
    lateinit var mCurrFragment: Fragment

    /**
     * The adapter reads this list, so its size is the page count and its order is the page order.
     */
    fun getTabFragments(): ArrayList<Fragment> {
        return tabFragments
    }

    fun getTabTags(): ArrayList<String> {
        return tabTags
    }

    fun getTabTitles(): ArrayList<String> {
        return tabTitles
    }

    /**
     * Applies the active or inactive text style to the TextView in the tab's custom view and
     * copies the tab's text into it; it does nothing for a null tab or a tab without that view.
     */
    private fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        tab ?: return
        val view = tab.customView ?: return
        val tv = view.findViewById<TextView?>(R.id.tvTitle)
        tv?.let { v ->
            v.text = tab.text
            if (selected) {
                // The style-resource overload taking only an id exists from API 23; older devices
                // need the deprecated overload that also takes a Context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    v.setTextAppearance(R.style.ActiveTab)
                } else {
                    @Suppress("DEPRECATION")
                    v.setTextAppearance(v.context, R.style.ActiveTab)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    v.setTextAppearance(R.style.InactiveTab)
                } else {
                    @Suppress("DEPRECATION")
                    v.setTextAppearance(v.context, R.style.InactiveTab)
                }
            }
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_search_house_result_v2
    }

    /**
     * Must run initView first so keyword and city are read from the intent before the first
     * fragment's arguments are built from it.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        // show_tab is absent for most launch helpers, so the default is false and only the single
        // first page is shown.
        val showTab =
            intent?.let { if (it.hasExtra("show_tab")) it.getBooleanExtra("show_tab", false) else false }
        findViewById<TabLayout>(R.id.mSlideLayout).apply { visibility = if (showTab == true) View.VISIBLE else View.GONE }
        findViewById<ViewPager2>(R.id.mTabPageView).apply {
            adapter = FragmentAdapter(this@SearchHouseResultActivity)
        }
        // The first page is always this fragment, so index 0 always exists whether or not tabs are
        // shown.
        val newHouseFragment = SearchResultNewHouseFragment()
        // Writing city and pagesource into the activity's own intent means intent.extras carries
        // them, along with keyword and any other extras, to the fragment.
        intent.putExtra("city", city)
        intent.putExtra("pagesource", "result")
        newHouseFragment.arguments = intent.extras
        tabFragments.add(newHouseFragment)
        tabTags.add("tab_xf")
        mCurrFragment = tabFragments[0]
        // Tabs are only built when show_tab is true; otherwise the pager holds one page and no tab
        // listener is attached.
        if (showTab == true) {
            tabTitles.add("新房")
            // With cityType "1" the tags become tab_xf, tab_esf, tab_zf at indices 0, 1, 2; each
            // HouseListFragment is told which list to show through its house_type argument.
            if (LocationConfig.cityType == "1") {
                tabTitles.add("二手房")
                var esfHousesFragment: HouseListFragment = HouseListFragment(false)
                var args = Bundle()
                args.putInt("house_type", 1)
                esfHousesFragment.arguments = args
                tabFragments.add(esfHousesFragment)
                tabTags.add("tab_esf")
                var zfHousesFragment: HouseListFragment = HouseListFragment(false)
                args = Bundle()
                args.putInt("house_type", 2)
                zfHousesFragment.arguments = args
                tabFragments.add(zfHousesFragment)
                tabTitles.add("租房")
                tabTags.add("tab_zf")
            }
            // With appVersion "1" but cityType not "1", tab_xq lands at index 1; with both it
            // lands at index 3.
            if (LocationConfig.appVersion == "1") {
                tabTitles.add("小区")
                tabFragments.add(CommunityListFragment(false))
                tabTags.add("tab_xq")
            }
            // This overrides the visibility set earlier: a tab bar with one entry is hidden even
            // when show_tab asked for it.
            if (tabFragments.size <= 1) {
                findViewById<TabLayout>(R.id.mSlideLayout).apply { visibility = View.GONE }
            } else {
                findViewById<TabLayout>(R.id.mSlideLayout).apply { visibility = View.VISIBLE }
            }
            findViewById<TabLayout>(R.id.mSlideLayout).apply {
                this.tabGravity = TabLayout.GRAVITY_CENTER
                this.setSelectedTabIndicatorColor(Color.parseColor("#D9172A"))
                this.setTabTextColors(Color.parseColor("#44484C"), Color.parseColor("#232426"))
                this.setSelectedTabIndicator(R.drawable.tab_indicator)
                // Converts 4dp to pixels for the bottom padding; on a density-3 screen this is
                // 12px.
                this.setPadding(
                    0,
                    0,
                    0,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        this.resources.displayMetrics
                    ).toInt()
                )
            }
            // Looks the requested tag up in tabTags; for example "tab_zf" with cityType "1" gives
            // index 2, while an unknown tag leaves the first tab selected.
            var initialTabIndex = 0
            intent?.let { i ->
                if (i.hasExtra("tab_index")) {
                    val index = tabTags.indexOf(i.getStringExtra("tab_index"))
                    if (index > -1) initialTabIndex = index
                }
            }
            findViewById<TabLayout>(R.id.mSlideLayout).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    AnalyticsAgent.trackTabSelected(this, tab)
                    styleTab(tab, true)
                    // Moving to any tab other than the first, or to a null tab, clears the filter
                    // conditions on the new-house page if it is the current one, so they do not
                    // carry over when the user comes back.
                    if (!(tab != null && tab.position == 0)) {
                        if (this@SearchHouseResultActivity::mCurrFragment.isInitialized && mCurrFragment is SearchResultNewHouseFragment) {
                            (mCurrFragment as SearchResultNewHouseFragment).clearConditions()
                        }
                    }
                    // A null tab falls back to position 0, so the list always has an entry to read
                    // because the new-house tab is added first. The pager's own page is taken when
                    // it has one, as after the activity is recreated.
                    mCurrFragment = supportFragmentManager.findFragmentByTag("f${tab?.position ?: 0}")
                        ?: getTabFragments()[tab?.position ?: 0]
                    // Each page type has its own search entry point, so the keyword is dispatched
                    // by runtime type; a fragment of any other type is left untouched.
                    if (this@SearchHouseResultActivity::mCurrFragment.isInitialized) {
                        mCurrFragment.let { fm ->
                            when (fm) {
                                is SearchResultNewHouseFragment -> {
                                    fm.search(keyword)
                                }
                                is HouseListFragment -> {
                                    fm.searchEsfHouse(keyword)
                                }
                                is CommunityListFragment -> {
                                    fm.searchEsfCommunity(keyword)
                                }
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    styleTab(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // The mediator builds one tab per page using tabTitles[position], which is why the
            // titles must stay aligned with the fragments; each tab gets an inflated TextView as
            // its custom view so styleTab has a tvTitle to style.
            TabLayoutMediator(
                findViewById<TabLayout>(R.id.mSlideLayout),
                findViewById<ViewPager2>(R.id.mTabPageView),
                false,
                false
            ) { tab, position ->
                tab.text = tabTitles[position]
                val tv = LayoutInflater.from(this)
                    .inflate(R.layout.item_tab_text, findViewById<TabLayout>(R.id.mSlideLayout), false) as TextView
                tv.text = tabTitles[position]
                tab.customView = tv
            }.attach()
            // Selecting after attach fires onTabSelected, which runs the first search on that
            // page; styling again here covers the case where the tab was already selected and no
            // callback fires.
            val initialTab = findViewById<TabLayout>(R.id.mSlideLayout).getTabAt(initialTabIndex)
            if (initialTab != null) {
                initialTab.select()
                styleTab(initialTab, true)
            }
        }
    }

    /**
     * Reads launch extras and wires the search bar; it must precede any code that uses keyword or
     * city.
     */
    protected fun initView() {
        this.intent?.let { intent ->
            if (intent.hasExtra("keyword")) {
                this.keyword = intent.getStringExtra("keyword").toString()
            }
            if (intent.hasExtra("city")) {
                this.city = intent.getStringExtra("city")
            }
            intent.hasExtra("review")
        }
        msgButton = findViewById(R.id.btnMsg); msgButton?.setOnClickListener(this)
        msgBadge = ViewUtil.findView(this, R.id.msg_badge) as BadgeStringView?
        clearButton = ViewUtil.findView(this, R.id.btnClearInput) as ImageView?; clearButton?.setOnClickListener(this)
        backButton = ViewUtil.findView(this, R.id.btnBack) as Button?; backButton?.setOnClickListener(this)
        // Replaces the search container's background with the app's search drawable.
        findViewById<View>(R.id.search_view_bg).setBackground(resources.getDrawable(R.drawable.bg_search_view))
        searchInput = ViewUtil.findView(this, R.id.edit_search_cond) as EditText?
        searchInput?.run {
            background = null
            hint = "请输入楼盘名或区域名"
            setHintTextColor(this.resources.getColor(R.color.color_all_static_gray_cc))
            setText(keyword)
            // Enter handling is delegated to onSearchKey, which runs the search on the current
            // page.
            setOnKeyListener { view: View?, keyCode: Int, event: KeyEvent ->
                this@SearchHouseResultActivity.run { onSearchKey(view, keyCode, event) }
            }
            addTextChangedListener(object : TextWatcher {
                // Starts at the seeded keyword so the setText above does not count as a user edit.
                private var lastText = keyword
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Skips callbacks where the text has not actually changed since the last one
                    // seen.
                    if (s.toString() == lastText) {
                        return
                    }
                    lastText = s.toString()
                    // The clear button is only shown while the field holds non-blank text.
                    if (StringUtils2.isBlank(s.toString())) {
                        clearButton!!.visibility = View.GONE
                    } else {
                        clearButton!!.visibility = View.VISIBLE
                    }
                    keyword = lastText
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
        }
    }

    /**
     * Every click is reported to analytics before being handled.
     */
    override fun onClick(v: View) {
        AnalyticsAgent.trackViewClick(v)
        when (v.id) {
            R.id.btnBack -> {
                // Closing via this button clears the shared condition map and resets
                // ConditionBuilder, so the next launch starts with no leftover filters.
                SearchHouseResultActivity.getParams().clear()
                KeyboardUtil.hideKeyboard(searchInput)
                ConditionBuilder.initialized = false
                ConditionBuilder.defaultText = ""
                finish()
            }
            R.id.btnClearInput -> {
                // Clearing the field goes through the text watcher, which hides the clear button
                // and empties keyword.
                searchInput?.setText("")
            }
            R.id.btnMsg -> {
                KeyboardUtil.hideKeyboard(searchInput)
                val intent = Intent()
                intent.setClass(this, MessageActivity::class.java)
                startActivity(intent)
                val map = HashMap<String, String>()
                map["page"] = "搜索结果页"
                EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_msgbtn_Click", map)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mContext is assigned before super.onCreate, so it is already set when the base class
        // runs its setup.
        mContext = applicationContext
        super.onCreate(savedInstanceState)
        // Window insets are captured so the bottom system inset is stored whenever the system
        // applies insets.
        this.window?.decorView?.setOnApplyWindowInsetsListener { view, insets ->
            onApplyInsets(view, insets)
        }
    }

    private fun onApplyInsets(view: View?, insets: WindowInsets): WindowInsets {
        // Records the bottom system window inset, such as the navigation bar height; insets are
        // returned unchanged so normal dispatch continues.
        mVirtualHeight = insets.systemWindowInsetBottom
        return insets
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key performs the same reset as the back button before the default
        // handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SearchHouseResultActivity.getParams().clear()
            ConditionBuilder.initialized = false
            ConditionBuilder.defaultText = ""
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Serves pages straight from the activity's fragment list; the pager tags each page "f" plus
     * its position, which onTabSelected uses to find a recreated page.
     */
    inner class FragmentAdapter(ctx: FragmentActivity) : FragmentStateAdapter(ctx) {
        override fun getItemCount(): Int {
            return getTabFragments().size
        }

        override fun createFragment(position: Int): Fragment {
            return getTabFragments()[position]
        }
    }

    override fun onResume() {
        super.onResume()
        showBadge()
    }

    private fun showBadge() {
        // Badge binding is posted to the UI thread so it can be called from any thread.
        runOnUiThread {
            msgBadge?.let { MessageBadgeBinder.bindMessageBadge(it) }
        }
    }

    private fun onSearchKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Acts on key-up only, so one Enter press triggers one search.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
            KeyboardUtil.hideKeyboard(searchInput)
            val data: HashMap<String, String> = HashMap()
            data["input"] = searchInput!!.text.toString()
            EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_searchbtn_Click", data)
            if (this::mCurrFragment.isInitialized) {
                val f = mCurrFragment
                if (f != null) {
                    if (f is SearchResultNewHouseFragment) {
                        f.search(keyword)
                    } else if (f is HouseListFragment) {
                        f.searchEsfHouse(keyword)
                    } else if (f is CommunityListFragment) {
                        f.searchEsfCommunity(keyword)
                    }
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText's own handling still
        // runs.
        return false
    }

    override fun onBuildFilter(datas: MapFilterData) {
    }

    companion object {
        /**
         * One map shared by all instances and launchers; each launch helper clears it and refills
         * it with the caller's conditions before starting the activity.
         */
        private val params = HashMap<String, String>()

        fun getParams(): HashMap<String, String> {
            return params
        }

        /**
         * Returns the same map as getParams, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun getConditionMap(): HashMap<String, String> {
            return params
        }

        /**
         * The conditions map must be non-null here; the !! throws otherwise.
         */
        fun startWithTabIndex(context: Context, index: Int, params: Map<String, String>?) {
            getParams().clear()
            getParams().putAll(params!!)
            val i = Intent(context, SearchHouseResultActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, as no
            // existing task is attached.
            if (context !is Activity) i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("tab_index", index)
            context.startActivity(i)
        }

        /**
         * Unlike the other helpers, this accepts a null map and leaves the shared conditions
         * empty; a null showTab adds no extra, so tabs stay hidden.
         */
        fun startWithShowTab(context: Context, showTab: Boolean?, params: Map<String, String>?) {
            getParams().clear()
            params?.let { getParams().putAll(params) }
            val i = Intent(context, SearchHouseResultActivity::class.java)
            showTab?.let { i.putExtra("show_tab", it) }
            if (context !is Activity) i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }

        /**
         * Passes hid as an extra; the map must be non-null.
         */
        fun startWithHid(context: Context, hid: String?, params: Map<String, String>?) {
            getParams().clear()
            getParams().putAll(params!!)
            val i = Intent(context, SearchHouseResultActivity::class.java)
            if (context !is Activity) i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("hid", hid)
            context.startActivity(i)
        }

        @JvmStatic
        fun start(context: Context, params: Map<String, String>?) = startDefault(context, params)

        @JvmStatic
        fun start(context: Context, showTab: Boolean?, params: Map<String, String>?) = startWithShowTab(context, showTab, params)

        @JvmStatic
        fun start(context: Context, index: Int, params: Map<String, String>?) = startWithTabIndex(context, index, params)

        /**
         * Launches with no tab-related extras, so only the first page is shown.
         */
        fun startDefault(context: Context, params: Map<String, String>?) {
            getParams().clear()
            getParams().putAll(params!!)
            val i = Intent(context, SearchHouseResultActivity::class.java)
            if (context !is Activity) i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        }
    }
}
