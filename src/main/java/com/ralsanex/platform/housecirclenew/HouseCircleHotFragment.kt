/*
 * Shows a paged feed in a RecyclerView wrapped in a SmartRefreshLayout, plus a second list in
 * refresh_empty_layout that takes its place when a load comes back empty. The ViewModel's LiveData
 * drives the screen: items, load state, recommend and news-flash data reach static handlers in the
 * companion object, and those handlers update views and call back into the ViewModel. init must
 * create the ViewModel first, then build the main list and then the empty list, because both read
 * its LiveData values at once. lazyLoad starts the first load. load_view switches between loading,
 * error, empty and content views for both lists.
 */
package com.ralsanex.platform.housecirclenew

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.BasePresenter
import com.ralsanex.platform.base.BaseView
import com.ralsanex.platform.citychoose.bean.CityBean
import com.ralsanex.platform.event.CityChangeNotifier
import com.ralsanex.platform.home.NewsFlashActivity
import com.ralsanex.platform.housecirclenew.adapter.HouseCircleAdapterNew
import com.ralsanex.platform.housecirclenew.adapter.MultiTextAdapter
import com.ralsanex.platform.housecirclenew.model.HFRecommend
import com.ralsanex.platform.housecirclenew.model.HouseCircleItem
import com.ralsanex.platform.housecirclenew.model.LoadState
import com.ralsanex.platform.housecirclenew.model.NewsFlushItem
import com.ralsanex.platform.housecirclenew.view.loopviewpager.vertical.LoopVerticalViewPager
import com.ralsanex.platform.housecirclenew.view.pager.DurationScroller
import com.ralsanex.platform.ui.home.widget.feed.ThemeAndEvaluationWidget
import com.ralsanex.platform.util.NetworkUtils
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.DensityUtils
import com.platform.lib.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Implements CityChangeListener so that cityChange can refresh the feed. The companion handlers
 * take the fragment as an explicit parameter, and the lambdas registered in initView and
 * initEmptyView capture a local fragment reference to pass to them.
 */
class HouseCircleHotFragment : BaseFragment<BaseView, BasePresenter<BaseView>>(), CityChangeNotifier.CityChangeListener {
    companion object{
        /**
         * Pull-to-refresh on the main list. Load-more is switched back on first, because
         * LOADMORE_EMPTY turns it off. The recommend image is reloaded for the current city, but
         * the news flash is not.
         */
        private fun onRefresh(fragment: HouseCircleHotFragment, it: RefreshLayout) {
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
            fragment.viewModel.loadDataTask.refreshData()
            fragment.viewModel.loadRecommend(LocationConfig.currentCityCode)
        }

        private fun onLoadMore(fragment: HouseCircleHotFragment, it: RefreshLayout) {
            fragment.viewModel.loadDataTask.loadMoreData()
        }

        /**
         * The emitted list is ignored, because the adapter was built from itemsLiveData's value in
         * initView. Only a redraw is requested here.
         */
        private fun onHouseCircleChanged(fragment: HouseCircleHotFragment, list: ArrayList<HouseCircleItem>?) {
            fragment.adapter?.notifyDataSetChanged()
        }

        /**
         * The header image is hidden when src is empty and is loaded center-cropped otherwise. The
         * click listener is attached in both cases, and onRecommendClick ignores the click when
         * appid is empty.
         */
        private fun bindRecommend(view: View, fragment: HouseCircleHotFragment, it: HFRecommend) {
            val ivRecommend = view.findViewById<ImageView>(R.id.iv_login_recommend)

            ivRecommend.visibility =
                if (TextUtils.isEmpty(it.src)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(it.src)) {
                ImageLoader.getInstance().loadCenterCrop(fragment.activity, ivRecommend, it.src)
            }
            ivRecommend.setOnClickListener { v -> onRecommendClick(it, v)}
        }

        private fun onRecommendClick(it: HFRecommend, v: View) {
            if (TextUtils.isEmpty(it.appid)) {
                return
            }

            UrlRouter.openWeChatMiniProgram(it.appid, it.path)
        }

        /**
         * Retry from load_view's error view. listLoadState is set to COMPLETE before reloading,
         * and onEmptyStateChanged has no branch for COMPLETE, so this write changes no views.
         */
        private fun onErrorRetryClick(fragment: HouseCircleHotFragment, it: View) {
            AnalyticsAgent.onClick(it)

            fragment.viewModel.listLoadStateLiveData.setValue(LoadState.COMPLETE)
            fragment.viewModel.loadDataTask.firstLoadData()
        }

        /**
         * Error retry for the main list: it re-enables load-more and repeats both the first feed
         * load and the recommend load.
         */
        private fun onErrorRetryLoad(fragment: HouseCircleHotFragment, it: View) {
            AnalyticsAgent.onClick(it)
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
            fragment.viewModel.loadDataTask.firstLoadData()
            fragment.viewModel.loadRecommend(LocationConfig.currentCityCode)
        }

        /**
         * Posted after FIRST_LOAD_COMPLETE, so it runs once the current UI message has finished,
         * after refresh_layout is made visible.
         */
        private fun reloadAdapter(fragment: HouseCircleHotFragment) {
            fragment.adapter?.pauseEtcWidgets()
            fragment.adapter?.notifyDataSetChanged()
        }

        /**
         * Does the same as reloadAdapter, but is posted after REFRESH_COMPLETE finishes the
         * refresh animation.
         */
        private fun reloadAdapterAfterLayout(fragment: HouseCircleHotFragment) {
            fragment.adapter?.pauseEtcWidgets()
            fragment.adapter?.notifyDataSetChanged()
        }

        /**
         * Retry from the empty view for the main list. Load-more is re-enabled because an earlier
         * LOADMORE_EMPTY may have turned it off.
         */
        private fun onRetryFirstLoad(fragment: HouseCircleHotFragment, it: View) {
            AnalyticsAgent.onClick(it)

            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
            fragment.viewModel.loadDataTask.firstLoadData()
        }

        /**
         * Load-more on the empty list calls the ViewModel's loadMore, not loadDataTask.
         */
        private fun onEmptyLoadMore(fragment: HouseCircleHotFragment, it: RefreshLayout) {
            fragment.viewModel.loadMore()
        }

        /**
         * Like onErrorRetryClick: listLoadState is reset to COMPLETE (which changes no views) and
         * then the first load is repeated.
         */
        private fun onEmptyRetryClick(fragment: HouseCircleHotFragment, it: View) {
            AnalyticsAgent.onClick(it)

            fragment.viewModel.listLoadStateLiveData.setValue(LoadState.COMPLETE)
            fragment.viewModel.loadDataTask.firstLoadData()
        }

        private fun onNewsFlushChanged(fragment: HouseCircleHotFragment, headerView: View, list: ArrayList<NewsFlushItem>) {
            fragment.bindNewsFlash(headerView, list)
        }

        /**
         * Maps listLoadStateLiveData onto refresh_empty_layout and load_view. A null state and any
         * state without a branch, such as COMPLETE, do nothing.
         */
        private fun onEmptyStateChanged(fragment: HouseCircleHotFragment, headerView: View, loadState: LoadState?) {
            when (loadState) {
                LoadState.ERROR -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).finishRefresh(true)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).finishLoadMore()
                    fragment.requireView().findViewById<LoadLayout>(R.id.load_view).showError()
                }
                LoadState.FIRST_LOAD_COMPLETE -> {
                    // The empty list's header is hidden in initEmptyView and is shown only once
                    // the first load completes.
                    headerView.visibility = View.VISIBLE
                    fragment.requireView().findViewById<LoadLayout>(R.id.load_view).hideAllAndShow(fragment.requireView().findViewById(R.id.refresh_empty_layout))
                }
                LoadState.FIRSTLOAD -> {
                    fragment.requireView().findViewById<LoadLayout>(R.id.load_view).showLoadingAndHide(fragment.requireView().findViewById(R.id.refresh_empty_layout))
                }
                LoadState.LOADMORE_COMPLETE ->  {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).finishLoadMore()
                }
                LoadState.LOADMORE_ERROR -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).finishLoadMore()
                    // A load-more failure only shows a toast when NetworkUtils reports no
                    // connection. Otherwise the spinner just stops.
                    if(!NetworkUtils.isNetworkConnected()){
                        ToastUtils.getInstance().showText(fragment.context, "网络异常，请检查您的网络~")
                    }
                }
                LoadState.LOADMORE_EMPTY -> {
                    // Load-more on the empty list stays off until REFRESH_COMPLETE or
                    // onEmptyRefresh turns it back on.
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setEnableLoadMore(false)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).finishLoadMore()
                }
                LoadState.REFRESH_COMPLETE -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setEnableLoadMore(true)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).finishRefresh(true)
                }
                LoadState.REFRESH_EMPTY -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).finishRefresh(true)
                    fragment.requireView().findViewById<LoadLayout>(R.id.load_view).showEmpty() // 展示空视图
                }
                else -> {
                }
            }
        }

        /**
         * Pull-to-refresh on the empty list re-enables load-more and calls the ViewModel's
         * refresh.
         */
        private fun onEmptyRefresh(fragment: HouseCircleHotFragment, it: RefreshLayout) {
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setEnableLoadMore(true)
            fragment.viewModel.refresh()
        }

        /**
         * No arguments are set here, so init reads a null position and sets rootView.tag to null.
         */
        fun newInstance(): HouseCircleHotFragment = HouseCircleHotFragment()

        /**
         * The emitted list is ignored, and the adapter is only told to redraw.
         */
        private fun notifyAdapterChanged(emptyAdapter: HouseCircleAdapterNew, items: ArrayList<HouseCircleItem>?) {
            emptyAdapter.notifyDataSetChanged()
        }

        /**
         * Maps mLoadStateLiveData onto the main list. The footer is hidden on every state change
         * and shown again only for LOADMORE_EMPTY. After the when block, the adapter is redrawn
         * for every state, including null.
         */
        private fun onLoadStateChanged(loadState: LoadState?, fragment: HouseCircleHotFragment, loadMoreView: View?) {
            loadMoreView?.visibility = View.GONE
            when (loadState) {
                LoadState.ERROR -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(true)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    // After a full error, both spinners are stopped and the ViewModel's firstLoad
                    // is called.
                    fragment.viewModel.firstLoad()
                }
                LoadState.FIRST_LOAD_COMPLETE -> {
                    // run executes after hideAllAndShow returns. The post then defers
                    // reloadAdapter onto refresh_layout's message queue.
                    fragment.requireView().findViewById<LoadLayout>(R.id.load_view).hideAllAndShow(fragment.requireView().findViewById<View>(R.id.refresh_layout)).run { fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).post { reloadAdapter(fragment) } }
                }
                LoadState.FIRSTLOAD -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setVisibility(View.VISIBLE)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setVisibility(View.GONE)
                    fragment.requireView().findViewById<LoadLayout>(R.id.load_view).showLoadingAndHide(fragment.requireView().findViewById<View>(R.id.refresh_layout))
                }
                LoadState.LOADMORE_COMPLETE -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                }
                LoadState.LOADMORE_EMPTY -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    // Turns load-more off. onRefresh, onErrorRetryLoad, onRetryFirstLoad,
                    // cityChange and REFRESH_COMPLETE turn it back on.
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
                    loadMoreView?.visibility = View.VISIBLE
                }
                LoadState.LOADMORE_ERROR -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    if (!NetworkUtils.isNetworkConnected()) {
                        ToastUtils.getInstance().showText(fragment.context, "网络异常，请检查您的网络~") }
                }
                LoadState.REFRESH_COMPLETE -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(true).run {
                        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).post { reloadAdapterAfterLayout(fragment) } }
                }
                // An empty first load or refresh swaps the main list for refresh_empty_layout and
                // calls the ViewModel's firstLoad. That is the reverse of the swap done by
                // FIRSTLOAD and lazyLoad.
                LoadState.FIRST_LOAD_EMPTY, LoadState.REFRESH_EMPTY -> {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh(true)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setVisibility(View.GONE)
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setVisibility(View.VISIBLE)
                    fragment.viewModel.firstLoad()
                }
                else -> {
                }
            }

            fragment.adapter?.notifyDataSetChanged()
        }

        /**
         * These static accessors let the callbacks in initThemeHeader and bindNewsFlash reach the
         * fragment's fields through the companion object.
         */
        fun getHostActivity(fragment: HouseCircleHotFragment): BaseActivity<*, *>? {
            return fragment.mActivity
        }

        fun getAppContext(fragment: HouseCircleHotFragment): Context? {
            return fragment.mContext
        }

        fun getThemeHeader(fragment: HouseCircleHotFragment): ThemeAndEvaluationWidget {
            return fragment.themeHeader
        }

        fun getAdapter(fragment: HouseCircleHotFragment): HouseCircleAdapterNew? = fragment.adapter


    }
    /**
     * Assigned in init before initView and initEmptyView run. Every handler reads it, so it must
     * not be used earlier.
     */
    private lateinit var viewModel: HouseCircleFlowViewModel

    /**
     * Stays null until initView runs, which is why the handlers use safe calls.
     */
    private var adapter: HouseCircleAdapterNew? = null

    private lateinit var themeHeader: ThemeAndEvaluationWidget

    override fun init() {
        // Reads the position argument with a default of 0. It is null when no arguments bundle is
        // set, as with newInstance.
        val position = arguments?.getInt("position", 0)
        rootView.tag = position

        // Scoped to this fragment, so the ViewModel and its LiveData outlive view recreation for
        // the same fragment instance.
        viewModel = ViewModelProviders.of(this).get(HouseCircleFlowViewModel::class.java)

        initView()
        initEmptyView()
    }

    fun initView() {
        // The cast requires itemsLiveData to already hold an ArrayList; a null or different value
        // throws here.
        adapter = HouseCircleAdapterNew(viewModel.itemsLiveData.getValue() as ArrayList<HouseCircleItem>)
        // Stable ids let RecyclerView match rows across the frequent notifyDataSetChanged calls,
        // provided the adapter gives each item a stable id.
        adapter?.setHasStableIds(true)
        adapter?.closeLoadAnimation()

        initThemeHeader()
        val fragment = this
        // This single header view holds both the recommend image and the news ticker.
        // bindNewsFlash hides the whole header when the news list is empty, and that hides the
        // image too.
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_header_new, null)
        // add Header
        adapter?.addHeaderView(headerView)
        viewModel.recommendLiveData.observe(this) { recommend -> bindRecommend(headerView, fragment, recommend) }
        viewModel.newsFlushLiveData.observe(this) { list -> onNewsFlushChanged(fragment, headerView, list) }

        val footerView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_footer, null)
        // add Footer
        adapter?.addFooterView(footerView)

        // Zero change duration and no change animations stop rows from cross-fading on each
        // notifyDataSetChanged. The cast assumes the default SimpleItemAnimator is still set.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator?.setChangeDuration(0)
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity))
        adapter?.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        viewModel.itemsLiveData.observe(this) {
            onHouseCircleChanged(fragment, it) }

        // The footer is passed in so that onLoadStateChanged can show it when no more pages
        // remain.
        viewModel.mLoadStateLiveData.observe(this) {
            onLoadStateChanged(it, fragment, footerView)
        }

        // 设置空视图和错误时的点击事件
        requireView().findViewById<LoadLayout>(R.id.load_view).setEmptyClickListener { v -> onRetryFirstLoad(fragment, v) }
        requireView().findViewById<LoadLayout>(R.id.load_view).setErrorClickListener { v -> onErrorRetryLoad(fragment, v) }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {refreshLayout -> onRefresh(fragment, refreshLayout)}
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {refreshLayout -> onLoadMore(fragment, refreshLayout)}

    }

    /**
     * The theme widget starts loading at once. It is inserted as the first header only if the
     * callback reports true, so a false result leaves the list without it.
     */
    private fun initThemeHeader() {
        themeHeader = ThemeAndEvaluationWidget(this.mContext)

        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Converts the 12 dp top margin to pixels for this device's density.
        layoutParams.topMargin = DensityUtils.dp2px(mContext, 12f)
        themeHeader.mPageSource = "购房圈"
        themeHeader.mPositionSource = "顶部"
        themeHeader.layoutParams = layoutParams
        themeHeader.setIsSingleItemBgWhite(false)
        themeHeader.loadCloudThemes(
            LocationConfig.currentCityCode,
            "1",
            object : ThemeAndEvaluationWidget.LoadCallback {
                override fun onResult(responded: Boolean) {
                    // Goes through getAdapter, so the insert is skipped when adapter is null.
                    if (responded) {
                        (getAdapter(this@HouseCircleHotFragment))?.addHeaderView(getThemeHeader(this@HouseCircleHotFragment), 0)
                    }
                }
            })
    }

    /**
     * Both pull actions start disabled on the empty list. Here, load-more is switched on only by
     * REFRESH_COMPLETE and onEmptyRefresh, and refresh stays disabled.
     */
    private fun initEmptyView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setEnableLoadMore(false)

        // Like the main adapter, this one is built from emptyItemsLiveData's current value and
        // must find an ArrayList there.
        val emptyAdapter = HouseCircleAdapterNew(viewModel.emptyItemsLiveData.getValue() as ArrayList<HouseCircleItem>)
        emptyAdapter.setHasStableIds(true)
        val emptyHeader = LayoutInflater.from(mContext).inflate(R.layout.item_hc_empty_header_new, null)
        emptyAdapter.addHeaderView(emptyHeader)
        emptyHeader.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.empty_recyclerView).itemAnimator?.setChangeDuration(0)
        (requireView().findViewById<RecyclerView>(R.id.empty_recyclerView).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        requireView().findViewById<RecyclerView>(R.id.empty_recyclerView).setLayoutManager(LinearLayoutManager(activity))
        requireView().findViewById<RecyclerView>(R.id.empty_recyclerView).setAdapter(emptyAdapter)
        viewModel.emptyItemsLiveData.observe(this) { notifyAdapterChanged(emptyAdapter, it) }

        val fragment = this
        viewModel.listLoadStateLiveData.observe(this) { onEmptyStateChanged(fragment, emptyHeader, it) }


        // 设置空视图和错误时的点击事件
        requireView().findViewById<LoadLayout>(R.id.load_view).setEmptyClickListener { v -> onEmptyRetryClick(fragment, v) }
        // initEmptyView runs after initView and registers its own empty and error click listeners
        // on the same load_view.
        requireView().findViewById<LoadLayout>(R.id.load_view).setErrorClickListener { v -> onErrorRetryClick(fragment, v) }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setOnRefreshListener {refreshLayout ->onEmptyRefresh(fragment, refreshLayout)}
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setOnLoadMoreListener {refreshLayout -> onEmptyLoadMore(fragment, refreshLayout)}
    }

    /**
     * Each time this runs, the main list is made visible and the empty list hidden, and then the
     * first feed page, the recommend image and the first news flash are requested.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setVisibility(View.VISIBLE)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_empty_layout).setVisibility(View.GONE)
        viewModel.loadDataTask.firstLoadData()
        viewModel.loadRecommend(LocationConfig.currentCityCode)
        viewModel.loadNewsFlash(1)
    }

    /**
     * Calls pauseEtcWidgets on the adapter when the view is torn down, after the base class has
     * handled its own teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.pauseEtcWidgets()
    }

    /**
     * After a city change, load-more is re-enabled, the feed is refreshed and the list is scrolled
     * to the top. The recommend image and news flash are not reloaded here.
     */
    override fun cityChange(city: CityBean.City) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)

        viewModel.loadDataTask.refreshData()

        // 更新列表滚动顶部
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.scrollToPosition(0)

    }

    override fun initPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_hccn_hot

    /**
     * Builds the vertical ticker from the item titles, using a new adapter and scroller on each
     * emission.
     */
    private fun bindNewsFlash(headerView: View, items: ArrayList<NewsFlushItem>) {
        if (items.isEmpty()) {
            headerView.visibility = View.GONE
            return
        }
        headerView.visibility = View.VISIBLE
        val titles = ArrayList<String>()
        items.forEach { item ->
            titles.add(item.title)
        }
        // context!! throws if the fragment is detached when news-flash data arrives.
        val mVerticalNewsAdapter = MultiTextAdapter(context!!, titles)
        // A tap on any title opens NewsFlashActivity, and the tapped position is ignored.
        mVerticalNewsAdapter.setOnItemClickListener { view, position ->
            getHostActivity(this)?.startActivity(Intent(getAppContext(this), NewsFlashActivity::class.java))
        }
        val loopViewPager = headerView.findViewById<LoopVerticalViewPager>(R.id.vertical_news_view_pager)
        loopViewPager.setAdapter(mVerticalNewsAdapter)
        loopViewPager.setScroller(DurationScroller(context, 2000))
        loopViewPager.setEnableAutoLoop(true)
    }
}
