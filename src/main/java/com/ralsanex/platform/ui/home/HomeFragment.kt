/*
 * Drives the home screen: it shows a loading layer, requests the top section with coordinates and
 * the city code, and once showTop renders it, requests the middle section, the navigation feed,
 * the ticket notice and, for loadType 1, subscribe data. Results arrive through the HomeView
 * overrides, which look views up by id on every use. Pull-to-refresh, the error retry and the
 * two-level header reuse one request path and are told apart by loadType. The search target,
 * measured heights and the ticket-notice flag are fields shared by showTop, the app-bar scroll
 * listener and the refresh-state listener.
 */
package com.ralsanex.platform.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.MainActivity
import com.ralsanex.platform.R
import com.ralsanex.platform.UserManager
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.http.ImpressionReporter
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.widget.BuildingInfoCodeDialog
import com.ralsanex.platform.citychoose.bean.CityBean
import com.ralsanex.platform.citychoose.ui.CityChooseActivity
import com.ralsanex.platform.common.util.EmptyChecker
import com.ralsanex.platform.isFlagEnabled
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.permission.model.PermissionRequest
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK
import com.ralsanex.platform.showToast
import com.ralsanex.platform.data.prefs.SpUtil
import com.ralsanex.platform.ui.home.contract.HomeReactor
import com.ralsanex.platform.ui.home.model.AeModel
import com.ralsanex.platform.ui.home.model.HomeMiddle
import com.ralsanex.platform.ui.home.model.HomeNavModel
import com.ralsanex.platform.ui.home.model.HomeTop
import com.ralsanex.platform.ui.home.model.Pull
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.model.TicketNoticeBean
import com.ralsanex.platform.ui.home.presenter.HomePresenterImpl
import com.ralsanex.platform.ui.home.widget.FindHouseAndWechatWidget
import com.ralsanex.platform.ui.home.widget.HomeHouseWidget
import com.ralsanex.platform.ui.home.widget.HomePageAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.home.widget.TicketNoticeWidget
import com.ralsanex.platform.ui.home.widget.feed.HomeFeedWidget
import com.ralsanex.platform.ui.home.widget.feed.HomeTopWidget
import com.ralsanex.platform.util.CityCacheUtil
import com.ralsanex.platform.util.CacheStore
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.popup.PopupManager
import com.ralsanex.platform.view.widget.BannerPagerIndicator
import com.ralsanex.platform.widget.LoadLayout
import com.ralsanex.platform.widget.refreshfinance.FinanceHeader
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StatusBarHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.TwoLevelHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.tbruyelle.rxpermissions3.Permission
import com.zhouwei.mzbanner.MZBannerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer

class HomeFragment : BaseFragment<HomeReactor.HomeView, HomeReactor.HomePresenter>(), HomeReactor.HomeView {

    companion object {}

    override fun getRootLayoutId(): Int = 2131493604

    /**
     * Built by showSubscribeDialog and reused afterwards. Every read must first check
     * ::mDialog.isInitialized, as showSubscribeDialog and the popup callback in showSubscribe both
     * do.
     */
    private lateinit var mDialog: HomePageAttentionDialogFragment

    /**
     * Read from CityCacheUtil in setupCityAndScan, and only used there to pick the city label.
     */
    private var selectedCity: CityBean.City? = null

    lateinit var aeMiddle: MZBannerView<AeModel>

    private var timer = Timer()

    /**
     * Search box target. showTop fills these from top.car_ticket_search and top.ae_search, and the
     * search click listener reads them. searchType picks the screen to open and decides which of
     * the other fields travel as extras. Only searchKeyword is reset on each showTop; the others
     * keep the last values written.
     */
    private var searchKeyword: String = ""
    private var searchType: String = "text"
    private var searchValue: String = ""
    private var searchLink: String = ""
    private var searchExposeLink: String = ""

    lateinit var aeMiddleIndicator: BannerPagerIndicator

    lateinit var aeBottom: MZBannerView<AeModel>

    lateinit var aeBottomIndicator: BannerPagerIndicator

    lateinit var showRank: String

    /**
     * Counts navigation re-requests made from showNavigation for loadType 3. It is only ever
     * incremented, so one fragment instance re-requests at most three times.
     */
    private var loadCount = 0

    private var page: Int = 1

    /**
     * Runs the two-level header's delayed steps. All its callbacks are removed when the header
     * leaves TwoLevelFinish and in onDestroy.
     */
    private var handler = Handler()

    private var currentPosition = -1

    override fun initPresenter(): HomeReactor.HomePresenter = HomePresenterImpl()

    /**
     * Assigned in showTop's branch for no pull and no ad title, before that branch adds the
     * app-bar listener that changes its topMargin. So it is always set whenever that listener
     * runs.
     */
    lateinit var inputLayoutParam: ViewGroup.MarginLayoutParams
    /**
     * 75dp in pixels: the search row's top margin while the app bar is fully expanded. The margin
     * shrinks from this value as the bar collapses.
     */
    var searchInputHeight: Int = 0
    /**
     * Measured 200 ms after init, and measured again in showTop if still 0. Both this and
     * exploreHouseHeight feed findLocation in the app-bar listener.
     */
    var toolbarHeight: Int = 0
    var exploreHouseHeight: Int = 0
    /**
     * Set to true only when showTicketNotice shows a message, and back to false only on event type
     * 10. The refresh-state listener reads it to hide and restore the notice while the header is
     * pulled.
     */
    var isTicketNoticeShown: Boolean = false
        private set

    /**
     * Single entry point for top-section loads. loadType tells who asked: 1 for the first load and
     * the error-retry button, 2 for pull-to-refresh. showTop and showNavigation branch on the same
     * value. Empty lng/lat strings are passed on unchanged.
     */
    private fun requestHomeData(loadType: Int, lng: String, lat: String) {
        mvpPresenter.loadTop(
            loadType,
            lng,
            lat,
            LocationConfig.currentCityCode
        )
    }

    /**
     * Labels the city picker from the cached city, falling back to LocationConfig.cityName when
     * city_cn is null. With no cached city, the label keeps its layout text. Also wires the scan
     * button, but onViewCreated replaces that listener later.
     */
    private fun setupCityAndScan() {
        selectedCity = CityCacheUtil.getCachedCity()
        if (selectedCity != null) {
            view?.findViewById<TextView>(R.id.tv_selected_city)!!.text = selectedCity?.city_cn ?: LocationConfig.cityName
        }

        // Logging the event does not depend on navigation: a null activity only skips opening the
        // city picker.
        view?.findViewById<TextView>(R.id.tv_selected_city)!!.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            activity?.let { context -> context.startActivity(Intent(context, CityChooseActivity::class.java)) }
            EventTracker.trackEvent(HomeFragment::class.java, "app_mf_citysel_Click", hashMapOf("page" to "首页切换城市"))
        }

        view?.findViewById<ImageView>(R.id.rightIv)!!
            .setOnClickListener {
                AnalyticsAgent.trackViewOnClick(it)
                activity?.let { context -> context.startActivity(Intent(context, ScanCodeActivity::class.java)) }
            }
    }

    /**
     * Routes a pull or ad entry. A non-empty command wins over everything else and is shown in
     * BuildingInfoCodeDialog. Otherwise type decides: h5 opens WebViewActivity with the link and
     * share extras, wxapp opens a mini program, and anything else goes to
     * UrlRouter.openLinkWithShare. Example: type h5 with an empty link returns without navigating,
     * while type wxapp with an empty link still calls the router.
     */
    private fun handlePullAction(pull: Pull) {
        if (pull.command.isNullOrEmpty()) {
            when (pull.type) {
                "h5" -> {
                    activity?.let { context ->
                        if (pull.link.isNullOrEmpty()) {
                            // The let lambda is inline, so this return leaves handlePullAction
                            // itself, not just the lambda.
                            return
                        } else {
                            // The extras are collected on a scratch Intent and copied over with
                            // putExtras. The WebView screen therefore receives url, desc,
                            // wechat_appid and wechat_path.
                            val bundle = Intent().apply {
                                this.putExtra("url", pull.link)
                                this.putExtra("desc", pull.share_title)
                                this.putExtra("wechat_appid", pull.share_appid)
                                this.putExtra("wechat_path", pull.share_path)
                            }
                            context.startActivity(
                                Intent(context, WebViewActivity::class.java).apply {
                                    putExtras(
                                        bundle
                                    )
                                }
                            )
                        }
                    }
                }

                "wxapp" -> UrlRouter.openWeChatMiniProgram(pull.appid, pull.link)

                else -> UrlRouter.openLinkWithShare(context, pull.link, false)
            }
        } else {
            activity?.let {
                BuildingInfoCodeDialog(it).showCode(pull.command)
            }
        }
    }

    /**
     * Builds or re-shows the subscribe dialog. An existing dialog that is not yet added is simply
     * shown again when isCreate is false. Otherwise a new one is built, unless both lists are
     * null, or both are non-null and empty; one null list plus one empty list still builds. With
     * isCreate true, the new dialog is only stored, to be shown later from the popup callback in
     * showSubscribe.
     */
    private fun showSubscribeDialog(data: SubscribeData, isCreate: Boolean) {
        // If mDialog exists but is already added, or isCreate is true, control falls through and
        // the dialog is rebuilt from the new data.
        if (::mDialog.isInitialized) {
            if (!mDialog.isAdded && !isCreate) {
                activity?.let { activity ->
                    activity.supportFragmentManager?.let { fm ->
                        mDialog.show(fm, "sub_dialog_tag")
                    }
                }
                return
            }
        }
        if (data.news == null && data.house == null) {
            return
        }
        if (data.news != null && data.news.isEmpty() && data.house != null && data.house.isEmpty()) {
            return
        }
        mDialog = HomePageAttentionDialogFragment(
            "",
            data,
            HouseSourceType.HOME,
            LocationConfig.currentCityCode,
            "",
            "",
            "",
            object : ClickListener<Any?> {
                override fun onClick(viewId: Int, position: Int, entity: Any?) {
                    // viewId 4 shows the next "main" popup and dismisses this dialog. The tvClose
                    // id only shows the next "main" popup and leaves dismissal to the dialog.
                    if (4 == viewId) {
                        PopupManager.getInstance().showPopup(activity, object : ClickListener<Any?> {
                            override fun onClick(viewId: Int, position: Int, entity: Any?) {
                            }
                        }, "main")
                        if (mDialog != null && isAdded) {
                            mDialog.dismiss()
                        }
                    } else if (R.id.tvClose == viewId) {
                        PopupManager.getInstance().showPopup(activity, object : ClickListener<Any?> {
                            override fun onClick(viewId: Int, position: Int, entity: Any?) {
                            }
                        }, "main")
                    }
                }
            }
        )

        if (!mDialog.isAdded && !isCreate) {
            activity?.let { activity ->
                activity.supportFragmentManager?.let { fm ->
                    mDialog.show(fm, "sub_dialog_tag")
                }
            }
        }
    }

    /**
     * Chooses between two header looks. The festive look needs both the cached festival_status
     * value "1" and isFlagEnabled(). It swaps the top backgrounds and paints the refresh header
     * and the refresh layout with the same right-to-left gradient. Otherwise the default
     * background image returns and both backgrounds become fully transparent. This runs in
     * onViewCreated and on every showTop, so a changed cache value takes effect on the next load.
     */
    private fun applyFestivalTheme() {
        if ("1" == CacheStore.create().loadCache("festival_status") && isFlagEnabled()) {
            view?.findViewById<ImageView>(R.id.bull)!!.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.ivTopBg)!!.visibility = View.INVISIBLE
            view?.findViewById<ImageView>(R.id.ivSpringTopBg)!!.visibility = View.VISIBLE
            val colors = intArrayOf(Color.parseColor("#BC98FE"), Color.parseColor("#9AC5FE"))
            val gradientDrawable =
                GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)//创建drawable
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            view?.findViewById<FinanceHeader>(R.id.refreshHeader)!!.background = gradientDrawable
            view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!.background =
                gradientDrawable
        } else {
            view?.findViewById<ImageView>(R.id.bull)!!.visibility = View.INVISIBLE
            view?.findViewById<ImageView>(R.id.ivTopBg)!!.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.ivTopBg)!!.setImageResource(2131232060)
            view?.findViewById<ImageView>(R.id.ivSpringTopBg)!!.visibility = View.INVISIBLE
            view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!
                .setBackgroundColor(Color.parseColor("#00000000"))
            view?.findViewById<FinanceHeader>(R.id.refreshHeader)!!
                .setBackgroundColor(Color.parseColor("#00000000"))
        }
    }

    /**
     * Sets up the status bar and the two-level header before data arrives. Two-level mode stays
     * off until a pull picture loads in showTop. Both height reads are deferred because views have
     * no height before layout: toolbarHeight waits 200 ms, and exploreHouseHeight waits for the
     * next post. EventBus throws if a subscriber registers twice, hence the isRegistered check.
     */
    override fun init() {
        StatusBarHelper.setStatusBarTextDark(activity, false)

        StatusBarHelper.fitStatusBar(mActivity, view?.findViewById<View>(R.id.home_layout_top))
        view?.findViewById<TwoLevelHeader>(R.id.header)!!.setEnableTwoLevel(false)

        view?.findViewById<Toolbar>(R.id.mHomeToolbar)?.postDelayed({
            toolbarHeight =
                view?.findViewById<Toolbar>(R.id.mHomeToolbar)?.height ?: 0
        }, 200)

        view?.findViewById<TextView>(R.id.tv_search_explore_house)?.post {
            exploreHouseHeight =
                view?.findViewById<TextView>(R.id.tv_search_explore_house)!!.height
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Runs once the view exists. Two widgets are made to follow the fragment lifecycle; the cast
     * throws if either is not a LifecycleObserver. Then the city/scan row, the festival theme and
     * the banner fields are set, and the first top load starts behind the loading layer with
     * loadType 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(view.findViewById<View>(R.id.mHomeTopWidget) as LifecycleObserver)
        lifecycle.addObserver(view.findViewById<View>(R.id.mFindHouseAndWechatWidget) as LifecycleObserver)

        setupCityAndScan()

        // Any login status change calls PopupManager.release(), the same call onDestroy makes.
        UserManager.getInstance().addLoginStatusListener {
            PopupManager.getInstance().release()
        }

        applyFestivalTheme()

        // These lateinit banner fields must be set before showMiddle or onDestroy touches them.
        aeMiddle = view.findViewById(R.id.ae_middle_banner)
        aeMiddleIndicator = view.findViewById(R.id.ae_middle_indicator)
        aeBottom = view.findViewById(R.id.ae_bottom_banner)
        aeBottomIndicator = view.findViewById(R.id.ae_bottom_indicator)

        // The point sent is the fix MainActivity and SplashActivity keep (longitudeString/latitudeString, the default
        // point until located); CURRENT_X/CURRENT_Y, which no fix of the main screen writes, sent none.
        val coordx = if (LocationConfig.longitudeValue == LocationConfig.longitudeString) "" else LocationConfig.longitudeString
        val coordy = if (LocationConfig.latitudeValue == LocationConfig.latitudeString) "" else LocationConfig.latitudeString
        view.findViewById<LoadLayout>(R.id.homeLoading)!!.showLoading()
        requestHomeData(1, coordx, coordy)

        // Refresh uses loadType 2, so showTop ends the refresh animation instead of requesting
        // subscribe data. A failed refresh reaches showNavigation with the same loadType.
        // HomeStatus.setUseCache(false) runs before the request.
        view.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!.setOnRefreshListener {
            HomeStatus.setUseCache(false)
            val currX = if (LocationConfig.longitudeValue == LocationConfig.longitudeString) "" else LocationConfig.longitudeString
            val currY = if (LocationConfig.latitudeValue == LocationConfig.latitudeString) "" else LocationConfig.latitudeString
            page = 1
            requestHomeData(2, currX, currY)
        }

        // The retry reuses loadType 1, so a successful retry also requests subscribe data and
        // shows the pre-ad, just like the first load.
        view.findViewById<LoadLayout>(R.id.homeLoading)!!.setErrorClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            val currX = if (LocationConfig.longitudeValue == LocationConfig.longitudeString) "" else LocationConfig.longitudeString
            val currY = if (LocationConfig.latitudeValue == LocationConfig.latitudeString) "" else LocationConfig.latitudeString
            page = 1
            HomeStatus.setUseCache(false)
            requestHomeData(1, currX, currY)
        }

        // Opens a screen chosen by the searchType that showTop last set. car_ticket passes
        // search_hint, search_type and search_value. text passes search_keyword and
        // search_expose_link. link opens the WebView on searchLink. Any other value, including an
        // empty type from the server, opens the search screen with no extras. After navigating, a
        // non-empty searchExposeLink is reported as an impression on every click.
        view.findViewById<TextView>(R.id.tv_search_explore_house)?.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            when (searchType) {
                "car_ticket" -> {
                    activity?.let { context ->
                        val bundle = Intent().apply {
                            putExtra("search_hint", searchKeyword)
                            putExtra("search_type", searchType)
                            putExtra("search_value", searchValue)
                        }
                        context.startActivity(
                            Intent(context, SearchFilterActivityK::class.java).apply { putExtras(bundle) }
                        )
                    }
                }

                "text" -> {
                    activity?.let { context ->
                        val bundle = Intent().apply {
                            putExtra("search_keyword", searchKeyword)
                            putExtra("search_expose_link", searchExposeLink)
                        }
                        context.startActivity(
                            Intent(context, SearchFilterActivityK::class.java).apply { putExtras(bundle) }
                        )
                    }
                }

                "link" -> {
                    activity?.let { context ->
                        val bundle = Intent().apply {
                            putExtra("url", searchLink)
                        }
                        context.startActivity(
                            Intent(context, WebViewActivity::class.java).apply { putExtras(bundle) }
                        )
                    }
                }

                else -> {
                    activity?.let { context ->
                        context.startActivity(Intent(context, SearchFilterActivityK::class.java))
                    }
                }
            }
            if (!TextUtils.isEmpty(searchExposeLink)) {
                ImpressionReporter.report(searchExposeLink, null)
            }
            EventTracker.trackEvent(HomeFragment::class.java, "app_mf_searchbox_Click", hashMapOf("page" to "首页"))
        }

        // Replaces the scan listener from setupCityAndScan, since a view keeps only one click
        // listener. With this one, the scanner opens only from the permission callback's granted
        // method.
        view.findViewById<ImageView>(R.id.rightIv)!!.setOnClickListener {
            AnalyticsAgent.trackViewOnClick(it)
            PermissionHelper.request(this@HomeFragment, PermissionRequest(), object : PermissionCallback {
                override fun granted(p: Permission) {
                    activity?.let { context ->
                        context.startActivity(Intent(context, ScanCodeActivity::class.java))
                    }
                }
            })
        }
    }

    /**
     * Renders the top section and starts the follow-up loads. Returns at once if the activity is
     * finishing. The middle and nav loads always follow; the ticket notice loads only for a
     * logged-in user. loadType 2 ends the refresh animation, and loadType 1 requests subscribe
     * data. A null top stops after these steps, leaving the previous content in place.
     */
    override fun showTop(loadType: Int, top: HomeTop?) {
        if (activity?.isFinishing!!) {
            return
        }

        applyFestivalTheme()

        mvpPresenter?.loadMiddle(LocationConfig.currentCityCode)
        mvpPresenter?.loadNav(LocationConfig.currentCityCode)
        if (UserManager.getInstance().isLogin) { //是否登录
            mvpPresenter?.loadTicketNotice(
                UserManager.getInstance().uid,
                UserManager.getInstance().userInfo.mobile
            ) //首页票券通知
        }

        // showNavigation checks this flag through HomeStatus.isFirstLoad() before showing the
        // full-screen error.
        HomeStatus.setFirstLoad(false)

        view?.findViewById<LoadLayout>(R.id.homeLoading)!!.hide()

        if (2 == loadType) {
            view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!.finishRefresh()
        } else if (1 == loadType) {
            mvpPresenter.loadSubscribe(
                false,
                "1",
                LocationConfig.currentCityCode,
                "",
                UserManager.getInstance().userInfo?.uid
                    ?: "",
                ""
            )//第一次加载第一个弹窗
        }

        // Hides the activity title area and resets the header texts before deciding, so activity
        // content from an earlier response does not linger.
        if (top != null) {
            view?.findViewById<ImageView>(R.id.iv_activity_arrow)!!.visibility = View.INVISIBLE
            view?.findViewById<TextView>(R.id.tv_activity_title)!!.visibility = View.INVISIBLE
            view?.findViewById<ImageView>(R.id.iv_activity_logo)!!.visibility = View.INVISIBLE
            view?.findViewById<FinanceHeader>(R.id.refreshHeader)!!
                .setREFRESH_HEADER_PULLING("下拉刷新")
            view?.findViewById<FinanceHeader>(R.id.refreshHeader)!!.setTextColor("#FFFFFF")
            val headerParam =
                view?.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)!!.layoutParams as AppBarLayout.LayoutParams
            val refreshParam =
                view?.findViewById<TwoLevelHeader>(R.id.header)!!.layoutParams as ViewGroup.MarginLayoutParams
            // No pull and no ad title means a plain header. Two-level mode is disabled, the logo
            // shows, and an offset listener slides the search box into the toolbar row as the app
            // bar collapses.
            if (top.pull == null) {
                if (TextUtils.isEmpty(top.ad_text?.title)) {
                    view?.findViewById<ImageView>(R.id.fg_floor)!!.setImageResource(0)
                    view?.findViewById<ImageView>(R.id.bg_floor)!!.setImageResource(0)
                    view?.findViewById<TwoLevelHeader>(R.id.header)!!.setEnableTwoLevel(false)
                    view?.findViewById<FinanceHeader>(R.id.refreshHeader)!!.setTextColor("#FFFFFF")
                    view?.findViewById<FinanceHeader>(R.id.refreshHeader)!!
                        .setREFRESH_HEADER_RELEASE("释放立即刷新")
                    headerParam.scrollFlags =
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

                    view?.findViewById<ImageView>(R.id.iv_activity_logo)!!.visibility = View.VISIBLE
                    inputLayoutParam =
                        view?.findViewById<RelativeLayout>(R.id.rl_search_input)!!.layoutParams as ViewGroup.MarginLayoutParams
                    // Sizes are converted from dp so the motion scales with screen density. For
                    // example, at density 3, 75dp is 225px and 50dp is 150px.
                    searchInputHeight =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75F, resources.displayMetrics)
                            .toInt()
                    val exploreHouseLeftHeight =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50F, resources.displayMetrics)
                            .toInt()
                    val exploreHouseLayoutParam =
                        view?.findViewById<TextView>(R.id.tv_search_explore_house)?.layoutParams as RelativeLayout.LayoutParams
                    // The city label width plus 8dp. This is the search box's left margin once
                    // fully collapsed, so the box ends up just right of the city label.
                    val calculateCityWidth = view?.findViewById<TextView>(R.id.tv_selected_city)?.width!! + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8F,
                        resources.displayMetrics
                    ).toInt()
                    // Falls back to a live read only when the deferred measurements from init have
                    // not arrived yet.
                    toolbarHeight =
                        if (toolbarHeight == 0) view?.findViewById<Toolbar>(R.id.mHomeToolbar)?.height
                            ?: 0 else toolbarHeight
                    exploreHouseHeight =
                        if (exploreHouseHeight == 0) view?.findViewById<TextView>(R.id.tv_search_explore_house)?.height
                            ?: 0 else exploreHouseHeight
                    // The scroll distance, after the 0.65 factor, at which the box reaches its
                    // collapsed place. Example: a 200px toolbar, 50dp = 150px and a 90px box give
                    // 200 - 150 + (150 - 90) / 2 = 80.
                    val findLocation = toolbarHeight - exploreHouseLeftHeight +
                            (exploreHouseLeftHeight - exploreHouseHeight) / 2
                    view?.findViewById<AppBarLayout>(R.id.appBarLayout)!!
                        .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                            if (view?.findViewById<RelativeLayout>(R.id.rl_search_input) != null
                                && !view?.findViewById<RelativeLayout>(R.id.rl_search_input)!!.isInLayout
                            ) {
                                // Example with findLocation 80, calculateCityWidth 144 and
                                // searchInputHeight 225. Offset -100 gives 65, below 80, so
                                // leftMargin = 144 * 0.65 * 65 / 80 = 76 and topMargin = 225 - 65
                                // = 160. Offset -200 gives 130, past 80, so leftMargin = 144 and
                                // topMargin = 80 - 6 = 74.
                                val maxRangeFloat = Math.abs(verticalOffset * 0.65f)
                                var topMargin = 0
                                if (maxRangeFloat < findLocation) {
                                    exploreHouseLayoutParam.leftMargin =
                                        ((calculateCityWidth * 0.65f * maxRangeFloat) / findLocation).toInt()
                                    if (findLocation >= 0) {
                                        topMargin = (searchInputHeight - maxRangeFloat).toInt()
                                    }
                                } else {
                                    exploreHouseLayoutParam.leftMargin = calculateCityWidth
                                    topMargin = findLocation - 6
                                }
                                view?.findViewById<TextView>(R.id.tv_search_explore_house)!!.layoutParams =
                                    exploreHouseLayoutParam
                                inputLayoutParam.topMargin = topMargin
                                view?.findViewById<RelativeLayout>(R.id.rl_search_input)!!.layoutParams =
                                    inputLayoutParam
                            }
                        })

                    // Removes any two-level state listener left from an earlier response that had
                    // a pull, and makes the app bar fully opaque.
                    view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!
                        .setOnMultiPurposeListener(null)
                    view?.findViewById<AppBarLayout>(R.id.appBarLayout)!!.alpha = 1.0f
                }
            }
            val pull = top.pull
            // A pull with a link or a command turns on the second floor. The header hint changes
            // and two images load. Two-level mode switches on as soon as either bitmap arrives,
            // and stays off if both come back null.
            if (pull != null) { //有二楼
                if (!TextUtils.isEmpty(pull.link) || !TextUtils.isEmpty(pull.command)) {
                    refreshParam.topMargin = 0
                    view?.findViewById<FinanceHeader>(R.id.refreshHeader)!!
                        .setREFRESH_HEADER_RELEASE("继续下拉有惊喜")
                    headerParam.scrollFlags =
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

                    ImageLoader.getInstance().loadBitmap(
                        activity, pull.pic_background,
                        object : ImageLoader.BitmapCallback {

                            override fun onBitmapLoaded(bitmap: Bitmap?) {
                                bitmap?.let {
                                    view?.findViewById<ImageView>(R.id.bg_floor)?.setImageBitmap(it)
                                    view?.findViewById<TwoLevelHeader>(R.id.header)
                                        ?.setEnableTwoLevel(true)
                                }
                            }

                        })

                    ImageLoader.getInstance().loadBitmap(
                        activity, pull.pic_padding,
                        object : ImageLoader.BitmapCallback {

                            override fun onBitmapLoaded(bitmap: Bitmap?) {
                                bitmap?.let {
                                    view?.findViewById<ImageView>(R.id.fg_floor)?.setImageBitmap(it)
                                    view?.findViewById<TwoLevelHeader>(R.id.header)
                                        ?.setEnableTwoLevel(true)
                                }
                            }

                        })

                    // The state listener and the two-level trigger are installed only when a
                    // foreground picture URL is present. Without one, the images may still load,
                    // but no listener moves or fades them.
                    if (!TextUtils.isEmpty(pull.pic_padding)) {
                        view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!
                            .setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                                override fun onStateChanged(
                                    refreshLayout: RefreshLayout,
                                    oldState: RefreshState,
                                    newState: RefreshState
                                ) {
                                    // Keyed on the state being left. Leaving RefreshReleased,
                                    // PullDownCanceled or TwoLevelFinish restores the bottom tabs,
                                    // the ticket notice if it was showing, and popups. Leaving
                                    // ReleaseToRefresh hides the tabs and the notice and pauses
                                    // popups. Leaving TwoLevelReleased shows the loading text.
                                    when (oldState) {
                                        RefreshState.RefreshReleased, RefreshState.PullDownCanceled -> {
                                            (activity as? MainActivity)?.setTabVisible(true)
                                            if (isTicketNoticeShown) {
                                                view?.findViewById<TicketNoticeWidget>(R.id.homeTicketNotice)?.visibility = View.VISIBLE
                                            }
                                            PopupManager.getInstance().resume()
                                            view?.findViewById<TextView>(R.id.tv_activity_title)
                                                ?.requestFocus()
                                        }
                                        RefreshState.TwoLevelFinish -> {
                                            (activity as? MainActivity)?.setTabVisible(true)
                                            view?.findViewById<TextView>(R.id.tv_activity_loading)!!.visibility = View.INVISIBLE
                                            // Clears every pending handler callback, so a queued
                                            // link open or finishTwoLevel cannot fire after the
                                            // second floor has closed.
                                            handler.removeCallbacksAndMessages(null)
                                            if (isTicketNoticeShown) {
                                                view?.findViewById<TicketNoticeWidget>(R.id.homeTicketNotice)?.visibility = View.VISIBLE
                                            }
                                            PopupManager.getInstance().resume()
                                            view?.findViewById<TextView>(R.id.tv_activity_title)
                                                ?.requestFocus()
                                        }
                                        RefreshState.TwoLevelReleased -> {
                                            view?.findViewById<TextView>(R.id.tv_activity_loading)!!.visibility = View.VISIBLE
                                        }
                                        RefreshState.ReleaseToRefresh -> {
                                            if (isTicketNoticeShown) {
                                                view?.findViewById<TicketNoticeWidget>(R.id.homeTicketNotice)?.visibility = View.INVISIBLE
                                            }
                                            (activity as? MainActivity)?.setTabVisible(
                                                false
                                            )
                                            PopupManager.getInstance().pause()
                                            view?.findViewById<TextView>(R.id.tv_activity_title)
                                                ?.requestFocus()
                                        }
                                        else -> {
                                        }
                                    }
                                }

                                override fun onHeaderMoving(
                                    refreshHeader: RefreshHeader,
                                    isDragging: Boolean,
                                    percent: Float,
                                    offset: Int,
                                    headerHeight: Int,
                                    maxDragHeight: Int
                                ) {

                                    // Below 220px of pull, the second-floor layers stay
                                    // transparent and the top title stays visible. From 220px, the
                                    // layers fade in with percent (capped at 1) and the title
                                    // hides. Both layers are then positioned so their bottom edge
                                    // follows the pull, but never past the bottom of the refresh
                                    // layout.
                                    if (offset >= 220) {
                                        view?.findViewById<ImageView>(R.id.bg_floor)!!.alpha =
                                            Math.min(percent, 1.0f)
                                        view?.findViewById<FrameLayout>(R.id.second_floor_content)!!.alpha =
                                            Math.min(percent, 1.0f)
                                        setTopTitleVisible(false)
                                    } else {
                                        view?.findViewById<ImageView>(R.id.bg_floor)!!.alpha = 0f
                                        view?.findViewById<FrameLayout>(R.id.second_floor_content)!!.alpha =
                                            0f
                                        setTopTitleVisible(true)
                                    }
                                    // Example: offset 300, image height 1000px, title height 150px
                                    // and layout height 1800px give min(300 - 1000 + 150, 1800 -
                                    // 1000) = -550. The image therefore sits 550px above its
                                    // resting place.
                                    view?.findViewById<ImageView>(R.id.bg_floor)!!.translationY =
                                        Math.min(
                                            offset - view?.findViewById<ImageView>(R.id.bg_floor)!!.height
                                                    + view?.findViewById<RelativeLayout>(R.id.top_title)!!.height,
                                            view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!.layout.height
                                                    - view?.findViewById<ImageView>(R.id.bg_floor)!!.height
                                        ).toFloat()
                                    view?.findViewById<FrameLayout>(R.id.second_floor_content)!!.translationY =
                                        Math.min(
                                            offset - view?.findViewById<FrameLayout>(R.id.second_floor_content)!!.height
                                                    + view?.findViewById<RelativeLayout>(R.id.top_title)!!.height,
                                            view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!.layout.height
                                                    - view?.findViewById<FrameLayout>(R.id.second_floor_content)!!.height
                                        ).toFloat()
                                }
                            })

                        // On a two-level pull, the entry's action runs after 3 s and the header
                        // closes 1 s after that. Both steps go through handler, so TwoLevelFinish
                        // and onDestroy can cancel them.
                        view?.findViewById<TwoLevelHeader>(R.id.header)!!
                            .setOnTwoLevelListener {
                                handler.postDelayed({
                                    handlePullAction(pull)
                                    handler.postDelayed({
                                        view?.findViewById<TwoLevelHeader>(R.id.header)
                                            ?.finishTwoLevel()
                                    }, 1000)
                                }, 3000)
                                true
                            }
                    }
                }
            }

            // ad_text goes through handlePullAction just like a pull. A non-empty title replaces
            // the logo with the title and arrow, set in a font from assets. The click listeners
            // are attached even when the title is empty. ClickThrottle.isIntervalElapsed() drops
            // rapid repeat taps.
            val adText = top.ad_text
            if (adText != null) { //活动
                if (!TextUtils.isEmpty(adText.title)) {
                    view?.findViewById<ImageView>(R.id.iv_activity_logo)!!.visibility = View.INVISIBLE
                    view?.findViewById<ImageView>(R.id.iv_activity_arrow)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_activity_title)!!.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.tv_activity_title)!!.text =
                        adText.title ?: ""
                    view?.findViewById<TextView>(R.id.tv_activity_title)!!.setTypeface(
                        Typeface.createFromAsset(
                            resources.assets,
                            "fonts/home_top_marquee.ttf"
                        )
                    )
                    view?.findViewById<TextView>(R.id.tv_activity_title)!!.requestFocus()
                }
                view?.findViewById<TextView>(R.id.tv_activity_title)!!
                    .setOnClickListener {
                        AnalyticsAgent.trackViewOnClick(it)
                        if (ClickThrottle.isIntervalElapsed()) {
                            handlePullAction(adText)
                        }
                    }
                view?.findViewById<ImageView>(R.id.iv_activity_arrow)!!
                    .setOnClickListener {
                        AnalyticsAgent.trackViewOnClick(it)
                        if (ClickThrottle.isIntervalElapsed()) {
                            handlePullAction(adText)
                        }
                    }
            }

            // showRank is written only when is_show_sort is present. The circle tab is toggled on
            // for any value other than "1".
            top.is_show_sort?.run {
                this@HomeFragment.showRank = this
                BottomTabLayoutManager.getInstance().toggleCircleTab("1" != this)
            }
            // The keyword is reset so a response without search entries falls back to the default
            // hint text. When both entries are present, ae_search runs second and overrides
            // keyword and type. Its link serves as both the WebView target and the impression
            // link.
            searchKeyword = ""
            val emptyChecker = EmptyChecker
            if (!emptyChecker.isEmpty(top.car_ticket_search)) {
                top.car_ticket_search?.run {
                    searchKeyword = this.keyword ?: ""
                    searchType = this.type ?: ""
                    searchValue = this.value ?: ""
                }
            }

            if (!emptyChecker.isEmpty(top.ae_search)) {
                top.ae_search?.run {
                    searchKeyword = this.keyword ?: ""
                    searchType = this.type ?: ""
                    searchLink = this.link ?: ""
                    searchExposeLink = this.link ?: ""

                    // Impressions for the ae_search entry are reported each time top data is
                    // shown, not on click.
                    ImpressionReporter.report(this.imp_url, null)
                    ImpressionReporter.report(this.imp_url_leju, null)
                }
            }

            view?.findViewById<TextView>(R.id.tv_search_explore_house)?.let {
                it.text =
                    if (searchKeyword.isNotEmpty()) searchKeyword else resources.getString(2131820901)
            }
            view?.findViewById<HomeTopWidget>(R.id.mHomeTopWidget)!!.setNearby(top.nearby)
            view?.findViewById<HomeTopWidget>(R.id.mHomeTopWidget)!!.setAeList(top.ae_top)
            // The pre-ad for the first ae_top entry appears only on loadType 1, so refreshes do
            // not replay it.
            if (1 == loadType) {
                if (top.ae_top != null && !top.ae_top.isEmpty()) view?.findViewById<HomeTopWidget>(
                    R.id.mHomeTopWidget
                )!!.showPreAd(top.ae_top[0])
            }
            // Each ae_top entry reports both impression URLs, skipping null or blank ones. This
            // happens on every load type.
            if (top.ae_top != null) {
                for (aeModel in top.ae_top) {
                    if (aeModel.imp_url != null
                        && !aeModel.imp_url.isBlank()
                    ) {
                        ImpressionReporter.report(aeModel.imp_url, null)
                    }

                    if (aeModel.imp_url_leju != null
                        && !aeModel.imp_url_leju.isBlank()
                    ) {
                        ImpressionReporter.report(aeModel.imp_url_leju, null)
                    }
                }
            }

            view?.findViewById<HomeTopWidget>(R.id.mHomeTopWidget)!!.setMenus(top.menu)
            view?.findViewById<HomeTopWidget>(R.id.mHomeTopWidget)!!.updateNewsFlashLayer(top.news, top.column)
            view?.findViewById<HomeTopWidget>(R.id.mHomeTopWidget)!!.setNewsFlash(top.news, this@HomeFragment.showRank)
            view?.findViewById<HomeTopWidget>(R.id.mHomeTopWidget)!!.setWeeklyHot(top.sort_info)
            view?.findViewById<HomeTopWidget>(R.id.mHomeTopWidget)!!.setColumns(top.time, top.column)
            view?.findViewById<HomeTopWidget>(R.id.mHomeTopWidget)!!.setNewsFlashLayer(top.column, top.news)
        }
    }

    /**
     * Renders the middle section: an advert banner, up to five themed house blocks and a bottom
     * banner. A null result only hides the middle advert layer; the other layers keep their
     * previous state.
     */
    override fun showMiddle(data: HomeMiddle?) {
        view?.findViewById<ConstraintLayout>(R.id.cl_ae_middle_layer)!!.visibility =
            if (data == null || data.ae_middle == null || data.ae_middle.isEmpty()) View.GONE else View.VISIBLE
        if (data != null) {
            data.ae_middle?.run {
                aeMiddleIndicator.setListSize(this.size)
                val banner = aeMiddle
                banner.setIndicatorVisible(false)
                // A tap opens a mini program when the entry has an appid, and otherwise opens its
                // link in WebViewActivity. A null entry is ignored.
                banner.setBannerPageClickListener { _, position ->
                    val model = this[position]
                    if (model != null) {
                        if (!TextUtils.isEmpty(model.appid)) {
                            UrlRouter.openWeChatMiniProgram(model.appid, model.path, model.link)
                        } else {
                            mContext.startActivity(
                                Intent(mContext, WebViewActivity::class.java).apply {
                                    putExtras(Intent().putExtra("url", model.link))
                                }
                            )
                        }
                    }
                }
                banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        aeMiddleIndicator.setCurrentPosition(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                // Autoplay starts only with more than one page, so a single page stays still.
                // Impressions are reported for every entry when the data is shown.
                banner.setPages(this) { AeBannerHolder() }
                if (this.size > 1) banner.start()
                //imp_url,imp_url_leju
                this.forEach {
                    if (it.imp_url != null && !it.imp_url.isBlank())
                        ImpressionReporter.report(it.imp_url, null)
                    if (it.imp_url_leju != null && !it.imp_url_leju.isBlank())
                        ImpressionReporter.report(it.imp_url_leju, null)
                }
            }

            // All five groups are hidden first, so a block from an earlier response disappears
            // when the new theme list lacks it. Theme positions 0 to 4 map to fixed widgets. A
            // theme shows only when its house list is non-empty, and entries beyond index 4 are
            // ignored.
            view?.findViewById<Group>(R.id.group_etc)!!.visibility = View.GONE
            view?.findViewById<Group>(R.id.group_ticket)!!.visibility = View.GONE
            view?.findViewById<Group>(R.id.group_subway)!!.visibility = View.GONE
            view?.findViewById<Group>(R.id.group_downpayment)!!.visibility = View.GONE
            view?.findViewById<Group>(R.id.group_goodreputation)!!.visibility = View.GONE
            data.theme?.run {
                this.forEachIndexed { index, theme ->
                    when (index) {
                        0 -> {
                            theme.house?.let {
                                if (!it.isEmpty()) {
                                    view?.findViewById<Group>(R.id.group_etc)!!.visibility =
                                        View.VISIBLE
                                    view?.findViewById<HomeHouseWidget>(R.id.mHomeEtcWidget)!!.bindTheme(index, theme)
                                }
                            }
                        }
                        1 -> {
                            theme.house?.let {
                                if (!it.isEmpty()) {
                                    view?.findViewById<Group>(R.id.group_ticket)!!.visibility =
                                        View.VISIBLE
                                    view?.findViewById<HomeHouseWidget>(R.id.mHomeTicketWidget)!!.bindTheme(index, theme)
                                }
                            }
                        }
                        2 -> {
                            theme.house?.let {
                                if (!it.isEmpty()) {
                                    view?.findViewById<Group>(R.id.group_subway)!!.visibility =
                                        View.VISIBLE
                                    view?.findViewById<HomeHouseWidget>(R.id.mHomeSubwayWidget)!!.bindTheme(
                                        index,
                                        theme
                                    )
                                }
                            }
                        }
                        3 -> {
                            theme.house?.let {
                                if (!it.isEmpty()) {
                                    view?.findViewById<Group>(R.id.group_downpayment)!!.visibility =
                                        View.VISIBLE
                                    view?.findViewById<HomeHouseWidget>(R.id.mHomeDownPaymentWidget)!!.bindTheme(
                                        index,
                                        theme
                                    )
                                }
                            }
                        }
                        4 -> {
                            theme.house?.let {
                                if (!it.isEmpty()) {
                                    view?.findViewById<Group>(R.id.group_goodreputation)!!.visibility =
                                        View.VISIBLE
                                    view?.findViewById<HomeHouseWidget>(R.id.mHomeGoodReputationWidget)!!.bindTheme(
                                        index,
                                        theme
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The house container hides only when none of the five groups became visible.
            // cl_middle_layer below works differently: it shows for any non-empty theme list, even
            // if every house list is empty.
            view?.findViewById<ConstraintLayout>(R.id.cl_middle_house)!!.visibility =
                if (view?.findViewById<Group>(R.id.group_etc)!!.visibility == View.GONE
                    && view?.findViewById<Group>(R.id.group_ticket)!!.visibility == View.GONE
                    && view?.findViewById<Group>(R.id.group_subway)!!.visibility == View.GONE
                    && view?.findViewById<Group>(R.id.group_downpayment)!!.visibility == View.GONE
                    && view?.findViewById<Group>(R.id.group_goodreputation)!!.visibility == View.GONE
                ) View.GONE else View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.cl_middle_layer)!!.visibility =
                if (data.theme == null || data.theme.isEmpty()) View.GONE else View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.cl_ae_bottom_layer)!!.visibility =
                if (data.ae_bottom == null || data.ae_bottom.isEmpty()) View.GONE else View.VISIBLE

            // Same wiring as the middle banner, but using AeAltBannerHolder and aeBottomIndicator.
            data.ae_bottom?.run {
                aeBottomIndicator.setListSize(this.size)
                val banner = aeBottom
                banner.setIndicatorVisible(false)
                banner.setBannerPageClickListener { _, position ->
                    val model = this[position]
                    if (model != null) {
                        if (!TextUtils.isEmpty(model.appid)) {
                            UrlRouter.openWeChatMiniProgram(model.appid, model.path, model.link)
                        } else {
                            mContext.startActivity(
                                Intent(mContext, WebViewActivity::class.java).apply {
                                    putExtras(Intent().putExtra("url", model.link))
                                }
                            )
                        }
                    }
                }
                banner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        aeBottomIndicator.setCurrentPosition(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                banner.setPages(this) { AeAltBannerHolder() }
                if (this.size > 1) banner.start()

                //imp_url,imp_url_leju
                this.forEach {
                    if (it.imp_url != null && !it.imp_url.isBlank())
                        ImpressionReporter.report(it.imp_url, null)
                    if (it.imp_url_leju != null && !it.imp_url_leju.isBlank())
                        ImpressionReporter.report(it.imp_url_leju, null)
                }
            }
            // banner_middle is passed on as it is, including a null value.
            view?.findViewById<FindHouseAndWechatWidget>(R.id.mFindHouseAndWechatWidget)!!
                .bindBanners(data.banner_middle)
        }
    }

    /**
     * A missing or empty message hides the widget but does not clear isTicketNoticeShown; only
     * event type 10 resets the flag.
     */
    override fun showTicketNotice(noticeBean: TicketNoticeBean?) {
        if (noticeBean == null || noticeBean.msg.isNullOrEmpty()) {
            view?.findViewById<TicketNoticeWidget>(R.id.homeTicketNotice)!!.hide()
        } else {
            view?.findViewById<TicketNoticeWidget>(R.id.homeTicketNotice)!!
                .showNotice(noticeBean.msg)
            isTicketNoticeShown = true
        }
    }

    /**
     * Hides the spacer that showNavigation shows while re-requesting, then hands the tab layout,
     * the data and this fragment to the feed widget.
     */
    override fun showNavModel(data: HomeNavModel) {
        view?.findViewById<View>(R.id.mTabSpace)!!.visibility = View.GONE
        view?.findViewById<HomeFeedWidget>(R.id.homeFeedWidget)!!.bind(
            view?.findViewById<TabLayout>(R.id.tableLayout)!!,
            data,
            this
        )
    }

    /**
     * Reacts by loadType. 2 with statusCode 1 ends the refresh as failed and shows a toast. 0
     * hides the loading layer, ends any refresh, and shows the full-screen error only before the
     * first showTop. 3 shows the spacer and requests the navigation again. Example: the fourth
     * loadType 3 call finds loadCount at 3 and does nothing.
     */
    override fun showNavigation(loadType: Int, statusCode: Int, message: String?) {
        if (loadType == 2 && 1 == statusCode) {
            view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!
                .finishRefresh(false)
            message?.showToast(activity)
            return
        }
        if (loadType == 0) {
            view?.findViewById<LoadLayout>(R.id.mLoadingLayer)?.hide()
            view?.findViewById<SmartRefreshLayout>(R.id.common_refresh_layout)!!.finishRefresh()
            if (HomeStatus.isFirstLoad()) {
                view?.findViewById<LoadLayout>(R.id.homeLoading)!!
                    .showError()
            }
            message?.showToast(activity)
        }

        if (3 == loadType) {
            if (loadCount < 3) {
                view?.findViewById<View>(R.id.mTabSpace)!!.visibility = View.VISIBLE
                ++loadCount
                mvpPresenter?.loadNav(LocationConfig.currentCityCode)
            }
        }
    }

    /**
     * Offers the subscribe popup when is_check is "0" and the user is either logged in or has an
     * empty device key in SpUtil. The popup is queued through PopupManager with the "main" tag.
     * When its click arrives with the matching view id, an existing dialog is shown; otherwise
     * showSubscribeDialog builds one from this data.
     */
    override fun showSubscribe(subscribeData: SubscribeData?, isCreate: Boolean) {
        if (subscribeData != null && "0" == subscribeData.is_check
            && (UserManager.getInstance().isLogin || TextUtils.isEmpty(
                SpUtil.getString("com.ralsanex.platform.SUBSCRIBE_DEVICE", "")
            ))
        ) {
            // Captured by the callback below, so each showSubscribe call gets its own guard.
            // Together with the fragment-tag lookup, this keeps two dialogs from overlapping when
            // clicks arrive quickly.
            var showStatus = false
            PopupManager.getInstance().showPopup(activity, object : ClickListener<Any?> {
                override fun onClick(viewId: Int, position: Int, entity: Any?) {
                    if (2131296513 == viewId) {
                        if (this@HomeFragment::mDialog.isInitialized) {
                            activity?.supportFragmentManager?.let { fm ->
                                if (!mDialog.isAdded && !showStatus
                                    && fm.findFragmentByTag("sub_dialog_tag") == null
                                ) {
                                    mDialog.show(fm, "sub_dialog_tag")
                                    showStatus = true
                                    // brief guard against showing the dialog twice in a row
                                    Handler().postDelayed({ showStatus = false }, 800)
                                }
                            }
                        } else {
                            showSubscribeDialog(subscribeData, isCreate)
                        }
                    }
                }
            }, "main")
        }
    }

    override fun showError(errorMsg: String?) {
        ErrorDisplay.showError(this, errorMsg)
    }

    /**
     * Stops everything the fragment started: banner autoplay, delayed two-level steps, the timer,
     * presenter subscriptions, queued popups and the EventBus registration. The lateinit banners
     * must have been assigned in onViewCreated before this runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseBanner(aeMiddle)
        releaseBanner(aeBottom)
        handler.removeCallbacksAndMessages(null)
        timer.cancel()
        mvpPresenter?.compositeDisposable?.dispose()
        PopupManager.getInstance().release()

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly. Type 7 reloads the
     * ticket notice. Type 10 clears the flag and hides the widget. Other types are ignored.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onLoginStatusChanged(bean: EventBusBean) {
        when (bean.type) {
            7 -> {

                Logger2.debug("tag", "登录成功")
                mvpPresenter?.loadTicketNotice(
                    UserManager.getInstance().uid,
                    UserManager.getInstance().userInfo.mobile
                ) //首页票券通知
            }
            10 -> {
                Logger2.debug("tag", "退出登录")
                isTicketNoticeShown = false
                view?.findViewById<TicketNoticeWidget>(R.id.homeTicketNotice)!!.hide()
            }
        }
    }

    /**
     * Shows or hides the top title row during the two-level pull. Both branches reset the app bar
     * height to WRAP_CONTENT and give the feed a new ScrollingViewBehavior, which keeps it placed
     * below the app bar. The visible branch reassigns the feed's params; the hidden branch changes
     * them in place and calls requestLayout.
     */
    fun setTopTitleVisible(visible: Boolean) {
        val layoutParams = view?.findViewById<AppBarLayout>(R.id.appBarLayout)!!.layoutParams
        if (visible) {
            view?.findViewById<RelativeLayout>(R.id.top_title)!!.visibility = View.VISIBLE
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val feedLayoutParams =
                view?.findViewById<HomeFeedWidget>(R.id.homeFeedWidget)!!.layoutParams as CoordinatorLayout.LayoutParams
            feedLayoutParams.behavior = AppBarLayout.ScrollingViewBehavior()
            view?.findViewById<HomeFeedWidget>(R.id.homeFeedWidget)!!.layoutParams = feedLayoutParams
        } else {
            view?.findViewById<RelativeLayout>(R.id.top_title)!!.visibility = View.GONE
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            (view?.findViewById<HomeFeedWidget>(R.id.homeFeedWidget)!!.layoutParams as CoordinatorLayout.LayoutParams)
                .behavior = AppBarLayout.ScrollingViewBehavior()
            view?.findViewById<HomeFeedWidget>(R.id.homeFeedWidget)!!.requestLayout()
        }
        view?.findViewById<AppBarLayout>(R.id.appBarLayout)!!.layoutParams = layoutParams
    }

    /**
     * Only pauses the banner's autoplay; a null banner is skipped.
     */
    private fun releaseBanner(banner: MZBannerView<AeModel>?) {
        banner?.pause()
    }
}
