/*
 * Shows a paged list of seller dynamics for the city and seller id taken from the launching
 * intent, fetched page by page through CircleDynamicApi.fetchUserDynamics. init runs its steps in
 * a fixed order: read the extras, build the RecyclerView and adapter, attach listeners, start the
 * first load, then set the share data. The shared page counter is reset to 1 by full reloads and
 * advanced after each non-empty page that appendOrSetEntries applies. The scroll position recorded
 * on scroll-state changes is put back after a refresh replaces the list. Follow-state changes
 * reported by ChangeNotifier are patched into matching adapter rows in place.
 */
package com.ralsanex.platform.housecircle.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivityMVC
import com.ralsanex.platform.api.ask.CircleDynamicApi
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.housecircle.adapter.SellerDynamicAdapter
import com.ralsanex.platform.housecircle.bean.SellerDynamicBean
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.house_banner.bean.ShareEntity
import com.ralsanex.platform.recommend.ui.house_banner.widget.CommonTitleView
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.event.click.CallClickEvent
import com.ralsanex.platform.util.event.click.InformClickEvent
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper
import com.ralsanex.platform.view.PhoneCaller
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.util.StringUtils2
import com.platform.lib.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SellerDynamicActivity : BaseActivityMVC() {
    companion object {
    }

    /**
     * Page-view event named "lqview" whose extra data is the expand map serialised to JSON; it is
     * tracked once, when initListener runs.
     */
    class ActivityPageEvent internal constructor(activityClass: Class<SellerDynamicActivity>) :
        BaseEvent(activityClass) {
        override fun getExpandJson(): String {
            return ResourceUtils.toJsonStr(getExpandMap())
        }

        override fun getEventName(): String = "lqview"
    }

    /**
     * Adapter position and top pixel offset of the first attached child, captured by
     * recordScrollPosition. Both start at 0, so a restore before any scroll goes to the top.
     */
    private var scrollPosition: Int = 0
    private var scrollOffset: Int = 0
    private lateinit var sellerAdapter: SellerDynamicAdapter
    var city: String = ""
    var sellerId: String = ""
    /**
     * uid is read when the activity is created, read again after a login change, and is sent with
     * every request.
     */
    private var uid: String = LoginManager.getInstance().uid
    /**
     * Next 1-based page to request. A first load sends page 1; if 20 entries arrive, page becomes
     * 2, and the next load-more requests page 2.
     */
    var page = 1
    private var pageSize = 20

    override fun getRootLayoutId(): Int = R.layout.activity_seller_dynamic

    /**
     * initView must run before initListener, because initListener calls attachCallback on the
     * lateinit sellerAdapter that initView creates.
     */
    override fun init(savedState: Bundle?) {
        initIntentData()
        initView()
        initListener()
        registerListeners()
        loadSellerDynamics(true, false)
        setupShareData()

    }

    private fun initIntentData() {
        intent?.let {
            // Missing extras become empty strings and are sent to the API and share URL as they
            // are.
            city = it.getStringExtra("city").orEmpty()
            sellerId = it.getStringExtra("id").orEmpty()
        }
    }

    private fun initListener() {

        EventTracker.trackEvent(ActivityPageEvent(SellerDynamicActivity::class.java))

        findViewById<ImageView>(R.id.backButton).setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            finish()
        }
        // Pull-to-refresh resets the page and reloads without the overlay. Because loadMore is
        // false, the result replaces the list and load-more is enabled again.
        findViewById<SmartRefreshLayout>(R.id.seller_dynamic_refresh).setOnRefreshListener {
            page = 1
            loadSellerDynamics(false, false)
        }
        findViewById<SmartRefreshLayout>(R.id.seller_dynamic_refresh).setOnLoadMoreListener {
            loadSellerDynamics(false, true)
        }
        findViewById<LoadLayout>(R.id.seller_dynamic_load_layout).setErrorClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            loadSellerDynamics(true, false)
        }
        findViewById<LoadLayout>(R.id.seller_dynamic_load_layout).setEmptyClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            loadSellerDynamics(true, false)
        }
        findViewById<RecyclerView>(R.id.seller_dynamic_rv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                recordScrollPosition()
            }
        })
        // Row actions from the adapter: a call opens the dial dialog, and a follow opens the
        // consulting dialog and tracks an inform click.
        sellerAdapter.attachCallback(object : SellerDynamicAdapter.Callback {
            override fun onCall(tel: String, isConsulting: Boolean) {
                dialPhone(tel, isConsulting)
            }

            override fun onFollow(item: SellerDynamicBean.EntryBean) {
                showConsultingDialog(item)
                EventTracker.trackEvent(InformClickEvent(mContext::class.java))
            }

        })
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "案场动态"
        findViewById<TextView>(R.id.tv_title).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<RecyclerView>(R.id.seller_dynamic_rv).apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            val items = ArrayList<SellerDynamicBean.EntryBean>()
            sellerAdapter = SellerDynamicAdapter(mContext, items)
            adapter = sellerAdapter
        }
    }

    private fun registerListeners() {
        // After a login change, the cached uid is refreshed and page 1 is reloaded, so later
        // requests carry the new user.
        LoginManager.getInstance().addListener {
            uid = LoginManager.getInstance().uid
            page = 1
            loadSellerDynamics(false, false)
        }
        // The lambda's uid parameter shadows the field. Every loaded row whose info.uid equals it
        // gets is_attention set to isFollow and is redrawn alone. The isInitialized check guards
        // against a notification arriving before initView.
        ChangeNotifier.getInstance().addListener { uid, isFollow ->
            if (this::sellerAdapter.isInitialized) {
                for (i in sellerAdapter.data.indices) {
                    sellerAdapter.data[i]?.let { item ->
                        item.info?.let { contact ->
                            if (!TextUtils.isEmpty(contact.uid) && item.info!!.uid == uid) {
                                item.info!!.is_attention = isFollow
                                sellerAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With showLoading true, the page is reset to 1 and the overlay is shown. Any call that is not
     * a load-more re-enables load-more through setRefreshing(true).
     */
    private fun loadSellerDynamics(showLoading: Boolean, loadMore: Boolean) {
        if (showLoading) {
            page = 1
            showLoading(true)
        }
        if (!loadMore) {
            setRefreshing(true)
        }
        CircleDynamicApi.fetchUserDynamics(
            city,
            uid,
            sellerId,
            page,
            pageSize,
            object : BaseObserver<BaseResponse<SellerDynamicBean?>>() {
                override fun error(e: Throwable) {
                    // Callbacks that arrive after the activity is finishing are ignored. A failed
                    // load-more only shows a toast and leaves the list as it is; any other failure
                    // replaces the view with the error state.
                    if (mContext != null && !isFinishing) {
                        showLoading(false)
                        if (loadMore) {
                            showToast("加载出错")
                        } else {
                            showErrorState("加载出错")
                        }
                    }
                }

                override fun success(response: BaseResponse<SellerDynamicBean?>?) {
                    if (mContext != null && !isFinishing && response != null) {
                        showLoading(false)
                        // Only a non-empty error_code other than "0" counts as a server error. A
                        // null or empty code is handled as success.
                        if (response.error_code?.isNotEmpty() == true && response.error_code != "0") {
                            showErrorState(response.error ?: "获取前沿动态失败~")
                        } else {
                            if (response.data != null) {
                                // loadMore picks append versus replace, and showLoading picks the
                                // scroll behaviour. So retries and the first load scroll to the
                                // top, while pull-to-refresh and login reloads restore the
                                // recorded position.
                                if (response.data!!.entry?.isNotEmpty() == true) {
                                    val items = response.data!!.entry
                                    appendOrSetEntries(items, loadMore, showLoading)
                                } else {
                                    // An empty first page shows the empty view. An empty load-more
                                    // page disables further load-more, and page is not advanced.
                                    if (!loadMore) {
                                        showEmptyState("前沿动态为空")
                                    } else {
                                        setRefreshing(false)
                                    }
                                }
                            } else {
                                showToast(response.error ?: "获取前沿动态失败~")
                            }
                        }
                    }
                }
            })
    }

    /**
     * Ends both the refresh and load-more animations. It is reached only through
     * showLoading(false), so a success callback with a null response leaves them running.
     */
    private fun finishRefreshing() {
        findViewById<SmartRefreshLayout>(R.id.seller_dynamic_refresh)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.seller_dynamic_refresh)?.finishLoadMore()
    }

    private fun recordScrollPosition() {
        val layoutManager =
            findViewById<RecyclerView>(R.id.seller_dynamic_rv).layoutManager as LinearLayoutManager
        // getChildAt(0) is the first attached child. With no children, the previous position and
        // offset are kept.
        val firstVisibleItem = layoutManager.getChildAt(0)
        if (firstVisibleItem != null) {
            scrollPosition = layoutManager.getPosition(firstVisibleItem)
            scrollOffset = firstVisibleItem.top
        }
    }

    private fun restoreScrollPosition() {
        val layoutManager =
            findViewById<RecyclerView>(R.id.seller_dynamic_rv).layoutManager as LinearLayoutManager
        // A negative position is skipped, so scrollToPositionWithOffset is only called with a
        // position of 0 or more.
        if (scrollPosition >= 0) {
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset)
        }
    }

    /**
     * Append mode adds entries after the current ones. Otherwise the list is replaced and then
     * either smooth-scrolled to position 0 (flag true) or returned to the recorded position (flag
     * false).
     */
    private fun appendOrSetEntries(
        entry: List<SellerDynamicBean.EntryBean>,
        appendMode: Boolean,
        preserveScrollPosition: Boolean
    ) {
        val entryCount = entry.size
        if (appendMode) {
            sellerAdapter.addData(entry)
        } else {
            sellerAdapter.setNewData(entry)
            if (preserveScrollPosition) {
                findViewById<RecyclerView>(R.id.seller_dynamic_rv).smoothScrollToPosition(0)
            } else {
                restoreScrollPosition()
            }
        }
        // The page advances only when entries arrived, so the next load-more asks for the
        // following page.
        if (entryCount != 0) {
            page++
        }
    }

    /**
     * Hiding removes the LoadLayout entirely and also stops the refresh indicators.
     */
    private fun showLoading(show: Boolean) {
        val loadLayout = findViewById<LoadLayout>(R.id.seller_dynamic_load_layout)
        if (show) {
            loadLayout?.showLoading()
            loadLayout?.visibility = View.VISIBLE
        } else {
            loadLayout?.hideAll()
            loadLayout?.visibility = View.GONE
            finishRefreshing()
        }
    }

    /**
     * This toggles only whether load-more is enabled; the refresh animation itself is ended in
     * finishRefreshing.
     */
    fun setRefreshing(loading: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.seller_dynamic_refresh).setEnableLoadMore(loading)
    }

    /**
     * The share URL embeds the intent's city value, while the title uses LocationConfig.cityName.
     * Both are fixed once during init.
     */
    private fun setupShareData() {
        val shareEntity = ShareEntity()
        shareEntity.transferPictureUrl = ""
        shareEntity.pictureUrl = ""
        shareEntity.shareUrl = "https://m.houseportal.example/qydt/$city/"
        shareEntity.title = LocationConfig.cityName.plus("案场动态-示例买房")
        shareEntity.sharePath = ""
        shareEntity.dataType = 1
        val shareView: CommonTitleView = findViewById<CommonTitleView>(R.id.seller_dynamic_title)
        shareView.setShareData(shareEntity)
    }


    private fun showToast(message: String) {
        ToastUtils.getInstance().showText(mContext, message)
    }

    private fun showEmptyState(message: String) {
        val loadLayout = findViewById<LoadLayout>(R.id.seller_dynamic_load_layout)
        loadLayout?.setEmptyText(message)
        loadLayout?.showEmpty()
    }

    /**
     * Shows the dial dialog, then tracks a call click labelled "置业顾问" when the number belongs to a
     * consultant, or "无" otherwise.
     */
    fun dialPhone(phone: String, isConsulting: Boolean) {
        PhoneCaller.showDialDialog(this@SellerDynamicActivity, phone) // 调起电话
        if (isConsulting) {
            EventTracker.trackEvent(ServiceEventWrapper("置业顾问", CallClickEvent(mContext.javaClass)))
        } else {
            EventTracker.trackEvent(ServiceEventWrapper("无", CallClickEvent(mContext.javaClass)))
        }
    }

    private fun showErrorState(message: String) {
        val loadLayout = findViewById<LoadLayout>(R.id.seller_dynamic_load_layout)
        // The error view always shows the fixed retry text. The specific message is shown as a
        // toast instead, and tapping the error view reloads page 1 with the overlay.
        loadLayout?.setErrorText("重新加载")
        loadLayout?.showError()
        showToast(message)
    }

    /**
     * The normal params carry the entry's house city and hid, type "5", and the current uid read
     * fresh from LoginManager rather than the cached field. The extra params identify the dynamic,
     * with user_type mapped through StringUtils2.mapChannelCode. Null values are put into the maps
     * as null.
     */
    private fun showConsultingDialog(item: SellerDynamicBean.EntryBean) {
        val option1: MutableMap<String, String?> = HashMap()
        option1.put("city", item.house?.city)
        option1.put("hid", item.house?.hid)
        option1.put("type", "5")
        option1.put("uid", LoginManager.getInstance().uid)

        val option2: MutableMap<String, String?> = HashMap()
        option2.put("sub_type", item.sub_type)
        option2.put("coupon_id", item.coupon_id)
        option2.put("id", item.id)
        option2.put("dongtai_source", StringUtils2.mapChannelCode(item.info?.user_type))
        option2.put("b_id", item.info?.zid)
        ConsultingDialog.Builder(mContext)
            .setNormalParams(option1)
            .setExtraParams(option2)
            .create()
            .show()
    }
}
