/*
 * Shows one column's paged news list through HouseCircleViewModel, with a second list in
 * refresh_empty_layout that takes over when the news list comes back empty or fails. init reads
 * the arguments and creates the view model, then initView and initEmptyView each wire a
 * RecyclerView, its SmartRefreshLayout and the shared LoadLayout. The view model's LiveData drive
 * the screen: list changes only call notifyDataSetChanged on adapters built over the same lists,
 * and LoadState changes stop refresh or load-more spinners, swap which layout is visible, or start
 * loadFirstEmpty. lazyLoad starts the first news fetch.
 */
package com.ralsanex.platform.housecirclenew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.housecirclenew.adapter.HouseCircleAdapterNew
import com.ralsanex.platform.housecirclenew.model.HouseCircleItem
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.util.NetworkUtils
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class HouseCircleNewsFragment : BaseFragment<BaseView, BasePresenter<BaseView>>() {

    /**
     * Assigned in init before either list is wired; lazyLoad also reads it, so lazyLoad depends on
     * init having run first.
     */
    private lateinit var viewModel: HouseCircleViewModel

    companion object {
        /**
         * Key under which newInstance stores the column number and init reads it back, defaulting
         * to 1.
         */
        private val columnNumKey = "colnum_key"

        fun getColumnNumKey(): String {
            return columnNumKey
        }

        /**
         * Only the column number goes into the arguments, so the "position" read in init falls
         * back to 0 unless the caller adds it.
         */
        fun newInstance(columnNum: Int) =
                HouseCircleNewsFragment().apply {
                    arguments = Bundle().apply {
                        putInt(getColumnNumKey(), columnNum)
                    }
                }
    }


    /**
     * No presenter is created; list state and loading live in HouseCircleViewModel instead.
     */
    override fun initPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getRootLayoutId(): Int {
        return 2131493731
    }

    override fun init() {
        // Both values are null when the fragment has no arguments at all; a missing key gives 1
        // and 0 respectively.
        val columnNum = arguments?.getInt(columnNumKey, 1)//小区圈栏目ID
        val pos = arguments?.getInt("position", 0)//小区圈栏目位置
        rootView.tag = pos//设置view的tag为栏目位置
        viewModel = ViewModelProviders.of(this).get(HouseCircleViewModel::class.java)
        viewModel.totalPages.value = columnNum
        // initView runs before initEmptyView, and both register error and empty click listeners on
        // the same load_view, the empty-list ones second.
        initView()
        initEmptyView()
    }

    private fun initEmptyView() {
        // Load-more starts off for the empty list and is turned back on by a pull-to-refresh or
        // REFRESH_COMPLETE; the !! calls throw if the fragment's view is not yet created.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.setEnableAutoLoadMore(false)
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.setEnableLoadMore(false)
        //生成一个适配器实例
        val emptyAdapter = HouseCircleAdapterNew(viewModel.emptyData.value!!)
        emptyAdapter.setHasStableIds(true)
        //生成HeaderView
        val footerViewEmpty = LayoutInflater.from(mContext).inflate(2131493908, null)
        emptyAdapter.addHeaderView(footerViewEmpty)
        // Kept hidden until the empty list reports FIRST_LOAD_COMPLETE.
        footerViewEmpty.visibility = View.GONE
        // Zero change duration and no change animations stop items cross-fading when
        // notifyDataSetChanged rebinds them; the cast throws if the animator is null or not a
        // SimpleItemAnimator.
        view?.findViewById<RecyclerView>(R.id.empty_recyclerView)!!.itemAnimator?.changeDuration = 0
        (view?.findViewById<RecyclerView>(R.id.empty_recyclerView)!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        view?.findViewById<RecyclerView>(R.id.empty_recyclerView)!!.layoutManager = LinearLayoutManager(activity)
        //绑定适配器
        view?.findViewById<RecyclerView>(R.id.empty_recyclerView)!!.adapter = emptyAdapter
        viewModel.emptyData.observe(this, Observer {
            updateEmptyAdapter(emptyAdapter, it)
        })
        viewModel.emptyLoadState.observe(this, Observer {
            onEmptyLoadStateChanged(footerViewEmpty, it)
        })

        view?.findViewById<LoadLayout>(R.id.load_view)!!.setEmptyClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // COMPLETE falls into the else branch of onEmptyLoadStateChanged, so setting it
            // changes no view by itself before the news list is fetched again from the start.
            viewModel.emptyLoadState.value = LoadState.COMPLETE
            //显示空白页
            view?.findViewById<LoadLayout>(R.id.load_view)!!.hideAllAndShow(view?.findViewById(R.id.refresh_empty_layout))
            viewModel.loadFirstNews()
        }
        view?.findViewById<LoadLayout>(R.id.load_view)!!.setErrorClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            viewModel.emptyLoadState.value = LoadState.COMPLETE
            //显示空白页
            view?.findViewById<LoadLayout>(R.id.load_view)!!.hideAllAndShow(view?.findViewById(R.id.refresh_empty_layout))
            viewModel.loadFirstNews()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.setOnRefreshListener {
            // Re-enabled here because LOADMORE_EMPTY switches load-more off.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.setEnableLoadMore(true)
            viewModel.refreshEmpty()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.setOnLoadMoreListener {
            viewModel.loadMoreEmpty()
        }
    }

    /**
     * The data argument is unused; the adapter reads the list it was built with.
     */
    private fun updateEmptyAdapter(emptyAdapter: HouseCircleAdapterNew, data: ArrayList<HouseCircleItem>?) {
        emptyAdapter.notifyDataSetChanged()
    }

    private fun onEmptyLoadStateChanged(footerViewEmpty: View, it: LoadState?) {
        // States not handled here, such as FIRST_LOAD_EMPTY or COMPLETE, leave the views
        // unchanged.
        when (it) {
            LoadState.FIRSTLOAD -> {
                view?.findViewById<LoadLayout>(R.id.load_view)!!.showLoadingAndHide(view?.findViewById(R.id.refresh_empty_layout))
            }
            LoadState.FIRST_LOAD_COMPLETE -> {
                footerViewEmpty.visibility = View.VISIBLE
                view?.findViewById<LoadLayout>(R.id.load_view)!!.hideAllAndShow(view?.findViewById(R.id.refresh_empty_layout))
            }
            LoadState.REFRESH_EMPTY -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.finishRefresh(true)
                // The empty page's click listener calls loadFirstNews, so tapping it retries the
                // news list first.
                view?.findViewById<LoadLayout>(R.id.load_view)!!.showEmpty()
            }
            LoadState.REFRESH_COMPLETE -> {

                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.setEnableLoadMore(true)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.finishRefresh(true)
            }
            LoadState.ERROR -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.finishRefresh(true)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.finishLoadMore()
                // Only the empty list shows the error page; the news list's ERROR state hands over
                // to loadFirstEmpty instead.
                view?.findViewById<LoadLayout>(R.id.load_view)!!.showError()
            }
            LoadState.LOADMORE_COMPLETE -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.finishLoadMore()
            }
            LoadState.LOADMORE_EMPTY -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.setEnableLoadMore(false)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.finishLoadMore()
            }
            LoadState.LOADMORE_ERROR -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.finishLoadMore()
                // The toast appears only when there is no connection; other load-more failures
                // just stop the spinner.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.getInstance().showText(context, "网络异常，请检查您的网络~")
                }
            }
            else -> {
            }
        }
    }

    fun initView() {

        // Same setup as the empty list, but with a footer instead of a header; the footer is shown
        // only after LOADMORE_EMPTY.
        val adapter = HouseCircleAdapterNew(viewModel.newsData.value!!)
        adapter.setHasStableIds(true)
        val footerView = LayoutInflater.from(mContext).inflate(2131493910, null)
        adapter.addFooterView(footerView)
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator?.changeDuration = 0
        (view?.findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
        viewModel.newsData.observe(this, Observer {
            updateAdapter(adapter, it)
        })
        viewModel.newsLoadState.observe(this, Observer {
            // The fragment is passed as context so the toast in onLoadStateChanged can use its
            // Context.
            onLoadStateChanged(footerView, this, it)
        })
        view?.findViewById<LoadLayout>(R.id.load_view)!!.setErrorClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // Load-more is re-enabled before retrying because LOADMORE_EMPTY may have switched it
            // off.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setEnableLoadMore(true)
            viewModel.loadFirstNews()
        }
        view?.findViewById<LoadLayout>(R.id.load_view)!!.setEmptyClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setEnableLoadMore(true)
            viewModel.loadFirstNews()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setOnRefreshListener {
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setEnableLoadMore(true)
            viewModel.refreshNews()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setOnLoadMoreListener { viewModel.loadMoreNews() }
    }

    private fun updateAdapter(adapter: HouseCircleAdapterNew, data: ArrayList<HouseCircleItem>?) {//更新列表数据
        adapter.notifyDataSetChanged()
    }

    private fun onLoadStateChanged(footerView: View, context: HouseCircleNewsFragment, loadState: LoadState?) {
        // Hidden on every state change, so the footer stays visible only from LOADMORE_EMPTY until
        // the next state; for example, a later REFRESH_COMPLETE hides it and turns load-more back
        // on.
        footerView.visibility = View.GONE
        when (loadState) {
            LoadState.FIRSTLOAD -> {
                // Restores the news layout over the empty one in case an earlier empty result
                // swapped them, then covers it with the loading view.
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.visibility = View.VISIBLE
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.visibility = View.GONE
                view?.findViewById<LoadLayout>(R.id.load_view)!!.showLoadingAndHide(view?.findViewById(R.id.refresh_layout))
            }
            LoadState.FIRST_LOAD_COMPLETE -> {
                view?.findViewById<LoadLayout>(R.id.load_view)!!.hideAllAndShow(view?.findViewById(R.id.refresh_layout))
            }
            // An empty first page swaps to the empty layout and starts loadFirstEmpty, whose
            // states then flow through onEmptyLoadStateChanged.
            LoadState.FIRST_LOAD_EMPTY -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh(true)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.visibility = View.GONE
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.visibility = View.VISIBLE
                viewModel.loadFirstEmpty()
            }
            LoadState.REFRESH_COMPLETE -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setEnableLoadMore(true)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh(true)
            }
            // Handled like FIRST_LOAD_EMPTY once the refresh spinner is stopped.
            LoadState.REFRESH_EMPTY -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh(true)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.visibility = View.GONE
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.visibility = View.VISIBLE
                viewModel.loadFirstEmpty()
            }
            LoadState.ERROR -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh(true)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                // No error page or visibility change here; the empty list's own ERROR state is
                // what calls showError.
                viewModel.loadFirstEmpty()
            }
            LoadState.LOADMORE_COMPLETE -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
            }
            LoadState.LOADMORE_EMPTY -> {
                // Disabled until a refresh or retry turns it back on.
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setEnableLoadMore(false)
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                footerView.visibility = View.VISIBLE
            }
            LoadState.LOADMORE_ERROR -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.getInstance().showText(context.context, "网络异常，请检查您的网络~")
                }
            }
            else -> {
            }
        }
    }


    override fun lazyLoad() {
        super.lazyLoad()
        // The fetch starts before the null check, so it runs even when the view is missing;
        // refresh_empty_layout is assumed present whenever refresh_layout is.
        viewModel.loadFirstNews()
        if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.visibility = View.VISIBLE
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout)!!.visibility = View.GONE
        }
    }

}
