/*
 * Shows a paged feed of topic items for the city and hid read from the hosting
 * HouseBuildDynamicActivity. Requests go through the presenter's loadHotTopics ten items at a
 * time. Replies come back through onTopicSuccess, onEmptyData or showError. Page 1 replaces the
 * list and later pages append to it. dataAllList keeps the accumulated items, so the empty and
 * offline states can tell whether anything is already on screen. isLoadingData is raised when a
 * request is issued and lowered on every reply path, so overlapping requests are skipped.
 */
package com.ralsanex.platform.mine.houbuild.V2

import android.os.Bundle
import android.view.View
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.contract.ITopicContract
import com.ralsanex.platform.explorehouse.helper.ExploreListHelper
import com.ralsanex.platform.explorehouse.presenter.HotTopicPresenter
import com.ralsanex.platform.explorehouse.ui.widget.ExploreHouseWidget
import com.ralsanex.platform.util.NetworkUtils
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ExploreHouseDynamicFragment : BaseFragment<ITopicContract.ITopicView, ITopicContract.TopicPresenter>(), ITopicContract.ITopicView {

    private var city: String? = ""
    private var hid: String? = ""
    /**
     * This is the 1-based page sent to the presenter; pull-to-refresh and loading-view requests
     * reset it to 1.
     */
    private var page = 1
    private val pcount = "10"
    /**
     * Holds every item shown so far across pages; it is created in init and cleared when a page-1
     * reply arrives.
     */
    private var dataAllList: ArrayList<ExploreItemBean>? = null
    /**
     * Stays true from issuing a request until the success, empty or error callback; while it is
     * set, pull-to-refresh and new requests are skipped.
     */
    private var isLoadingData = false

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_explorehouse_dynamic
    }

    override fun init() {
        if (dataAllList == null) dataAllList = ArrayList()
    }

    override fun initPresenter(): ITopicContract.TopicPresenter {
        return HotTopicPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the widget with an empty list; the first reply then fills it through
        // refreshItems.
        requireView().findViewById<ExploreHouseWidget>(R.id.exploreHouseWidget).bindData("", mContext, ArrayList())
        doDynamicListRequest(true)
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<LoadLayout>(R.id.explore_house_load_layout).setEmptyClickListener {
            AnalyticsAgent.onViewClick(it)
            doAutoRefresh()
        }
        requireView().findViewById<LoadLayout>(R.id.explore_house_load_layout).setErrorClickListener {
            AnalyticsAgent.onViewClick(it)
            doAutoRefresh()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.explore_house_refresh_layout).setOnRefreshListener {
            // A pull during a running request only closes the refresh header; the running
            // request's reply still updates the list.
            if (isLoadingData) {
                it.finishRefresh()
                return@setOnRefreshListener
            }
            page = 1
            doDynamicListRequest(false)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.explore_house_refresh_layout).setOnLoadMoreListener {
            // The page number rises before the request and is lowered again if the load-more
            // fails.
            page += 1
            doDynamicListRequest(false)
        }
    }


    /**
     * Retries from the empty or error view; errorClicked makes an offline retry show the error
     * view again even when items are already listed.
     */
    private fun doAutoRefresh() {
        requireView().findViewById<LoadLayout>(R.id.explore_house_load_layout).hideAll()
        doDynamicListRequest(true, true)
    }

    private fun doDynamicListRequest(showLoadLayout: Boolean, errorClicked: Boolean = false) {
        // Casts the host, so this fragment only works inside HouseBuildDynamicActivity; any other
        // host throws ClassCastException.
        city = (mActivity as HouseBuildDynamicActivity).city
        hid = (mActivity as HouseBuildDynamicActivity).hid
        // When offline, no request is sent and isLoadingData is left unchanged. The error view
        // appears only for a retry or when nothing is listed; otherwise the current items stay
        // visible.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.getInstance().showText(mContext, "网络异常，请检查您的网络~")
            requireView().findViewById<SmartRefreshLayout>(R.id.explore_house_refresh_layout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.explore_house_refresh_layout).finishLoadMore()
            if (errorClicked)
                requireView().findViewById<LoadLayout>(R.id.explore_house_load_layout).showError()
            else {
                if (dataAllList == null || dataAllList!!.size == 0) {
                    requireView().findViewById<LoadLayout>(R.id.explore_house_load_layout).showError()
                } else {
                    requireView().findViewById<LoadLayout>(R.id.explore_house_load_layout).hideAll()
                }
            }
            return
        }
        if (showLoadLayout) {
            page = 1
            showLoading(true)
        }
        // The page reset above has already run, so a loading-view request during a load changes
        // page but sends no second request.
        if (isLoadingData) return
        // With a null city, no request is sent.
        if(city!=null)
        mvpPresenter.loadHotTopics(2, city!!, hid, null, page.toString(), LoginManager.getInstance().uid, pcount)
        isLoadingData = true

    }

    override fun onTopicSuccess(data: ExploreHouseBean) {
        // Item types are marked before the items reach the list or the widget.
        ExploreListHelper.markItemTypes(data)
        onDynamicSuccess(data)
    }

    private fun onDynamicSuccess(data: ExploreHouseBean) {
        isLoadingData = false
        showLoading(false)

        // page still holds the number that was requested, so page 1 replaces the list and later
        // pages append. For example, after two load-mores page is 3, and ten new items are
        // appended to the twenty already shown.
        if (page == 1) {
            dataAllList?.clear();
            // An earlier empty page may have turned load-more off, so a fresh first page turns it
            // back on.
            requireView().findViewById<SmartRefreshLayout>(R.id.explore_house_refresh_layout).setEnableLoadMore(true)
            dataAllList?.addAll(data.data.list)
            requireView().findViewById<ExploreHouseWidget>(R.id.exploreHouseWidget).refreshItems(data.data.list)

        } else {
            dataAllList?.addAll(data.data.list)
            requireView().findViewById<ExploreHouseWidget>(R.id.exploreHouseWidget).addItems(data.data.list)
        }
        // This checks the total rather than this page, so an empty page 1 goes to the empty state.
        if (dataAllList == null || dataAllList!!.size == 0) {
            onDataEmpty()
        } else {
            showBottomHint(data)
        }
    }

    private fun showBottomHint(data: ExploreHouseBean) {
        // An empty page marks the end, showing the footer and turning load-more off; a short but
        // non-empty page leaves load-more on.
        if (data.data.list.isEmpty()) {
            requireView().findViewById<ExploreHouseWidget>(R.id.exploreHouseWidget).showFooter()
            requireView().findViewById<SmartRefreshLayout>(R.id.explore_house_refresh_layout).setEnableLoadMore(false)
        }
    }

    private fun showLoading(loading: Boolean) {
        val layout = requireView().findViewById<LoadLayout>(R.id.explore_house_load_layout)
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.explore_house_refresh_layout)
        ExploreListHelper.updateLoadingState(layout, refreshLayout, loading)
    }

    override fun onEmptyData() {
        onDataEmpty()
    }

    /**
     * Failures are handled as no data, and the message is ignored.
     */
    override fun showError(message: String?) {
        onDataEmpty()
    }

    /**
     * Lowers the loading flag and hides the loading state before deciding whether to keep the
     * items or show the empty view.
     */
    private fun onDataEmpty() {
        isLoadingData = false
        showLoading(false)
        // A failed load-more (the presenter reports it as no data) keeps the listed items and
        // lowers the page again.
        if (page > 1) {
            page -= 1
            return
        }
        // Only page 1 gets here; the empty view is shown and its error text is set as well.
        val layout = requireView().findViewById<LoadLayout>(R.id.explore_house_load_layout)
        layout.showEmpty()
        layout.setErrorText("暂无数据")
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When the fragment is shown again, it reloads with the loading view only if nothing
            // is listed; a filled list is kept as it is.
            if (dataAllList == null || dataAllList!!.isEmpty()) {
                doDynamicListRequest(true)
            }
        }
    }
}
