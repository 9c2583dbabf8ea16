/*
 * Shows one home feed tab as a two-column staggered waterfall list, loaded page by page from
 * HomeApi with the city code, the tab's feedType and optional coordinates. onResume starts the
 * first load while needsRefresh is set, fills the header widget from top_info and appends items.
 * Load-more, the error retry button and coordinate-invalid events then call requestFeed with the
 * same page counter and route results through handleLoadSuccess or handleLoadError. page,
 * needsRefresh, currentX and currentY are state shared by all these paths. init builds mAdapter,
 * mHeader and mHomeTopWidget, which every later path reads as lateinit fields.
 */
package com.ralsanex.platform.ui.home.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.exposure.ExposureRecycleView
import com.ralsanex.exposure.support.ExposureDataProvider
import com.ralsanex.exposure.support.ExposureGlobals
import com.ralsanex.exposure.support.ExposureItem
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseFragmentMVC
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.condition.ImpressionTracker
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.ui.home.adapter.WaterfallAdapter
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.ui.home.model.HomeNavItemBean
import com.ralsanex.platform.ui.home.model.WaterfallModel
import com.ralsanex.platform.ui.home.widget.LoadMoreFooter
import com.ralsanex.platform.ui.home.widget.feed.HomeFeedTopWidget
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the ExposureDataProvider for its own RecyclerView, registered in init, and hands the
 * adapter's data to the exposure library through getExposureData.
 */
class FeedSelectedFragment : BaseFragmentMVC(), ExposureDataProvider {

    lateinit var mAdapter: WaterfallAdapter
    val disposables = CompositeDisposable()
    /**
     * Tab type read from the "feedNavBean" argument in init. "1", "2" and "4" pick which top_info
     * list feeds the header, and "3" changes error handling when no coordinates are known. The
     * empty default makes isTopInfoEmpty return true and updateTopInfo hide the widget.
     */
    var feedType: String = ""
    /**
     * Longitude sent to the feed API, or empty when LocationConfig.longitudeValue equals
     * longitudeString; only this class can set it.
     */
    var currentX = ""
        private set
    /**
     * Latitude counterpart of currentX, set to empty when latitudeValue equals latitudeString.
     */
    var currentY = ""
        private set
    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty list, so a first
     * load with any items moves it to 2 and the next load-more asks for page 2. Error handling
     * treats page == 1 as nothing loaded yet.
     */
    var page = 1
    lateinit var mHomeTopWidget: HomeFeedTopWidget
    lateinit var mHeader: View

    /**
     * Marks this list for the exposure library, naming hid, url and type as the item id, tag and
     * type fields.
     */
    @ExposureItem(itemId = "hid", itemTag = "url", itemType = "type")
    private val waterfallList = ArrayList<WaterfallModel.Waterfall>()
    /**
     * Stays true until onResume receives a non-empty list, so an empty or failed first load is
     * requested again on the next resume.
     */
    private var needsRefresh = true

    /**
     * hasEnoughItems gates every call to showEmptyFooter, so an adapter with one or two items
     * never gets the no-more footer.
     */
    fun isAdapterEmpty() = mAdapter.itemCount == 0
    // 至少有3个
    fun hasEnoughItems() = mAdapter.itemCount >= 3

    //判断topInfo中是否有数据
    private fun isTopInfoEmpty(waterfallModel: WaterfallModel?): Boolean {
        // Returns true only when top_info exists and the list for this feedType is present but
        // empty; a null list counts as not empty, so feed "2" with activity_list = null gives
        // false. Feed "1" also needs ExploreTextHelper.isEmptyData(topic_list). Any other feed
        // type counts as empty.
        val topInfo = waterfallModel?.data?.top_info
        return when (feedType) {
            "1" -> if (topInfo != null && topInfo.choice_list?.isEmpty() == true && ExploreTextHelper.isEmptyData(topInfo.topic_list)) {
                true
            } else {
                false
            }
            "2" -> if (topInfo != null && topInfo.activity_list?.isEmpty() == true) {
                true
            } else {
                false
            }
            "4" -> if (topInfo != null && topInfo.sale_list?.isEmpty() == true) {
                true
            } else {
                false
            }
           else->true
         }
        }


    /**
     * Requests the page held in `page`, sent as text, so page 3 goes out as "3". The result passes
     * ResponseTransformer.handleResult and the shared scheduler transformer before reaching succ
     * or err.
     */
    fun requestFeed(succ: (WaterfallModel?) -> Unit, err: (Throwable?) -> Unit) {
        val api: HomeApi = NetworkManager.getInstance().createEncryptedService(HomeApi::class.java)
        val dispo = api
            .getNewFeedData(
                LocationConfig.currentCityCode,
                feedType, "$page",
                currentX,
                currentY
            )
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe(succ, err)
        // Keeping the subscription lets disposables.clear() cancel it, after which neither
        // callback runs.
        disposables.add(dispo)
    }

    /**
     * Swaps the list out for waterFallEmptyView; hideEmptyView does the reverse.
     */
    fun showEmptyView() {
        requireView().findViewById<View>(R.id.waterFallEmptyView).visibility = View.VISIBLE
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).visibility = View.GONE
    }

    fun hideEmptyView() {
        requireView().findViewById<View>(R.id.waterFallEmptyView).visibility = View.GONE
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).visibility = View.VISIBLE
    }

    /**
     * Resets the spacing decoration, then adds the header at position 0 only while it has no
     * parent, so repeated page-1 loads do not insert it twice.
     */
    private fun addTopWidgetHeader() {
        //修改一下距离
        addItemDecoration2()
        if (mHeader.parent == null) mAdapter.addHeaderView(mHeader, 0)
    }

    /**
     * Load-more callback set in init. It asks for the current page, which handleLoadSuccess has
     * already moved past the last loaded one.
     */
    private fun reloadData() {
        requestFeed({
            handleLoadSuccess(it)
        }, { handleLoadError() })
    }

    private fun handleLoadSuccess(model: WaterfallModel?) {
        // Nothing happens once the activity is gone or finishing, so late responses do not touch
        // views.
        activity?.takeIf { !it.isFinishing }?.apply {
            findViewById<LoadLayout>(R.id.homeFeedLoading).hideAll()
            // An empty list on an empty adapter shows the LoadLayout empty state without its
            // button, but only when top_info is empty too. Otherwise the header content stays as
            // the only visible part. After items are loaded, an empty list ends paging with the
            // no-more footer.
            if (model?.data?.list.isNullOrEmpty()) {
                if (isAdapterEmpty()) {
                    if (isTopInfoEmpty(model)) {
                        findViewById<LoadLayout>(R.id.homeFeedLoading).showEmpty()
                        findViewById<LoadLayout>(R.id.homeFeedLoading).hideEmptyButton()
                    } else {
                        hideEmptyView()
                        findViewById<LoadLayout>(R.id.homeFeedLoading).hideAll()
                    }
                } else {
                     if (hasEnoughItems()) {
                         showEmptyFooter()
                     }
                }
            } else {
                // A non-empty list is appended and page advances. Load-more is marked complete 200
                // ms later.
                mAdapter.addData(model?.data?.list)
                page++
                if (page != 1) {
                    Handler().postDelayed({ mAdapter.loadMoreComplete() }, 200L)
                }
                // Each non-empty imp_url and imp_url_leju of the new items is reported to
                // ImpressionTracker once per received page.
                for (waterfall in model!!.data!!.list) {
                    if (!TextUtils.isEmpty(waterfall.imp_url)) {
                        ImpressionTracker.report(waterfall.imp_url, null)
                    }
                    if (!TextUtils.isEmpty(waterfall.imp_url_leju)) {
                        ImpressionTracker.report(waterfall.imp_url_leju, null)
                    }
                   }
              }
          }
    }

    /**
     * Replaces any footer with foot_load_empty and turns load-more off, so reaching the end no
     * longer calls reloadData.
     */
    private fun showEmptyFooter() {
        mAdapter.removeAllFooterView()
        mAdapter.addFooterView(
            LayoutInflater.from(context).inflate(R.layout.foot_load_empty, null))
        mAdapter.notifyDataSetChanged()
        mAdapter.setEnableLoadMore(false)
    }

    /**
     * A failed load-more, meaning page is above 1, is reported to the adapter first. With no
     * coordinates in feed "3" the dedicated empty view is shown. Otherwise a failed first page
     * shows the retryable error state, and a later failure with an empty adapter shows the empty
     * state.
     */
    private fun handleLoadError() {
        activity?.takeIf { !it.isFinishing }?.apply {
            findViewById<LoadLayout>(R.id.homeFeedLoading)?.hideAll()
            if (page != 1) mAdapter.loadMoreFail()
            if (currentX == "" && currentY == "" && "3" == feedType) {
                showEmptyView()
            } else if (page == 1) findViewById<LoadLayout>(R.id.homeFeedLoading)?.showError()
            else if (isAdapterEmpty()) findViewById<LoadLayout>(R.id.homeFeedLoading)?.showEmpty()
         }
    }

    /**
     * Retry from the error state. It drops pending requests, shows loading only for a first-page
     * retry and requests the current page again without resetting it.
     */
    private fun onErrorRetry(view: View?) {
        AnalyticsAgent.trackViewClick(view)
        disposables.clear()
        if (page == 1) requireView().findViewById<LoadLayout>(R.id.homeFeedLoading).showLoading()
        requestFeed({ handleLoadSuccess(it) }, {
            handleLoadError()
        })
    }

    /**
     * Removes the decoration at index 0 before adding 8 dp side and 10 dp bottom spacing. In this
     * class decorations are only added here, so repeated calls keep a single one.
     */
    private fun addItemDecoration2() {
        removeItemDecorations()
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).addItemDecoration(
            SpacingItemDecoration(
                start = resources.getDimensionPixelSize(R.dimen.dp_8),
                end = resources.getDimensionPixelSize(R.dimen.dp_8),
                bottom = resources.getDimensionPixelSize(cn.com.dradafen.R.dimen.dp_10)
            )
        )
    }

    private fun removeItemDecorations() {
        if (requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).itemDecorationCount != 0) requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).removeItemDecorationAt(0)
    }

    /**
     * Called only from onResume for page 1, and a null top_info leaves the header untouched. Feed
     * "4" needs a non-empty sale_list, and feed "2" accepts any non-null activity_list. Feed "1"
     * shows choice_list when ExploreTextHelper judges topic_list empty, else topic_list. Other
     * types hide the widget.
     */
    private fun updateTopInfo(response: WaterfallModel?) {
        val topInfo = response?.data?.top_info
        if (topInfo == null) return
        when (feedType) {
            "4" -> {
                if (!topInfo.sale_list.isNullOrEmpty()) {
                    addTopWidgetHeader()
                    mHomeTopWidget.showSunny(topInfo)
                }
            }
            "2" -> {
                topInfo.activity_list?.let {
                    addTopWidgetHeader()
                    mHomeTopWidget.showActivity(it)
                }
            }
            "1" -> {
                if (ExploreTextHelper.isEmptyData(topInfo.topic_list)) {
                    topInfo.choice_list?.let {
                        addTopWidgetHeader()
                        mHomeTopWidget.showTopic(it)
                     }
                } else {
                    topInfo.topic_list?.let {
                        addTopWidgetHeader()
                        mHomeTopWidget.showTheme(it)
                     }
                }
            }
            else -> {
                mHomeTopWidget.visibility = View.GONE
            }
        }
    }

    /**
     * Opened from tv_setting. The dialog cannot be cancelled by back or outside taps, so only its
     * two buttons close it, and the positive one opens the app settings.
     */
    private fun showLocationPermissionDialog(view: View) {
        AnalyticsAgent.trackViewClick(view)
        val show: AlertDialogBuilder = AlertDialogBuilder(context)
        show.setMessage("安宅通需要获取【位置】权限，请到【设置-权限】手动开启", 16)
                .setPositiveButton("去设置") { dialog, _ ->
                    dialog?.dismiss()
                     context?.apply {
                        openAppSettings(this)
                    }
                }
                .setNegativeButton("取消") { dialog, _ -> dialog?.dismiss() }
        val dialog: Dialog = show.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    // 打开 APP 的详情设置
    private fun openAppSettings(context: Context?) {
        // Targets this app's details screen through a package URI built from context.packageName.
        // The intent is started through the context cast to Activity with request code 10002, so
        // context must be an Activity.
        val mIntent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            mIntent.data = Uri.fromParts("package", context?.packageName, null)
        } else {
            mIntent.action = Intent.ACTION_VIEW
            mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
            mIntent.putExtra("com.android.settings.ApplicationPkgName", context?.packageName)
        }
         (context as Activity).startActivityForResult(mIntent, 10002)
    }


    override fun getRootLayoutId(): Int = R.layout.fragment_home_layout

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets the exposure page id to "HomeFragment", the same value init stores as the list's
        // recommend_banner tag.
        ExposureGlobals.setPageId("HomeFragment")
    }

    override fun init() {
        // Two vertical columns with horizontal scrolling turned off. Gap handling is disabled, and
        // onScrolled calls invalidateSpanAssignments on every scroll instead.
        val manager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            override fun canScrollHorizontally() = false
        }
        // 设置Tag 标识列表属于首页
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).setTag(R.id.recommend_banner, "HomeFragment")

        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).isNestedScrollingEnabled = true
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).layoutManager = manager.apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).setHasFixedSize(true)
        //设置item间距
        addItemDecoration2()
        // 滚动时暂停或恢复图片加载
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Image loading pauses while a fling settles and resumes once the list is at rest. The
            // dragging state leaves it as it is.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resumeRequests(context)
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ImageLoader.getInstance().pauseRequests(context)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                manager.invalidateSpanAssignments()
            }
        })
        // Inflated without a parent, so addTopWidgetHeader attaches it on the first top_info that
        // has content.
        mHeader = LayoutInflater.from(context).inflate(R.layout.layout_home_waterfall_header, null)
        mHomeTopWidget = mHeader.findViewById(R.id.homeTopWidget)

        mAdapter =  WaterfallAdapter(waterfallList, object : ClickListener<WaterfallModel.Waterfall?> {
            override fun onClick(presId: Int, type: Int, data: WaterfallModel.Waterfall?) {
            } }
         )
        // Uses LoadMoreFooter as the paging row and reloadData as the load-more trigger for this
        // RecyclerView.
        mAdapter.run {
            setLoadMoreView(LoadMoreFooter())
            setOnLoadMoreListener(
                { reloadData() },
                requireView().findViewById<RecyclerView>(R.id.mWaterfalRecyclerView)
            )
        }
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).adapter = mAdapter
        //用于上报数据的曝光listener
        requireView().findViewById<ExposureRecycleView>(R.id.mWaterfalRecyclerView).setExposureDataListener(this)
        // Unregistered in onDestroy. Registering is what lets coordinateInvalid receive
        // EventBusBean events.
        EventBus.getDefault().register(this)
        arguments?.apply {
            // A missing argument, or a bean of another type, leaves feedType empty.
            feedType = (getParcelable<Parcelable>("feedNavBean") as? HomeNavItemBean)?.type ?: ""
        }
        currentX = if (LocationConfig.longitudeValue != LocationConfig.longitudeString) LocationConfig.longitudeString else ""
        currentY = if (LocationConfig.latitudeValue == LocationConfig.latitudeString) "" else LocationConfig.latitudeString
        // A click on the error state runs onErrorRetry.
        view?.findViewById<LoadLayout>(R.id.homeFeedLoading)?.setErrorClickListener { onErrorRetry(it) }
        requireView().findViewById<TextView>(R.id.tv_setting).setOnClickListener { showLocationPermissionDialog(it) }
    }

    /**
     * 坐标无效
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun coordinateInvalid(bean: EventBusBean) {
        Logger2.log("coordinateInvalid")
        // Only event type 8 acts. Pending requests are dropped, coordinates are recomputed from
        // LocationConfig and the current page is requested again, with page left as it is.
        if (bean.type == 8) {
            disposables.clear()
            currentX =
                if (LocationConfig.longitudeValue == LocationConfig.longitudeString) "" else LocationConfig.longitudeString
            currentY =
                if (LocationConfig.latitudeValue == LocationConfig.latitudeString) "" else LocationConfig.latitudeString
            requestFeed({ handleLoadSuccess(it) }, {
                handleLoadError()
            })
        }
    }

    /**
     * Hands the adapter's data list to the exposure library as the items to track.
     */
    override fun getExposureData(): MutableList<*> {
        return  mAdapter.data
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps unregister from running for an instance that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing here cancels any in-flight load, and loadMoreComplete marks any pending
        // load-more as done. A first load cut off this way leaves LoadLayout in its loading state,
        // which onResume checks.
        disposables.clear()
        Logger2.log("home---onPause $feedType")
        mAdapter.loadMoreComplete()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only logs. Hiding or showing the fragment does not reload the feed.
        super.onHiddenChanged(hidden)
        Logger2.log("home---hidden  $hidden")
    }

    override fun onResume() {
        super.onResume()
        // A first load interrupted by onPause leaves LoadLayout still loading, so paging restarts
        // from page 1 and a refresh is forced.
        if (view?.findViewById<LoadLayout>(R.id.homeFeedLoading)?.isLoading == true) {
            page = 1
            needsRefresh = true
        }
        // Shows loading, refreshes the coordinates and requests the current page. Unlike
        // handleLoadSuccess, this path fills the header from top_info on page 1 and clears
        // needsRefresh after a non-empty list. It reports no impression URLs.
        if (needsRefresh) {
            disposables.clear()
            view?.findViewById<LoadLayout>(R.id.homeFeedLoading)?.showLoading()
            currentX = if (LocationConfig.longitudeValue == LocationConfig.longitudeString) "" else LocationConfig.longitudeString
            currentY =  if (LocationConfig.latitudeValue == LocationConfig.latitudeString) "" else LocationConfig.latitudeString
            requestFeed({ model ->
               activity?.takeIf { !it.isFinishing }?.apply {
                   findViewById<LoadLayout>(R.id.homeFeedLoading)?.hideAll()
                   if(page == 1) updateTopInfo(model)
                   Logger2.log("--size--${model?.data?.list?.size}" + " page " + page)
                   if(model?.data?.list.isNullOrEmpty()) {
                         if(isAdapterEmpty()) {
                                   if (isTopInfoEmpty(model)) {
                                       findViewById<LoadLayout>(R.id.homeFeedLoading).showEmpty()
                                       findViewById<LoadLayout>(R.id.homeFeedLoading).hideEmptyButton()
                                   } else {
                                       hideEmptyView()
                                       findViewById<LoadLayout>(R.id.homeFeedLoading).hideAll()
                                   }
                          } else {
                              if(hasEnoughItems()) showEmptyFooter()
                              else if (isAdapterEmpty()) {
                                  findViewById<LoadLayout>(R.id.homeFeedLoading).showEmpty()
                                  findViewById<LoadLayout>(R.id.homeFeedLoading).hideEmptyButton()
                              }
                           }
                      } else {
                          mAdapter.addData(model?.data?.list)
                          page++
                          needsRefresh = false
                      }
                 }
              }, { handleLoadError() })
        }
    }

    override fun onStart() {
        super.onStart()
        Logger2.log("home---onStop")
    }

    override fun onStop() {
        super.onStop()
        // Only logs. Requests are already cleared in onPause, which runs before onStop.
        Logger2.log("home---onStop")
    }
}
