/*
 * Shows one column's house list as pages fetched through the presenter, with pull-to-refresh and
 * load-more on refresh_layout and empty and error states on load_layout. init reads the column
 * from the "value" argument, binds the widget, sends the first request and wires the listeners.
 * Every request goes through doDynamicListRequest, which checks the network and the requesting
 * flag first. Results come back through showHouses, onEmptyData or showError, and each of these
 * clears that flag. Page 1 replaces dataList and records an exclusion id that is sent with later
 * pages; every other page is appended.
 */
package com.ralsanex.platform.explorehouse.ui.fragment

import android.text.TextUtils
import android.view.View
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.contract.IExploreHouseContract
import com.ralsanex.platform.explorehouse.helper.ExploreListHelper
import com.ralsanex.platform.explorehouse.presenter.ExploreHouseChildPresenter
import com.ralsanex.platform.util.NetworkUtils
import com.platform.lib.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.explore_child_framgent_layout.*

class ExploreChildFragment :
    BaseFragment<IExploreHouseContract.IExploreChildView, IExploreHouseContract.ExploreHouseChildPresenter>(),
    IExploreHouseContract.IExploreChildView {

    // 列表数据
    private var dataList: ArrayList<ExploreItemBean>? = null

    // 是否正在请求
    private var requesting = false

    // 页码
    private var pageIndex = 1

    // 每页条数
    private val pageSize: String = "10"

    // 排除的ID
    private var exceptId = ""

    // 栏目value
    private var columnValue = ""

    /**
     * 加载动态列表
     */
    private fun doDynamicListRequest(isRefresh: Boolean, networkError: Boolean? = false) {
        // When offline, both refresh indicators are finished so neither stays active. The error
        // state shows only when the caller forces it or nothing is listed yet; otherwise the
        // current list stays visible.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.getInstance().showText(
                context,
                "网络异常，请检查您的网络~"
            )
            refresh_layout.finishRefresh()
            refresh_layout.finishLoadMore()
            if (networkError == true) {
                load_layout.showError()
            } else {
                if (dataList.isNullOrEmpty()) {
                    load_layout.showError()
                } else {
                    load_layout.hideAll()
                }
            }
            return
        }
        // Only an explicit refresh shows the loading overlay. Pull-to-refresh resets the same page
        // state itself but passes false, so it skips the overlay.
        if (isRefresh) {
            pageIndex = 1
            showLoading(true)
            // 屏蔽的ID置空
            exceptId = ""
        }
        // Only one request runs at a time. The flag is cleared only in onDynamicSuccess,
        // onDataEmpty and showError.
        if (requesting) {
            return
        }
        // The page number is sent as a string. exceptId is empty for page 1 and afterwards carries
        // the id returned with the first page.
        mvpPresenter.loadHouses(
            1,
            LocationConfig.currentCityCode,
            "" + pageIndex,
            LoginManager.getInstance().getUid(),
            pageSize,
            exceptId,
            columnValue
        )
        requesting = true
    }

    /** 下拉刷新回调 */
    private fun onPullRefresh(refreshlayout: RefreshLayout) {
        pageIndex = 1
        exceptId = ""
        doDynamicListRequest(false)
    }

    /** 加载更多回调 */
    private fun onLoadMore(refreshlayout: RefreshLayout) {
        // The page advances only when the request can actually be sent, so a rejected attempt
        // doesn't skip a page. Example: page 2 is in flight and the user drags again, so pageIndex
        // stays 2 and the request call returns early.
        if (NetworkUtils.isNetworkConnected() && !requesting) {
            pageIndex++
        }
        doDynamicListRequest(false)
    }

    private fun onEmptyRetry(view: View) {
        AnalyticsAgent.trackViewClick(view)
        pageIndex = 1
        exceptId = ""
        doDynamicListRequest(true)
    }

    override fun init() {
        // The list is created only if absent, so the same instance survives a repeated init.
        if (dataList == null) {
            dataList = ArrayList()
        }
        // ExploreHouseFragment.setupTabFragments sets this argument from the column's value; if it
        // is missing, columnValue stays empty.
        arguments?.getString("value")?.let {
            columnValue = it
        }
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // The list is cleared after the request is issued. A page-1 result clears it again before
        // filling it.
        doDynamicListRequest(true)
        dataList?.clear()
    }

    override fun initPresenter(): IExploreHouseContract.ExploreHouseChildPresenter {
        return ExploreHouseChildPresenter()
    }

    private fun initListener() {
        refresh_layout.setOnRefreshListener { onPullRefresh(it) }
        refresh_layout.setOnLoadMoreListener { onLoadMore(it) }
        load_layout.setEmptyClickListener { onEmptyRetry(it) }
    }

    private fun initView() {
        refresh_layout.setEnableRefresh(true)
        // The widget starts with an empty list; items arrive later through refreshItems.
        exploreHouseWidget.bindData(columnValue, mActivity, ArrayList())
    }

    override fun getRootLayoutId(): Int {
        return R.layout.explore_child_framgent_layout
    }

    override fun onEmptyData() {
        onDataEmpty()
    }

    private fun onDataEmpty() {
        requesting = false
        load_layout.showEmpty()
        load_layout.setErrorText("暂无数据")
    }

    /**
     * 动态列表请求成功后刷新列表
     */
    private fun onDynamicSuccess(bean: ExploreHouseBean) {
        requesting = false
        showLoading(false)
        if (pageIndex == 1) {
            // The exclusion id is taken only from the first page; a null or empty value becomes
            // "".
            exceptId = if (TextUtils.isEmpty(bean.data.except)) "" else bean.data.except!!
            dataList?.let {
                it.clear()
                it.addAll(bean.data.list)
                exploreHouseWidget.refreshItems(it)
            }
        } else {
            dataList?.let {
                it.addAll(bean.data.list)
                exploreHouseWidget.refreshItems(it)
            }
        }
        // If the combined list is empty, for example when page 1 returned nothing, the empty state
        // is shown instead of the footer.
        if (dataList == null || dataList!!.isEmpty()) {
            onDataEmpty()
        } else {
            showBottomHint(bean)
        }
    }

    private fun showBottomHint(bean: ExploreHouseBean) {
        exploreHouseWidget.clearFooter()
        // Load-more is re-enabled first so that it works again after an earlier end-of-data.
        // Example: page 3 returns 0 items while 20 are shown, so load-more is disabled and the end
        // footer appears.
        refresh_layout.setEnableLoadMore(true)
        // 如果后端返回的更新内容为空，表示数据已经更新完了
        if (bean.data.list.isEmpty()) {
            refresh_layout.setEnableLoadMore(false)
            exploreHouseWidget.showFooter()
        }
    }


    /**
     *  显示列表加载状态
     */
    private fun showLoading(isLoading: Boolean) {
        // This null check guards the synthetic view lookup, which yields null when the fragment's
        // view isn't present.
        if (load_layout != null) {
            ExploreListHelper.updateLoadingState(
                load_layout,
                refresh_layout,
                isLoading
            )
        }
    }

    override fun showHouses(data: ExploreHouseBean) {
        // Item types are marked before the data reaches the list.
        ExploreListHelper.markItemTypes(data)
        onDynamicSuccess(data)
    }

    override fun showError(msg: String?) {
        // Clearing the flag lets the next refresh or load-more go out.
        requesting = false
        ErrorDisplay.showError(this, msg)
    }
}
