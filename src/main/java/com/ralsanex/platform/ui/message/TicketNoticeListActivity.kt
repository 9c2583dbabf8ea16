/*
 * Shows a paged list of ticket notices with pull-to-refresh and load-more. Loads go through
 * TicketNoticeViewModel, and its items and errorMsg LiveData drive the UI. The page field is
 * shared state: a reload resets it to 1, and each non-empty result advances it, so the next
 * load-more asks for the following page.
 */
package com.ralsanex.platform.ui.message

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.ui.message.adapter.TicketNoticeListAdapter
import com.ralsanex.platform.ui.message.model.SysNoticeModel
import com.ralsanex.platform.ui.message.model.TicketNoticeItem
import com.ralsanex.platform.ui.message.model.TicketNoticeItemBean
import com.ralsanex.platform.ui.message.viewmodel.TicketNoticeViewModel
import com.platform.lib.util.StatusBarHelper

import kotlinx.android.synthetic.main.activity_ticket_notice_list.*

class TicketNoticeListActivity : BaseActivityMVC() {
    private lateinit var mViewModel: TicketNoticeViewModel
    private val items = ArrayList<TicketNoticeItem>()
    // Filled from the "noticeModel" extra when present; otherwise it stays null.
    private var notice: SysNoticeModel.Notice? = null

    // The next page to request; it starts at 1 and rises by one after every non-empty result.
    private var page = 1
    private var pageSize = 10
    private var uid = ""

    override fun getRootLayoutId(): Int {
        return R.layout.activity_ticket_notice_list
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setDarkMode(this, false)
        mViewModel = ViewModelProvider(this).get(TicketNoticeViewModel::class.java)
        // Any uid from the extras is replaced by the logged-in user's uid when someone is logged
        // in.
        readIntentExtras()
        if (LoginManager.getInstance().isLoggedIn) {
            uid = LoginManager.getInstance().uid
        }
        // The first load starts before the observers exist; LiveData still hands its latest value
        // to an observer once it becomes active, so the first result reaches the observers
        // attached later.
        reloadFirstPage()
        initView()
    }

    private fun initView() {
        val adapter = TicketNoticeListAdapter(R.layout.item_layout_ticket_notice)
        val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mTicketNoticeRecyclerView.layoutManager = manager
        mTicketNoticeRecyclerView.adapter = adapter
        mViewModel.items.observe(this) { bean ->
            if (bean.list == null || bean.list?.isEmpty() == true) {
                showEmpty()
                return@observe
            }
            showNotices(adapter, bean)
        }
        // A load error stops the indicators; it shows the empty state only for the first page.
        mViewModel.errorMsg.observe(this) { error ->
            finishRefreshing()
            if (page == 1) mLoadingLayout.showEmpty() else mLoadingLayout.hideAll()
        }

        mTicketRefreshLayout.setOnRefreshListener { reloadFirstPage() }
        mTicketRefreshLayout.setOnLoadMoreListener {
            // page was already advanced by the last successful result, so this asks for the next
            // unseen page.
            mViewModel.loadNotices(uid, page, pageSize)
        }

        iv_ticket_back.setOnClickListener { v -> AnalyticsAgent.trackViewClick(v);finish() }
    }

    private fun showEmpty() {
        finishRefreshing()
        if (page == 1) {
            mLoadingLayout.showEmpty()
        } else {
            // Load-more is turned off so no further empty pages are requested, until a
            // pull-to-refresh turns it back on.
            mTicketRefreshLayout.setEnableLoadMore(false)
            mLoadingLayout.hideAll()
        }
    }

    private fun showNotices(adapter: TicketNoticeListAdapter, bean: TicketNoticeItemBean) {
        mLoadingLayout.hideAll()
        finishRefreshing()
        // Page 1 replaces the adapter data and the local copy; later pages append to both.
        if (page == 1) {
            items.clear()
            adapter.setNewData(bean.list)
        } else {
            adapter.addData(bean.list)
        }
        // For example, after the first page loads, page becomes 2, and the next load-more requests
        // page 2.
        page++
        items.addAll(bean.list)
    }

    private fun finishRefreshing() {
        mTicketRefreshLayout.finishRefresh()
        mTicketRefreshLayout.finishLoadMore()
    }

    // Resetting page and re-enabling load-more undoes the effect of an earlier empty later page.
    private fun reloadFirstPage() {
        page = 1
        mTicketRefreshLayout.setEnableLoadMore(true)
        mLoadingLayout.showLoading()
        mViewModel.loadNotices(uid, page, pageSize)
    }

    private fun readIntentExtras() {
        val intent = intent
        uid = intent.getStringExtra("uid") ?: ""
        val serializable = intent.getSerializableExtra("noticeModel")
        if (serializable != null) {
            // The cast throws if the extra holds some other Serializable type.
            notice = serializable as SysNoticeModel.Notice
        }
    }

    companion object {
    }
}
