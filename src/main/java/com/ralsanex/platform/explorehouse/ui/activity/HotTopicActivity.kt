/*
 * Shows the paged list of explore items for one topic, under a header with that topic's cover,
 * title and description. init reads the topic id from the intent and stores it in SpUtil under
 * "hotTopicId". It then binds an empty ExploreHouseWidget, requests page 1 and attaches the
 * listeners. requestData guards against a missing network and against overlapping calls through
 * the loading flag, then asks the presenter for a page. The presenter answers through
 * onTopicSuccess, onEmptyData or showError, and each of these clears loading. exploreItems mirrors
 * what the widget shows and decides between the list, the empty state and the error state.
 */
package com.ralsanex.platform.explorehouse.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.explorehouse.bean.ExploreHouseBean
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean
import com.ralsanex.platform.explorehouse.contract.ITopicContract
import com.ralsanex.platform.explorehouse.helper.ExploreListHelper
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.explorehouse.presenter.HotTopicPresenter
import com.ralsanex.platform.explorehouse.ui.widget.ExploreHouseWidget
import com.ralsanex.platform.util.NetworkUtils
import com.ralsanex.platform.data.prefs.SpUtil
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Acts as the view side of ITopicContract, so results from the presenter built in initPresenter
 * come back through the overridden callbacks below.
 */
class HotTopicActivity : BaseActivity<ITopicContract.ITopicView, ITopicContract.TopicPresenter>(),
    ITopicContract.ITopicView {

    /**
     * Holds every item received so far across pages. init creates it or empties it, so it is
     * non-null once init has run.
     */
    private var exploreItems: ArrayList<ExploreItemBean>? = null

    /**
     * The 1-based page number sent to the presenter. Refresh and reload reset it to 1, and
     * load-more increments it.
     */
    private var pageIndex: Int = 1

    /**
     * Sent as pcount, kept as a string like the page argument.
     */
    private val pageSize = "10"

    /**
     * Comes from the intent extra under topicIdKey; while it is null, requestData sends no
     * request.
     */
    private var topicId: String? = null

    /**
     * Set just before a request is sent and cleared when data, an empty result or an error
     * arrives. While it is set, a new request is not sent.
     */
    private var loading = false

    /**
     * Called by the presenter when the topic has no data at all.
     */
    override fun onEmptyData() {
        showEmptyState()
    }

    /**
     * Clearing loading lets a later retry or load-more send a new request.
     */
    override fun showError(msg: String?) {
        loading = false
        ErrorDisplay.showError(this, msg)
    }

    /**
     * Item types are marked before the widget sees the list, so it gets the marked items.
     */
    override fun onTopicSuccess(data: ExploreHouseBean) {
        ExploreListHelper.markItemTypes(data)
        handleTopicData(data)
    }

    private fun showEmptyState() {
        loading = false
        findViewById<LoadLayout>(R.id.topic_load_layout).apply {
            showEmpty()
            setErrorText("暂无数据")
        }
    }

    /**
     * Page 1 replaces the items and the header, and later pages append. For example, page 2
     * returning 0 items leaves exploreItems non-empty, so updateListState shows the footer and
     * turns off load-more.
     */
    private fun handleTopicData(bean: ExploreHouseBean) {
        loading = false
        showLoading(false)

        if (pageIndex == 1) {
            bindTopicInfo(bean)
            exploreItems?.apply {
                clear()
                addAll(bean.data.list)
            }
            findViewById<ExploreHouseWidget>(R.id.topicExploreHouseWidget)
                .refreshItems(bean.data.list)
        } else {
            exploreItems?.addAll(bean.data.list)
            findViewById<ExploreHouseWidget>(R.id.topicExploreHouseWidget)
                .addItems(bean.data.list)
        }

        // Nothing has been loaded on any page; the header is still filled when topic info exists,
        // then the empty state is shown.
        if (exploreItems.isNullOrEmpty()) {
            if (!ExploreTextHelper.isEmptyData(bean.data.topic_info)) {
                bindTopicInfo(bean)
            }
            showEmptyState()
        } else {
            updateListState(bean)
        }
    }

    /**
     * Returns without changes when the response has no topic info, so the header keeps whatever it
     * showed before.
     */
    private fun bindTopicInfo(bean: ExploreHouseBean) {
        if (bean.data.topic_info == null) {
            return
        }
        val topicInfo = bean.data.topic_info
        ImageLoader.getInstance().loadImageWithSizes(
            mContext,
            topicInfo.header,
            findViewById(R.id.iv_topic_cover),
            2131231354,
            2131231354
        )
        ImageLoader.getInstance()
            .loadResourceDefault(mContext, 2131232693, findViewById(R.id.img_header_bg))
        // The name is wrapped in hashes, so a name of "Loft" shows as "#Loft#".
        findViewById<TextView>(R.id.tv_topic_title).text = "#${topicInfo.name}#"
        findViewById<TextView>(R.id.tv_topic_desc).text = "${topicInfo.describe}"
    }

    /**
     * Load-more is turned on after every non-empty result. A page with no items is taken as the
     * end of data, which shows the footer and turns load-more off again.
     */
    private fun updateListState(bean: ExploreHouseBean) {
        findViewById<SmartRefreshLayout>(R.id.topic_refresh_layout).setEnableLoadMore(true)
        if (bean.data.list.isEmpty()) {
            findViewById<ExploreHouseWidget>(R.id.topicExploreHouseWidget).showFooter()
            findViewById<SmartRefreshLayout>(R.id.topic_refresh_layout).setEnableLoadMore(false)
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.img_topic_back).setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            finish()
        }
        findViewById<LoadLayout>(R.id.topic_load_layout)
            .setEmptyClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                reload()
            }
        findViewById<LoadLayout>(R.id.topic_load_layout)
            .setErrorClickListener { v ->
                AnalyticsAgent.trackViewClick(v)
                reload()
            }
        // Starts again from page 1 without the full-screen loading view, because clearPage is
        // false.
        findViewById<SmartRefreshLayout>(R.id.topic_refresh_layout).setOnRefreshListener {
            pageIndex = 1
            requestData(false)
        }
        findViewById<SmartRefreshLayout>(R.id.topic_refresh_layout).setOnLoadMoreListener {
            // pageIndex is incremented only when requestData will send a request.
            if (!loading && NetworkUtils.isNetworkConnected()) {
                pageIndex++
            }
            requestData(false)
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener{v->
            AnalyticsAgent.trackViewClick(v)
            finish()
        }
        // Show the top title bar once the content has scrolled past 60dp
        findViewById<NestedScrollView>(R.id.nsv_hot_topic).setOnScrollChangeListener { v:NestedScrollView, scrollX:Int, scrollY:Int, oldScrollX:Int, oldScrollY:Int->
            if(scrollY>TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60.0f,resources.displayMetrics)){
                StatusBarHelper.setDarkMode(this,true)
                findViewById<RelativeLayout>(R.id.mTopTitle).visibility=View.VISIBLE
            }else{
                StatusBarHelper.setTransparent(this)
                findViewById<RelativeLayout>(R.id.mTopTitle).visibility=View.INVISIBLE
            }
        }
    }

    /**
     * The widget is bound with an empty list first, so the first page can be passed to
     * refreshItems; the first request shows the loading view.
     */
    private fun initView() {
        findViewById<ExploreHouseWidget>(R.id.topicExploreHouseWidget).bindData(
            context = this,
            items = ArrayList()
        )
        requestData(true)
    }

    private fun showLoading(show: Boolean) {
        ExploreListHelper.updateLoadingState(
            findViewById(R.id.topic_load_layout),
            findViewById(R.id.topic_refresh_layout),
            show
        )
    }

    override fun initPresenter(): ITopicContract.TopicPresenter {
        return HotTopicPresenter()
    }

    override fun getRootLayoutId(): Int {
        return 2131492932
    }

    /**
     * The topic id must be read before initView, because initView sends the first request and
     * requestData needs topicId.
     */
    override fun init(bundle: Bundle?) {
        StatusBarHelper.setTransparent(this)
        StatusBarHelper.fitTitleBar(this, findViewById(R.id.mTopTitle))
        findViewById<SmartRefreshLayout>(R.id.topic_refresh_layout).setEnableRefresh(false)
        if (exploreItems == null) {
            exploreItems = ArrayList()
        } else {
            exploreItems?.clear()
        }
        topicId = intent.getStringExtra(topicIdKey)
        // ExploreHousePictureAdapter reads this value when it opens a video from a topic.
        SpUtil.putString("hotTopicId", topicId)
        initView()
        initListener()
    }

    /**
     * Passing isEmptyOrErrorClick as true makes an offline retry show the error state even when
     * items are already loaded.
     */
    private fun reload() {
        findViewById<LoadLayout>(R.id.topic_load_layout).hideAll()
        requestData(true, true)
    }

    /**
     * clearPage resets to page 1 and shows the loading view. The second argument only changes what
     * is shown when the network is missing.
     */
    private fun requestData(clearPage: Boolean, isEmptyOrErrorClick: Boolean? = false) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.getInstance().showText(this, "网络异常，请检查您的网络~")
            findViewById<SmartRefreshLayout>(R.id.topic_refresh_layout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.topic_refresh_layout).finishLoadMore()
            // Keep already loaded items visible; otherwise show the error state
            if (isEmptyOrErrorClick == true) {
                findViewById<LoadLayout>(R.id.topic_load_layout).showError()
            } else {
                if (exploreItems != null && exploreItems!!.size != 0) {
                    findViewById<LoadLayout>(R.id.topic_load_layout).hideAll()
                } else {
                    findViewById<LoadLayout>(R.id.topic_load_layout).showError()
                }
            }
            return
        }

        // The page is reset before the loading check, so a refresh during a pending request still
        // sets pageIndex to 1 but sends nothing.
        if (clearPage) {
            pageIndex = 1
            showLoading(true)
        }
        if (loading) {
            return
        }
        topicId?.let {
            mPresenter.loadHotTopics(
                sort = 3,
                city = LocationConfig.currentCityCode,
                topic = it,
                page = "$pageIndex",
                user_id = LoginManager.getInstance().uid,
                pcount = pageSize
            )
        }
        // Set after the call is made, and cleared again by handleTopicData, showEmptyState or
        // showError.
        loading = true
    }

    companion object {
        private val topicIdKey = "topicId"
        fun getTopicIdKey(): String {
            return topicIdKey
        }

        /**
         * Puts the topic id under the same key that init reads back.
         */
        fun start(context: Context, topicId: String) {
            val intent = Intent()
            intent.setClass(context, HotTopicActivity::class.java)
            intent.putExtra(getTopicIdKey(), topicId)
            context.startActivity(intent)
        }
    }
}
