/*
 * Hosts the house-knowledge screen as a tabbed ViewPager with one KnowledgeFragment per category
 * for a single city. On init it resolves the city, prepares the title bar and the empty fragment
 * and title lists, registers listeners, and then asks the presenter for categories; showCategories
 * turns the result into pages, and setupTabs styles the matching tabs. A LoadLayout covers the
 * content while loading and shows error or empty states, and clicking either state requests the
 * categories again. The activity is its own contract View, so the presenter reads city and paging
 * values directly from it.
 */
package com.ralsanex.platform.housecircle.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ralratra.chat.R
import com.google.android.material.tabs.TabLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R.id
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.housecircle.contract.HouseKnowledgeContract
import com.ralsanex.platform.housecircle.presenter.HouseKnowledgePresenter
import com.ralsanex.platform.housecircle.ui.fragment.KnowledgeFragment
import com.ralsanex.platform.mine.houbuild.HouseQueBean
import com.ralsanex.platform.mine.houbuild.KnowledgeStubBean
import com.ralsanex.platform.recommend.ui.adapter.TabPagerAdapter
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.ToastUtils

/**
 * 房知道独立 Activity
 */
class HouseKnowledgeByCityActivity : BaseActivity<HouseKnowledgeContract.View, HouseKnowledgeContract.Presenter>(),
    HouseKnowledgeContract.View {
    
    /**
     * Defaults to "bj" until initIntentData replaces it with the intent extra or
     * LocationConfig.currentCityCode.
     */
    private var city = "bj"
    /**
     * Fixed query values are handed to the presenter through getCategory, getPage and getPageSize,
     * and none of them change in this activity.
     */
    private val category: String = ""
    private val page: Int = 1
    private val pageSize: Int = 20
    private lateinit var pagerAdapter: TabPagerAdapter
    private lateinit var fragments: MutableList<Fragment>
    private lateinit var titles: MutableList<String>
    private var entries: List<KnowledgeStubBean.EntryBean>? = null

    /**
     * The order matters: the city must be resolved before requestCategories reads it through
     * getCity, and initView must create fragments and titles before showCategories appends to
     * those lateinit lists.
     */
    override fun init(bundle: Bundle?) {
        initIntentData()
        initView()
        initListener()
        requestCategories()
    }

    private fun initIntentData() {
        if (intent != null) {
            val cityParam = intent.getStringExtra("city")
            // A missing city extra falls back to the current location's city code; with no intent
            // at all, the field keeps its default.
            city = if (cityParam != null) cityParam else LocationConfig.currentCityCode
        }
    }

    private fun initView() {
        findViewById<TextView>(id.tv_title).text = "购房问答"
        findViewById<TextView>(id.tv_title).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<View>(id.title_divider).visibility = View.GONE
        fragments = ArrayList()
        titles = ArrayList()
    }

    private fun initListener() {
        // Records one view event per init call.
        EventTracker.trackEvent(HouseKnowledgeViewEvent(HouseKnowledgeByCityActivity::class.java))
        
        findViewById<ImageView>(id.backButton).setOnClickListener { view -> onBackClick(view) }

        findViewById<LoadLayout>(id.knowledge_load_layout).setErrorClickListener { view -> onErrorClick(view) }

        findViewById<LoadLayout>(id.knowledge_load_layout).setEmptyClickListener { view -> onEmptyClick(view) }

        findViewById<TabLayout>(id.knowledge_tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // No action needed
            }

            // Only tabs whose custom view holds a tv_title text view move the pager and turn
            // white; any other tab changes nothing here.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                AnalyticsAgent.trackTabSelected(this, tab)
                val tv = tab?.customView?.let { view: View ->
                    view.findViewById<TextView>(R.id.tv_title)
                }
                if (tv != null) {
                    tv.isSelected = true
                    findViewById<ViewPager>(id.knowledge_viewPager).currentItem = tab.position
                    tv.setTextColor(mContext.resources.getColor(R.color.white))
                }
            }

            // Reverts the title to the unselected black style, so the previously selected tab
            // loses its white text.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tv = tab?.customView?.let { view: View ->
                    view.findViewById<TextView>(R.id.tv_title)
                }
                if (tv != null) {
                    tv.isSelected = false
                    tv.setTextColor(mContext.resources.getColor(R.color.black))
                }
            }
        })
    }

    /**
     * 请求房知道列表分类
     */
    private fun requestCategories() {
        presenter.loadCategories()
    }

    /**
     * Entries with a null or empty name are skipped for both lists, which keeps titles[i] and
     * fragments[i] paired; for example, three categories with one unnamed give two pages. The
     * received list is also kept in entries.
     */
    override fun showCategories(categories: List<KnowledgeStubBean.EntryBean>) {
        entries = categories
        for (entry in categories) {
            if (!TextUtils.isEmpty(entry.name)) {
                titles.add(entry.name!!)
                fragments.add(KnowledgeFragment.newInstance(entry, city))
            }
        }
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(id.knowledge_viewPager).adapter = pagerAdapter
        // Keeps up to four pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        findViewById<ViewPager>(id.knowledge_viewPager).offscreenPageLimit = 4
        setupTabs()
    }

    private fun setupTabs() {
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be applied
        // after this call.
        findViewById<TabLayout>(id.knowledge_tabLayout).setupWithViewPager(findViewById<ViewPager>(id.knowledge_viewPager))
        val size = pagerAdapter.count
        if (size > 0) {
            for (i in 0 until size) {
                val tab: TabLayout.Tab? = findViewById<TabLayout>(id.knowledge_tabLayout)
                    .getTabAt(i)
                if (tab != null) {
                    tab.setCustomView(R.layout.tablayout_content)
                    // If setting the custom layout left no view, the loop stops and all later tabs
                    // keep the default look.
                    if (tab.customView == null) {
                        return
                    }
                    val tv = tab.customView?.let { view: View ->
                        view.findViewById<TextView>(R.id.tv_title)
                    }
                    if (null != tv) {
                        tv.text = titles[i]
                        tv.setTextColor(mContext.resources.getColor(R.color.black))
                        // The first tab gets the selected white style because the pager starts on
                        // page 0.
                        if (i == 0) {
                            tv.isSelected = true
                            tv.setTextColor(mContext.resources.getColor(R.color.white))
                        }
                    }
                }
            }
        }
    }

    override fun initPresenter(): HouseKnowledgeContract.Presenter {
        return HouseKnowledgePresenter()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.activity_house_knowledge
    }

    override fun getCity(): String {
        return city
    }

    /**
     * Affects only later requests; fragments already built received the city string when they were
     * created.
     */
    fun setCity(city: String) {
        this.city = city
    }

    override fun getCategory(): String {
        return category
    }

    override fun getPage(): Int {
        return page
    }

    override fun getPageSize(): Int {
        return pageSize
    }

    override fun showLoading(isShow: Boolean) {
        // Showing makes the LoadLayout visible over the content; hiding clears its state and
        // removes it from the layout.
        if (isShow) {
            findViewById<LoadLayout>(id.knowledge_load_layout).showLoading()
            findViewById<LoadLayout>(id.knowledge_load_layout).visibility = View.VISIBLE
        } else {
            findViewById<LoadLayout>(id.knowledge_load_layout).hideAll()
            findViewById<LoadLayout>(id.knowledge_load_layout).visibility = View.GONE
        }
    }

    override fun showLoadingMore(isShow: Boolean) {
    }

    override fun showErrorState(message: String) {
        // The on-screen error text is a fixed retry label; the message passed in appears only as a
        // toast.
        findViewById<LoadLayout>(id.knowledge_load_layout).setErrorText("重新加载")
        findViewById<LoadLayout>(id.knowledge_load_layout).showError()
        showToast(message)
    }

    /**
     * Unlike the error state, the message itself is shown in the layout.
     */
    override fun showEmptyState(message: String) {
        findViewById<LoadLayout>(id.knowledge_load_layout).setEmptyText(message)
        findViewById<LoadLayout>(id.knowledge_load_layout).showEmpty()
    }

    override fun showList(list: List<HouseQueBean.EntryBean>, isLoadMore: Boolean) {
        // This activity doesn't show list directly
    }

    override fun showToast(message: String) {
        ToastUtils.getInstance().showText(mContext, message)
    }

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this, msg)
    }

    /**
     * Empty and error clicks both retry by requesting the categories again.
     */
    private fun onEmptyClick(v: View) {
        AnalyticsAgent.trackClick(v)
        requestCategories()
    }

    private fun onBackClick(v: View) {
        AnalyticsAgent.trackClick(v)
        finish()
    }

    private fun onErrorClick(v: View) {
        AnalyticsAgent.trackClick(v)
        requestCategories()
    }

    /**
     * Analytics event sent from initListener; its extra data is the expand map serialized to JSON.
     */
    class HouseKnowledgeViewEvent(cls: Class<HouseKnowledgeByCityActivity>) : BaseEvent(cls) {
        override fun getEventName(): String {
            return "hkview"
        }

        override fun getExpandJson(): String {
            return ResourceUtils.toJsonStr(getExpandMap())
        }
    }

    companion object
}
