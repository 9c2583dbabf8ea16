/*
 * Hosts the explore screen: a hot-topic widget, a tab strip whose pages are ExploreChildFragment
 * instances, a search entry and a liability notice dialog. onViewCreated wires the clicks and
 * calls initData, which asks the presenter for topics and for the liability entity; a city change
 * reruns initData while online. showTopics does the main work: it fills topicList, switches the
 * load layout between empty and content, rebuilds tabs from the response's columns, and sets the
 * liability icon's visibility. showLiability only stores the entity, which is read when the icon
 * is tapped. The fragment registers with CityChangeNotifier in init and unregisters in onDestroy.
 */
package com.ralsanex.platform.explorehouse.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.citychoose.bean.CityBean
import com.ralsanex.platform.event.CityChangeNotifier
import com.ralsanex.platform.explorehouse.bean.ExploreHouseTopicBean
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.bean.ExploreLiabilityEntity
import com.ralsanex.platform.explorehouse.contract.IExploreHouseContract
import com.ralsanex.platform.explorehouse.presenter.ExploreHousePresenter
import com.ralsanex.platform.explorehouse.ui.adapter.FragmentListPagerAdapter
import com.ralsanex.platform.explorehouse.ui.widget.LinkDialog
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK
import com.ralsanex.platform.util.NetworkUtils
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.util.ToastUtils
import kotlinx.android.synthetic.main.explore_house_fragment_layout.*

/**
 * 探索好房
 */
class ExploreHouseFragment :
    BaseFragment<IExploreHouseContract.IExploreHouseView, IExploreHouseContract.ExploreHousePresenter>(),
    IExploreHouseContract.IExploreHouseView,
    CityChangeNotifier.CityChangeListener {

    // Stored by showLiability and read only by showLiabilityDialog; while it is null, tapping the
    // icon does nothing.
    private var liability: ExploreLiabilityEntity? = null

    // 话题
    private var topicList: ArrayList<ExploreItemBean.TopicItem>? = null

    private var emptyState = false

    // Tab标题
    private val tabTitles: ArrayList<String> = ArrayList()
    // Tab子Fragment
    private val tabFragments: ArrayList<Fragment> = ArrayList()
    // Current tab mediator and selection listener
    private var tabMediator: TabLayoutMediator? = null
    // Kept so that setupTabs can remove the previous listener before adding a new one when tabs
    // are rebuilt.
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null


    override fun init() {
        StatusBarHelper.setImmersive(activity)
        StatusBarHelper.setStatusBarMode(activity, false)
        // The root view is padded for the status bar after immersive mode is enabled.
        StatusBarHelper.fitStatusBar(mContext, root_explore_house)
        // This registration is matched by removeListener in onDestroy.
        CityChangeNotifier.getInstance().addListener(this)
        if (topicList == null) {
            topicList = ArrayList()
        }
    }

    override fun initPresenter(): IExploreHouseContract.ExploreHousePresenter {
        return ExploreHousePresenter()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.explore_house_fragment_layout
    }

    override fun cityChange(city: CityBean.City?) {
        // When offline, the error state is shown and no request is started.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.getInstance().showText(
                context,
                "网络异常，请检查您的网络~"
            )
            explore_house_load_layout.showError()
            return
        }
        initData()
    }

    override fun onEmptyData() {
        onDataEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        // Data loading runs here, once the view exists, because initData touches the load layout.
        initData()
    }

    /** 初始化数据 */
    private fun initData() {
        // The loadTopics result drives the main content, while loadColumns actually requests the
        // liability entity. topicList is cleared after both calls go out.
        explore_house_load_layout.showLoading()
        loadTopicData()
        loadColumns()
        topicList?.clear()
    }

    private fun initListener() {
        tv_search_explore_house.setOnClickListener { openSearch(it) }
        explore_house_load_layout.setEmptyClickListener { onEmptyClick(it) }
        explore_house_load_layout.setErrorClickListener { onErrorClick(it) }
        iv_liability.setOnClickListener { onLiabilityClick(it) }
    }

    private fun onErrorClick(it: View) {
        AnalyticsAgent.trackViewClick(it)
        doAutoRefresh()
    }

    private fun onEmptyClick(it: View) {
        AnalyticsAgent.trackViewClick(it)
        doAutoRefresh()
    }

    private fun onLiabilityClick(it: View) {
        AnalyticsAgent.trackViewClick(it)
        showLiabilityDialog()
    }

    private fun setupTabs() {
        mSlideLayout.visibility = TabLayout.VISIBLE
        mSlideLayout.tabGravity = TabLayout.GRAVITY_CENTER
        mSlideLayout.setSelectedTabIndicatorColor(Color.parseColor("#D9172A"))
        mSlideLayout.setTabTextColors(Color.parseColor("#44484C"), Color.parseColor("#232426"))
        mSlideLayout.setSelectedTabIndicator(R.drawable.shape_tab_indicator)
        // 4dp is converted to pixels for the current density, for example 12px at density 3.0, and
        // used as the strip's bottom padding.
        val indicatorHeightPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            mSlideLayout.resources.displayMetrics
        ).toInt()
        mSlideLayout.setPadding(0, 0, 0, indicatorHeightPx)

        // A new adapter over the current tabFragments list is built on every call.
        val adapter = FragmentListPagerAdapter(tabFragments, this)
        explorePager.adapter = adapter

        // The previous mediator is detached first so that a rebuild, for example after a city
        // change, doesn't leave two mediators linking the same tabs and pager. With autoRefresh
        // false, adapter changes don't repopulate the tabs; only this method does.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(mSlideLayout, explorePager, false, false) { tab, position ->
            tab.text = tabTitles[position]
            val inflater = LayoutInflater.from(mActivity)
            // Each tab gets its own TextView, inflated without attaching; updateTabStyle restyles
            // it later.
            val customView = inflater.inflate(R.layout.tab_item_explore_house, mSlideLayout, false) as TextView
            customView.text = tabTitles[position]
            tab.customView = customView
        }
        tabMediator?.attach()

        // The old listener is removed so that selection callbacks don't fire once per rebuild.
        tabSelectedListener?.let { mSlideLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                AnalyticsAgent.trackTabSelected(this, tab)
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = updateTabStyle(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        // The listener is added after attach, so it was not notified of the tab selected during
        // attach; the next step styles tab 0 by hand.
        mSlideLayout.addOnTabSelectedListener(tabSelectedListener!!)

        // 初始化默认选中第一个
        updateTabStyle(mSlideLayout.getTabAt(0), true)
    }

    // A retry after an error or an empty result reloads only the topics; the liability entity
    // keeps its earlier value.
    private fun doAutoRefresh() {
        loadTopicData()
    }

    private fun setupTabFragments(columns: List<ExploreItemBean.ColumnItem>) {
        // Both lists are cleared and refilled together, so tabTitles[i] labels tabFragments[i]. A
        // null column name becomes an empty title, and each child reads "value" as its column in
        // its own init.
        tabTitles.clear()
        tabFragments.clear()
        for (i in columns.indices) {
            tabTitles.add(columns[i].name ?: "")
            val fragment = ExploreChildFragment()
            val args = Bundle()
            args.putString("value", columns[i].value)
            fragment.arguments = args
            tabFragments.add(fragment)
        }
    }

    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        // Returns without change for a tab that has no custom view or no tvFilterTabTitle view
        // inside it.
        if (tab == null || tab.customView == null) return
        val titleView = tab.customView!!.findViewById<TextView>(R.id.tvFilterTabTitle) ?: return
        titleView.text = tab.text
        if (isSelected) {
            // setTextAppearance(int) exists from API 23; older devices use the Context overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleView.setTextAppearance(R.style.FilterTagsSelectedText)
            } else {
                titleView.setTextAppearance(titleView.context, R.style.FilterTagsSelectedText)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleView.setTextAppearance(R.style.FilterTagsUnselectedText)
            } else {
                titleView.setTextAppearance(titleView.context, R.style.FilterTagsUnselectedText)
            }
        }
    }


    /** 获取话题集合 */
    private fun loadTopicData() {
        mvpPresenter.loadTopics()
    }

    /** 当列表数据为空时,处理相应逻辑 */
    private fun onDataEmpty() {
        emptyState = false
        explore_house_load_layout.showEmpty()
        explore_house_load_layout.setErrorText("暂无数据")
        iv_liability.visibility = View.GONE
    }

    private fun loadColumns() {
        mvpPresenter.loadLiability()
    }

    override fun showTopics(data: ExploreHouseTopicBean) {
        // The same list instance is refilled and then handed to hotTopicWidget. Null topics leave
        // it empty, which shows the empty state.
        topicList?.let {
            it.clear()
            if (data.data.topics != null) {
                it.addAll(data.data.topics!!)
            }
        }
        if (topicList == null || topicList!!.isEmpty()) {
            explore_house_load_layout.showEmpty()
        } else {
            explore_house_load_layout.hideAll()
        }
        hotTopicWidget.setTopicData(topicList)
        // Tabs are rebuilt only when columns are present; otherwise the existing tabs stay and
        // only the divider is hidden.
        if (data.data.column != null && data.data.column.isNotEmpty()) {
            dividerFooterTopic.visibility = View.VISIBLE
            setupTabFragments(data.data.column)
            setupTabs()
        } else {
            dividerFooterTopic.visibility = View.GONE
        }
        // A missing agree_button or the value "1" shows the icon; any other value hides it.
        iv_liability.visibility = if (data.data.agree_button == null) {
            View.VISIBLE
        } else {
            if (data.data.agree_button == "1") {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this, msg)
    }

    override fun showLiability(data: ExploreLiabilityEntity) {
        liability = data
    }

    private fun showLiabilityDialog() {
        liability?.let {
            // No dialog is shown when the content is blank. Links are added only when link_data is
            // non-empty.
            if (it.data?.content.isNullOrBlank()) return
            val dialog: LinkDialog = if (it.data?.link_data.isNullOrEmpty()) {
                LinkDialog.Builder(mContext)
                    .setMessage(it.data!!.content!!)
                    .build()
            } else {
                LinkDialog.Builder(mContext)
                    .setMessage(it.data!!.content!!)
                    .setLinks(it.data!!.link_data!!)
                    .build()
            }
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CityChangeNotifier.getInstance().removeListener(this)
    }

    private fun openSearch(view: View) {
        AnalyticsAgent.trackViewClick(view)
        val intent = Intent()
        // Opens the search filter screen with an explicit intent that carries no extras.
        intent.setClass(mContext, SearchFilterActivityK::class.java)
        mContext.startActivity(intent)
    }

}
