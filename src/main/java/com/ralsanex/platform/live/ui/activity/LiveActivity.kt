/*
 * Shows a paged live list for one city: init takes the city from the intent or the location
 * config, sets up the list and requests page 1, and LivePresenterImpl answers through onLiveData,
 * onEmptyData or onError. These callbacks share page, the last response in liveEntity, the rebuilt
 * liveItems and shareEntity with the request path. Page 1 replaces the list and the share data,
 * and later pages append. Load-more raises page before asking, and failures lower it again.
 */
package com.ralsanex.platform.live.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.explorehouse.helper.ExploreListHelper
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.live.bean.LiveData
import com.ralsanex.platform.live.bean.LiveEntity
import com.ralsanex.platform.live.bean.LiveItem
import com.ralsanex.platform.live.bean.Share
import com.ralsanex.platform.live.constract.ILiveContract
import com.ralsanex.platform.live.presenter.LivePresenterImpl
import com.ralsanex.platform.live.ui.adapter.LiveContentListAdapter
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.util.NetworkUtils
import com.ralsanex.platform.common.bean.Share as CommonShare
import com.ralsanex.platform.util.ShareHelper
import androidx.recyclerview.widget.DividerItemDecoration
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.util.ToastUtils
import kotlinx.android.synthetic.main.activity_live_layout.*

class LiveActivity : BaseActivity<ILiveContract.ILiveView, ILiveContract.LivePresenter>(),
    ILiveContract.ILiveView {

    // Last response from any page; the empty checks read it to choose between the empty page and
    // hiding the overlay.
    private var liveEntity: LiveEntity? = null
    private lateinit var mAdapter: LiveContentListAdapter
    // Rebuilt on each page-1 response and given to the adapter; later pages are appended through
    // the adapter.
    private var liveItems: ArrayList<LiveItem>? = null
    private var city: String? = null

    private var shareEntity: ShareEntity? = null

    // 1-based; page 1 replaces the list instead of extending it.
    private var page = 1
    private val pageSize = "10"

    override fun getRootLayoutId(): Int {
        return R.layout.activity_live_layout
    }

    override fun initPresenter(): ILiveContract.LivePresenter? {
        return LivePresenterImpl()
    }

    override fun init(bundle: Bundle?) {
        // A null extra falls back to the current city code.
        city = intent.getStringExtra("city") ?: LocationConfig.currentCityCode
        if (liveItems == null) {
            liveItems = ArrayList()
        }
        initView()
        initListener()
    }

    private fun loadData() {
        city?.let {
            mPresenter.loadLive(it, page, pageSize)
        }
    }

    // A null city is allowed; init then falls back to the location config.
    companion object launcher {
        fun start(context: Context, city: String?) {
            context.startActivity(Intent().setClass(context, LiveActivity::class.java).putExtra("city", city))
        }
    }

    private fun initView() {
        StatusBarHelper.init(this)
        // With pull-to-refresh off, further pages come through load-more.
        live_refresh_layout.setEnableRefresh(false)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_live_content.setLayoutManager(linearLayoutManager)

        val divider = DividerItemDecoration(this, 1)
        divider.setDrawable(resources.getDrawable(R.drawable.explore_divider_item_deration, null))
        rv_live_content?.addItemDecoration(divider)
        rv_live_content.isNestedScrollingEnabled = false
        rv_live_content.setFocusableInTouchMode(false)

        mAdapter = LiveContentListAdapter(this, ArrayList())
        rv_live_content.setAdapter(mAdapter)

        // flag true makes a missing network show the error page at once.
        requestData(true, true)
    }

    private fun initListener() {
        iv_live_back.setOnClickListener{
            AnalyticsAgent.trackViewOnClick(it)
            finish()
        }

        live_load_layout.setEmptyClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            retry()
        }

        live_load_layout.setErrorClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            retry()
        }

        live_refresh_layout.setOnRefreshListener {
            page = 1
            //下拉刷新不显示加载动画
            requestData(false)
        }

        live_refresh_layout.setOnLoadMoreListener {
            // The page is raised before the request, and lowered again if the load-more fails.
            page += 1
            requestData(false)
        }

        iv_live_share.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            // Does nothing until a page-1 response has set shareEntity; shareUrl fills both url
            // fields.
            shareEntity?.apply {
                ShareHelper(this@LiveActivity).showShareMenu(CommonShare.Builder().setTitle(this.title).setUrl(this.shareUrl).setWebpageUrl(this.shareUrl).setPicUrl(this.pictureUrl).setTransferPictureUrl(this.transferPictureUrl).setPath(this.sharePath).setSummary(this.shareSummary).build())
            }
        }
    }

    private fun retry() {
        live_load_layout.hideAll()
        requestData(true, true)
    }

    // needShowLoading marks a fresh load, which resets page to 1 and shows loading. When offline,
    // both spinners stop, and the error page appears if flag is true or nothing has been loaded
    // yet; otherwise the content stays.
    private fun requestData(needShowLoading: Boolean, flag: Boolean? = false) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.getInstance().showText(this, "网络异常，请检查您的网络~")
            //网络未连接时关闭加载更多
            live_refresh_layout.finishRefresh()
            live_refresh_layout.finishLoadMore()
            // Example: an offline load-more after page 2 raised page to 3, and here it drops back
            // to 2.
            if (!needShowLoading && page > 1) page -= 1
            if (flag == true) {
                live_load_layout.showError()
            } else {
                if (ExploreTextHelper.isEmptyData(liveEntity)) {
                    live_load_layout.showError()
                } else {
                    live_load_layout.hideAll()
                }
            }
        } else {
            if (needShowLoading) {
                page = 1
                showLoading(true)
            }
            loadData()
        }
    }

    // page decides whether this response rebuilds the list or extends it.
    override fun onLiveData(data: LiveEntity) {

        //关闭加载状态
        showLoading(false)
        liveEntity = data
        val liveData = data.data
        if (page == 1) {
            if (!liveData.banner.isNullOrEmpty()) {
                live_top_widget.setLiveTopData(liveData.banner)
            }
            liveItems?.apply {
                clear()
                if (!liveData.announcement.isNullOrEmpty()) {
                    // The announcement becomes its own row with type value 1 and no other fields.
                    add(LiveItem(null, null, null, null, null, null, null, null, null, null, null, null, null
                        , liveData.announcement, 1))
                }

                if (!liveData.hot.isNullOrEmpty()) {
                    // A data-less row with type value 3 goes ahead of the hot items, but only when
                    // there are any.
                    add(LiveItem(null, null, null, null, null, null, null, null, null, null, null, null, null
                        , null, 3))
                }

                liveData.hot?.let {
                    markItemsType(it)
                    addAll(it)
                }
            }

            // Share data comes only from page 1; a response without share clears it, so the share
            // button does nothing.
            shareEntity = liveData.share?.let { toShareEntity(it) }
            mAdapter.setNewData(liveItems)
        } else {

            // An empty or missing hot list on a later page goes to the footer check instead.
            if (!liveData.hot.isNullOrEmpty()) {
                liveData.hot?.apply {
                    markItemsType(this)
                    mAdapter.addData(this)
                }
            } else {
                showFooterEmpty(liveData)
            }
        }

        // Unless page 1 is empty, the footer check runs here, so a later page with no hot items
        // passes through showFooterEmpty twice.
        if (isEmptyData(liveEntity) && page == 1) {
            onEmptyData()
        } else {
            showFooterEmpty(liveData)
        }

    }

    //如果已加载全部，则显示空的FooterView
    private fun showFooterEmpty(data: LiveData) {
        // Load-more is re-enabled on each call and turned off only for an empty hot list; a null
        // list leaves it on with no footer. Removing the old footers first keeps just one.
        live_refresh_layout.setEnableLoadMore(true)
        if (data.hot?.isEmpty() == true) {
            val footerView = LayoutInflater.from(this).inflate(R.layout.item_lejulive_footer_view, null)
            mAdapter.removeAllFooterView()
            mAdapter.addFooterView(footerView)
            live_refresh_layout.setEnableLoadMore(false)
        }

    }

    override fun onEmptyData() {
        live_load_layout.showEmpty()
    }

    // On page 1 with nothing loaded, the empty page shows; otherwise the content stays. A failed
    // load of page 3 leaves page at 2.
    override fun onError(message: String?) {
        live_refresh_layout.finishRefresh()
        live_refresh_layout.finishLoadMore()
        if (isEmptyData(liveEntity) && page == 1) {
            onEmptyData()
        } else {
            live_load_layout.hideAll()
        }
        if (page > 1) page -= 1
    }

    // This BaseView override shows the message through ErrorDisplay and leaves paging untouched.
    override fun showError(message: String) {
        ErrorDisplay.showError(this, message)
    }

    /**
     * 判断所有数据是否为空
     */
    private fun isEmptyData(data: LiveEntity?): Boolean {
        // Null means no data has arrived yet, which is reported as empty so the empty page
        // with retry is shown.
        if (data == null) {
            return true
        }
        // Besides the helper's check, a response is empty when hot, announcement and banner are
        // all null or empty.
        if (ExploreTextHelper.isEmptyData(data)) {
            return true
        }
        with(data.data) {
            if (hot.isNullOrEmpty() && announcement.isNullOrEmpty() && banner.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * 转化分享实体
     */
    private fun toShareEntity(share: Share): ShareEntity {
        // description maps to the summary, link to the url and pic to the picture url; other
        // fields keep their ShareEntity defaults.
        return ShareEntity().apply {
            title = share.title
            shareSummary = share.description
            shareUrl = share.link
            pictureUrl = share.pic
            dataType = 1
        }
    }

    /**
     * 设置数据是相同类型
     */
    private fun markItemsType(liveItems: List<LiveItem>) {
        // Items change in place, so the objects added to the list carry type 2.
        for (i in liveItems.indices) {
            liveItems[i].liveType = 2
        }
    }

    private fun showLoading(isShow: Boolean) {
        ExploreListHelper.updateLoadingState(live_load_layout, live_refresh_layout, isShow)
    }
}
