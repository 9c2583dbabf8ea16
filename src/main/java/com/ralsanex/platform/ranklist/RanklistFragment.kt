/*
 * Shows rank-list tabs in a ViewPager under a collapsing AppBarLayout. Tab data and load state
 * come from RankListTabsViewModel LiveData. loadTabs runs on lazy load, whenever the fragment is
 * shown again, and when the empty view is tapped. App bar offset changes drive the alpha of the
 * toolbar and placeholders, the status bar dark mode and the header image scale. The listener
 * keeps the last state, so onHiddenChanged can replay it. init must assign viewModel before
 * initView, which reads it.
 */
package com.ralsanex.platform.ranklist

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.housecircle.bean.TabNavData
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.housecirclenew.view.slidingtablayout.TabNavPagerAdapter
import com.ralsanex.platform.ranklist.view.AppBarStateListener
import com.ralsanex.platform.ranklist.view.AppBarStateListener.State
import com.ralsanex.platform.condition.EventTracker
import com.platform.lib.util.StatusBarHelper
import kotlinx.android.synthetic.main.fm_ranklist.*

class RanklistFragment: BaseFragment<BaseView, BasePresenter<BaseView>>() {

    private lateinit var viewModel: RankListTabsViewModel
    private lateinit var adapter: TabNavPagerAdapter

    // Created with the fragment; the state, verticalOffset and totalScrollRange it holds are read
    // again in onHiddenChanged and updateViewsForOffset.
    private val appBarStateChangeListener = object : AppBarStateListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout?, state: State, offset: Int) {
            updateViewsForOffset(state, offset)
        }
    }

    companion object {
        fun newInstance(): RanklistFragment = RanklistFragment().apply {
        }
    }

    override fun init() {
        // Scoped to this fragment, so the tab data lives as long as the fragment does.
        viewModel = ViewModelProviders.of(this).get(RankListTabsViewModel::class.java)

        initView()
    }

    override fun getRootLayoutId(): Int = R.layout.fm_ranklist

    override fun initPresenter(): BasePresenter<BaseView>? = null

    override fun lazyLoad() {
        super.lazyLoad()
        viewModel.loadTabs()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadTabs()
            // Reapplies the last app bar state, so the toolbar alpha and status bar mode match the
            // bar's position when the fragment is shown again.
            val state = appBarStateChangeListener.state
            updateViewsForOffset(state, appBarStateChangeListener.verticalOffset)
        }
    }

    private fun initView() {
        app_bar_layout.addOnOffsetChangedListener(appBarStateChangeListener)

        StatusBarHelper.setStatusBarDarkMode(activity, false)
        StatusBarHelper.setStatusBarPadding(activity, toolbar)
        // After 100 ms, the toolbar's minimum height becomes the status bar height and the app bar
        // is expanded.
        toolbar.postDelayed({ resetToolbarHeight() }, 100)

        // The adapter starts with the current tabNav value, which may be null; bindTabs later
        // supplies the loaded data.
        adapter = TabNavPagerAdapter(viewModel.tabNav.value as TabNavData?, childFragmentManager)
        viewModel.tabNav.observe(this, Observer<TabNavData> { bindTabs(it) })

        tab_viewPager.adapter = adapter
        tablayout.setViewPager(tab_viewPager)
        tablayout.currentTab = 0
        tab_viewPager.currentItem = 0

        viewModel.loadState.observe(this, Observer<LoadState> { onLoadStateChanged(it) })
        load_view.setEmptyClickListener { v ->
            AnalyticsAgent.trackClick(v)
            viewModel.loadTabs()
        }
    }

    private fun resetToolbarHeight() {
        toolbar.minimumHeight = StatusBarHelper.getStatusBarHeight(activity)
        app_bar_layout.setExpanded(true) // 强制展开
    }

    private fun bindTabs(data: TabNavData?) {
        adapter.setNavData(data)
        tablayout.notifyDataSetChanged()
        // The listener is set again on each data change and captures that data; a click is tracked
        // only when titles exist and have an entry at the position, and reselecting a tab does
        // nothing.
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabSelect(position: Int) {
                data?.titles?.run {
                    if ( this.size> position) {
                        val args = HashMap<String, String>()
                        args["tab"] = this[position]
                        EventTracker.trackEvent(RanklistFragment::class.java, "app_mf_boardnav_Click", args)
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    // A null state, or any other state not listed, leaves load_view as it is.
    private fun onLoadStateChanged(state: LoadState?) {
        when (state) {
            LoadState.FIRSTLOAD -> load_view.showLoadingAndHide(content_layout) // 首次加载，显示loading
            LoadState.FIRST_LOAD_COMPLETE -> load_view.hideAllAndShow(content_layout) // 首次加载完成后隐藏loading页，显示内容页
            LoadState.ERROR -> load_view.showEmptyAndHide(content_layout) // 加载失败
            else -> {}
        }
    }

    private fun updateViewsForOffset(state: State, offset: Int) {
        if (offset == 1) { // offset == 1 为特殊标识，不做处理
            return
        }

        var alpha = 0F
        if (state == State.EXPANDED) {
            // 完全展开
            StatusBarHelper.setStatusBarDarkMode(activity, false)

        } else if (state == State.COLLAPSED) {
            // 完全收缩
            alpha = 1f
            StatusBarHelper.setStatusBarDarkMode(activity, true)

        } else {
            // 滑动中间态
            alpha = Math.min(Math.abs(offset * 1.0f) / appBarStateChangeListener.totalScrollRange, 1f)
            if (alpha < 0.5) {
                StatusBarHelper.setStatusBarDarkMode(activity, false)
            } else {
                StatusBarHelper.setStatusBarDarkMode(activity, true)
            }
        }

        toolbar.alpha = alpha
        ranklist_top_perch.alpha = alpha
        tab_layout_perch.alpha = alpha

        // 根据透明度调整头图缩放
        if (alpha == 0f) { // 完全展开
            // 恢复头图初始值
            ranklist_top_img.scaleX = 1f
            ranklist_top_img.scaleY = 1f

        } else if (alpha == 1f) { // 完全收缩
            ranklist_top_img.scaleX = 0.95f
            ranklist_top_img.scaleY = 0.95f

        } else if (ranklist_top_img.scaleX in 0.95f..1f) { // 滑动中间态
            val scale = 1f - alpha * (1f - 0.95f)
            ranklist_top_img.scaleX = scale
            ranklist_top_img.scaleY = scale
        }
    }
}
