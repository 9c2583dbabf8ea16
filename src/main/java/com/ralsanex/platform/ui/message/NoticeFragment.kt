/*
 * Shows a paged list of notices in a recycler view with pull-to-refresh and load-more, and fetches
 * them only while LoginManager reports a logged-in user. Every request goes through the presenter
 * with a type: 2 reloads from page 1 and 1 asks for the next page. The presenter passes that type
 * back unchanged to onNoticesLoaded or onError, where type 2 replaces the adapter data and type 1
 * appends to it. The page field is shared by the refresh, load-more, retry and login paths:
 * reloads reset it to 1, load-more increments it, and a failed load-more steps it back. A login
 * listener is registered in onViewCreated and removed in onDestroyView; it reloads after login and
 * clears the list after logout.
 */
package com.ralsanex.platform.ui.message

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.event.VisibilityListener
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.message.model.SysNoticeModel
import kotlinx.android.synthetic.main.fragment_notice.*

class NoticeFragment : BaseFragment<NoticeReactor.NoticeView,NoticeReactor.NoticePresenter>(),
    NoticeReactor.NoticeView {
    // Page number sent to the presenter as a string; reset to 1 before each full reload.
    private var page:Int = 1
    companion object {
    }
    // Set in initViews; the logout branch checks isInitialized before clearing it.
    lateinit var  mAdapter: NoticeAdapter

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_notice
    }

    // Showing the fragment again reloads from page 1, so the list is refreshed whenever it becomes
    // visible.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            loadNotices()
        }
    }

    override fun init() {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The listener is kept in loginListener so onDestroyView can remove the same instance;
        // page is reset before any check so the next request starts at 1.
        LoginManager.getInstance().addListener(VisibilityListener { loginSuccess ->
            page = 1
            // Login events can arrive while the host activity is finishing; touching views then would
            // fail.
            if (activity == null || activity?.isFinishing!!) {
                return@VisibilityListener
            }
            if (loginSuccess) {
                val user = LoginManager.getInstance().user
                if (user == null || !LoginManager.getInstance().isLoggedIn) {
                    return@VisibilityListener
                }
                // Type 2, so the reply replaces whatever the adapter held before logout.
                mvpPresenter?.getSysNotices(2, user.uid,page.toString())
            } else {
                // On logout the old user's notices are dropped before the empty state is shown.
                if (this::mAdapter.isInitialized){
                    mAdapter!!.getData().clear()
                    mAdapter!!.notifyDataSetChanged()
                }
                showEmptyState()
            }
        }.also { loginListener = it })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginManager.getInstance().removeListener(loginListener)
    }

    // Registered login listener; null until onViewCreated runs.
    private var loginListener: VisibilityListener? = null

    override fun initPresenter(): NoticeReactor.NoticePresenter {
        return NoticePresenterImpl()
    }

    override fun showError(msg: String?) {
        ErrorDisplay.showError(this, msg)
    }

    // Type 1 is a failed load-more, and the page is stepped back so the next load-more asks for
    // the same page again, e.g. page 3 fails, page becomes 2, and the next attempt sends 3. The
    // error layer appears only when the list is empty, so items already loaded stay visible.
    override fun onError(type: Int, msg: String?) {
        if (activity == null || activity?.isFinishing!!) {
            return
        }
        if(1 == type) {
            if (page > 1) page--
            if (mAdapter!!.getData().size == 0) {
                mLoadingLayer!!.showError()
            }
            mRefreshLayout!!.finishLoadMore()
        } else if(2 == type) {
            if (mAdapter!!.getData().size == 0) {
                mLoadingLayer!!.showError()
            }
            mRefreshLayout!!.finishRefresh()
        }
        if (msg != null) {
            msg.showToast(activity)
        }
    }

    // Indicators are stopped before the activity check; type 2 replaces the list, type 1 appends,
    // and null results leave it as it is.
    override fun onNoticesLoaded(type: Int, results: MutableList<SysNoticeModel.Notice>?) {
        finishLoading()
        if (activity == null || activity?.isFinishing!!) {
            return
        }
        if(2 == type) {
            if (results != null) {
                mAdapter!!.setNewData(results)
            }
        } else if(1 == type) {
            if (results != null) {
                mAdapter?.addData(results)
            }
        }
    }

    // Full reload from page 1; when logged out no request is made and the empty state is shown
    // instead.
    private fun loadNotices() {
        page = 1
        val user = LoginManager.getInstance().user
        if (LoginManager.getInstance().isLoggedIn) {
            mvpPresenter?.getSysNotices(
                2,
                user!!.uid,
                page.toString()
            )
        } else {
            showEmptyState()
        }
    }

    // Both the refresh and load-more indicators are stopped, so callers need not track which one
    // started the request.
    private fun finishLoading() {
        mRefreshLayout!!.finishLoadMore()
        mRefreshLayout!!.finishRefresh()
        mLoadingLayer!!.hideAll()
    }

    private fun showEmptyState() {
        mLoadingLayer!!.setEmptyImg(R.drawable.ic_message_empty)
        mLoadingLayer!!.hideEmptyButton()
        mLoadingLayer!!.showEmpty()
    }

    // The first load is requested here, before the divider, adapter and listeners are set up.
    private fun initViews() {
        loadNotices()
        val itemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        val drawable = activity?.let { ContextCompat.getDrawable(it, R.drawable.shape_line_divider) }
        if (drawable != null) {
            itemDecoration.setDrawable(drawable)
        }
        mNoticeRecyclerView!!.addItemDecoration(itemDecoration)
        mAdapter = NoticeAdapter()
        mNoticeRecyclerView!!.adapter = mAdapter
        // pull to refresh reloads the first page
        mRefreshLayout!!.setOnRefreshListener {
            loadNotices()
        }
        // loading more requests the next page
        mRefreshLayout!!.setOnLoadMoreListener {
            // The page counter advances only when logged in; otherwise no request is made.
            val user = LoginManager.getInstance().user
            if (LoginManager.getInstance().isLoggedIn) {
                page++
                mvpPresenter?.getSysNotices(1, user!!.uid,page.toString())
            } else {
                mRefreshLayout!!.finishLoadMore()
            }
        }
        // Tapping the error layer retries only while logged in; when logged out it does nothing.
        mLoadingLayer!!.setErrorClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AnalyticsAgent.onClick(view)
                val user = LoginManager.getInstance().user
                if (LoginManager.getInstance().isLoggedIn) {
                    // Retry reloads from page 1 with type 2, so the reply replaces the
                    // list.
                    page = 1
                    mvpPresenter?.getSysNotices(2, user!!.uid,page.toString())
                }
            }
        })
    }


}
