/*
 * Shows new-house search results in a fragment: it collects a city, keyword, location flags,
 * toggled tag filters and the condition view's selections into one parameter map. It requests a
 * page from MapApiRequest and fills SearchResultAdapter with either the matched list or a fallback
 * section. onCreateView stores rootView, then onActivityCreated runs initView, setupListeners,
 * restoreSelectedConditions and initData in that order; initData creates the disposable container
 * before the first loadData adds to it. Tag taps go through onClick, toggleCondition and
 * resetAndReload. Pull-to-refresh, load-more, retry and condition-view callbacks reach loadData
 * through the companion helpers, and pageIndex records the last page shown so load-more and retry
 * know which page to ask for.
 */
package com.ralsanex.platform.searchhouse.ui.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.ad.AdBean
import com.ralsanex.platform.apiservice.MapApiRequest
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.condition.ConditionBuilder
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.searchhouse.adapter.ConditionItemAdapter
import com.ralsanex.platform.searchhouse.adapter.SearchResultAdapter
import com.ralsanex.platform.searchhouse.bean.AiFind
import com.ralsanex.platform.searchhouse.bean.ConditionData
import com.ralsanex.platform.searchhouse.bean.Entry
import com.ralsanex.platform.searchhouse.bean.Houselist
import com.ralsanex.platform.searchhouse.bean.MapFilterData
import com.ralsanex.platform.searchhouse.bean.MapNewhouseInfoData
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo
import com.ralsanex.platform.searchhouse.contract.SearchActionListener
import com.ralsanex.platform.searchhouse.view.ConditionNormalView
import com.ralsanex.platform.searchhouse.view.HouseConditionView
import com.ralsanex.platform.searchhouse.view.IndexPopupWindow
import com.ralsanex.platform.ui.home.widget.SearchResultTopThemeWidget
import com.ralsanex.platform.util.NetworkUtils
import com.ralsanex.platform.util.event.BaseEvent as TrackEvents
import com.ralsanex.platform.util.PageTracker
import com.ralsanex.platform.view.BadgeStringView
import com.ralsanex.platform.view.MyFullGridView
import com.ralsanex.platform.view.PhoneCaller
import com.ralsanex.platform.view.widget.BannerPagerIndicator
import com.ralsanex.platform.widget.LoadLayout
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StringUtils2
import com.platform.lib.util.ToastUtils
import com.ralsanex.platform.lib.util.ViewUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhouwei.mzbanner.MZBannerView

import java.util.ArrayList
import java.util.HashMap

/**
 * Implements HouseConditionView.FilterCallback so that the condition view hands its MapFilterData
 * to onBuildFilter, which labels, shows or hides the tag views above the list.
 */
class SearchResultNewHouseFragment : Fragment(), View.OnClickListener, HouseConditionView.FilterCallback {
    /**
     * Invoked on each tap of the district, price, house-type and more tabs; while it is null the
     * ?. calls simply skip it.
     */
    private var resetListener: ResetListener? = null
    private var bannerIndicator: BannerPagerIndicator? = null
    /**
     * Rows from the last non-load-more search_list after markInfoTypes. It is cleared whenever
     * page 1 is requested, and its size decides in showSearchList whether hot houses are appended
     * to the end or replace the page.
     */
    private var houseInfoList: ArrayList<NewHouseInfo>? = null
    private var primaryTagAdapter: ConditionItemAdapter? = null
    private var secondaryTagAdapter: ConditionItemAdapter? = null
    /**
     * Stored by onBuildFilter; every *Name getter below reads the first entry of one of its lists,
     * so before it arrives they all return "".
     */
    private var filterData: MapFilterData? = null
    /**
     * Created in initData and disposed in onDestroy; every request subscription is added here so
     * that leaving the fragment cancels it.
     */
    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * Latest request. loadData removes it from compositeDisposable before starting a new one, and
     * CompositeDisposable.remove disposes what it removes, so an older response never lands after
     * a newer request has started.
     */
    private var requestDisposable: io.reactivex.disposables.Disposable? = null
    private var filterPopup: IndexPopupWindow? = null
    private var firstGrid: MyFullGridView? = null
    private var secondGrid: MyFullGridView? = null
    /**
     * Shadows Fragment's context and activity; both are set to getActivity() in onActivityCreated
     * and stay null before that.
     */
    private var context: Context? = null
    private var activity: Activity? = null


    private var reviewView: TextView? = null
    private var didiCarView: TextView? = null
    private var emptyLayout: RelativeLayout? = null
    private var tmallImageView: ImageView? = null
    private var hotTmallImageView: ImageView? = null
    private var fangTopicView: ImageView? = null
    private var vrLookHouseView: TextView? = null
    private var springWorkView: TextView? = null
    private var constraintContainer: ConstraintLayout? = null
    private var bannerView: MZBannerView<AdBean.AeBean>? = null
    /**
     * First tmall entry from the filter data; its pic and pic_select URLs are what
     * loadEntryPicture switches between when the tag toggles.
     */
    private var tmallEntity: ConditionItemEntity? = null
    private var hotTmallEntity: ConditionItemEntity? = null
    /**
     * hid and keyword come from the arguments (keyword also from search) and are only sent when
     * not blank.
     */
    private var hid: String? = ""
    private var keyword: String? = ""
    /**
     * Last page shown. showSearchList updates it only when no hot_house section came back,
     * onRefresh resets it to 1, onLoadMore asks for pageIndex + 1 and retry repeats it.
     */
    private var pageIndex = 1
    /**
     * Non-empty values restored from SearchHouseResultActivity.getParams. initData uses the first
     * matching key to preselect one tag, and loadData copies the whole map into the request only
     * in the district case described there.
     */
    private val selectedConditions = HashMap<String, String>()
    /**
     * Map from request key to condition, such as "noticed_num" or "tmall". A key being present
     * means that tag is selected, and toggleCondition sets each indicator's selected state from
     * this. loadData sends it together with the condition view's transfer map on every
     * request.
     */
    private var conditionDataMap: HashMap<String, ConditionData> = HashMap()
    /**
     * Default city; initView replaces it with the "city" argument when one is given.
     */
    private var city: String? = LocationConfig.currentCityCode
    /**
     * When it contains "result", initView resizes the scroll view once and then blanks this field
     * so the check does not match again.
     */
    private var pageSource: String? = null
    private var scrollView: NestedScrollView? = null
    private var popupTitle: TextView? = null
    lateinit var rootView: View
    private var coordinatorLayout: CoordinatorLayout? = null
    private var badgeView: BadgeStringView? = null
    private var resultAdapter: SearchResultAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var loadLayout: LoadLayout? = null
    /**
     * Looked up from the same id as conditionView. conditionView is lateinit, so clearConditions
     * and loadData check isInitialized before touching it.
     */
    private var houseConditionView: HouseConditionView? = null
    private var filterContainer: View? = null
    private lateinit var conditionView: HouseConditionView
    private var etcCouponView: TextView? = null
    private var adviceView: TextView? = null
    private var extraTextView: TextView? = null

    // Registered with the page tracker for the search result page.
    private class SearchResultTracker(val pageClass: Class<*>)

    /**
     * Notified before a condition tab opens; see setupListeners.
     */
    interface ResetListener {
        fun onReset()
    }


    /**
     * Returns the first component of the first didi_car entry, or "" when the filter data or list
     * is missing or that component is null. The same pattern is repeated for each tag below, so a
     * tag tapped before onBuildFilter stores an empty transferValue.
     */
    private val didiCarName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val didiCar = filterData!!.data!!.didi_car
                if (didiCar != null && didiCar.isNotEmpty()) {
                    return didiCar[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * Same first-entry lookup as didiCarName, on etc_coupon.
     */
    private val etcCouponName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val etcCoupon = filterData!!.data!!.etc_coupon
                if (etcCoupon != null && etcCoupon.size > 0) {
                    return etcCoupon[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * Same first-entry lookup, on spring_work.
     */
    private val springWorkName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val springWork = filterData!!.data!!.spring_work
                if (springWork != null && springWork.size > 0) {
                    return springWork[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * Same first-entry lookup, on fang_topic.
     */
    private val fangTopicName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val fangTopic = filterData!!.data!!.fang_topic
                if (fangTopic != null && fangTopic.size > 0) {
                    return fangTopic[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * Selected shows fang_topic_2 and unselected fang_topic_1; a null view is ignored.
     */
    private fun setFangTopicBackground(view: View?, isSelected: Boolean) {
        if (isSelected) {
            view?.setBackgroundResource(R.drawable.fang_topic_2)
        } else {
            view?.setBackgroundResource(R.drawable.fang_topic_1)
        }
    }

    /**
     * The spring-work pair maps the other way round: selected shows sress_work_1 and unselected
     * sress_work_2.
     */
    private fun setSpringWorkBackground(view: View?, isSelected: Boolean) {
        if (isSelected) {
            view?.setBackgroundResource(R.drawable.sress_work_1)
        } else {
            view?.setBackgroundResource(R.drawable.sress_work_2)
        }
    }

    /**
     * Does nothing for a null entity. Otherwise it loads pic_select when selected and pic when
     * not, with a corner radius of 16, so the image itself shows the toggle state.
     */
    private fun loadEntryPicture(entity: ConditionItemEntity?, imageView: ImageView?, isSelect: Boolean) {
        if (entity != null) {
            val url = if (isSelect) entity.pic_select else entity.pic
            ImageLoader.getInstance().loadRoundedImage(context, imageView, url, 16)
        }
    }

    /**
     * Same first-entry lookup, on tmall.
     */
    private val tmallName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val tmall = filterData!!.data!!.tmall
                if (tmall != null && tmall.size > 0) {
                    return tmall[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * Same first-entry lookup, on hot_tmall.
     */
    private val hotTmallName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val hotTmall = filterData!!.data!!.hot_tmall
                if (hotTmall != null && hotTmall.isNotEmpty()) {
                    return hotTmall[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * Same first-entry lookup, on vr_look_house.
     */
    private val vrLookHouseName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val vrLookHouse = filterData!!.data!!.vr_look_house
                if (vrLookHouse != null && vrLookHouse.isNotEmpty()) {
                    return vrLookHouse[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * Same first-entry lookup, on review.
     */
    private val reviewName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val review = filterData!!.data!!.review
                if (review != null && review.isNotEmpty()) {
                    return review[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * Same first-entry lookup, on car_ticket.
     */
    private val carTicketName: String
        get() {
            if (filterData != null && filterData!!.data != null) {
                val carTicket = filterData!!.data!!.car_ticket
                if (carTicket != null && carTicket.size > 0) {
                    return carTicket[0].component1() ?: ""
                }
            }
            return ""
        }

    /**
     * General form of the getters above, used for the noticed_num, search_num and uv_num tabs;
     * null or empty gives "".
     */
    private fun getFirstItemName(list: List<ConditionItemEntity>?): String {
        return if (list == null || list.isEmpty()) "" else list[0].component1() ?: ""
    }

    /**
     * Keeps the notice, search and uv tabs mutually exclusive by dropping the other two keys and
     * unselecting their views before the clicked tab is toggled. Example: search_num is active and
     * tv_notice is tapped, so search_num is removed, tv_search is cleared, and then
     * toggleCondition adds noticed_num. Any other id matches no branch and changes nothing.
     */
    private fun clearTabSelection(clickedId: Int?) {
        when (clickedId) {
            R.id.tv_notice -> {
                if (conditionDataMap.containsKey("search_num")) {
                    conditionDataMap.remove("search_num")
                    requireView().findViewById<TextView>(R.id.tv_search).isSelected = false
                }
                if (conditionDataMap.containsKey("uv_num")) {
                    conditionDataMap.remove("uv_num")
                    requireView().findViewById<TextView>(R.id.tv_uv).isSelected = false
                }
            }
            R.id.tv_search -> {
                if (conditionDataMap.containsKey("uv_num")) {
                    conditionDataMap.remove("uv_num")
                    requireView().findViewById<TextView>(R.id.tv_uv).isSelected = false
                }
                if (conditionDataMap.containsKey("noticed_num")) {
                    conditionDataMap.remove("noticed_num")
                    requireView().findViewById<TextView>(R.id.tv_notice).isSelected = false
                }
            }
            R.id.tv_uv -> {
                if (conditionDataMap.containsKey("noticed_num")) {
                    conditionDataMap.remove("noticed_num")
                    requireView().findViewById<TextView>(R.id.tv_notice).isSelected = false
                }
                if (conditionDataMap.containsKey("search_num")) {
                    conditionDataMap.remove("search_num")
                    requireView().findViewById<TextView>(R.id.tv_search).isSelected = false
                }
            }
        }
    }

    /**
     * Used when search_list is empty, and tries sources in a fixed priority: hot_house, then
     * guess_like, then ai_find on page 1 only, then the empty state. Example: a page-2 response
     * holding only ai_find skips the third branch and ends in showLoadState(isLoadMore).
     */
    private fun showFallbackList(isLoadMore: Boolean, requestedPage: Int, houseBean: MapNewhouseInfoData) {
        if (!StringUtils2.isCollectionEmpty(houseBean.data.hot_house)) {
            showHotHouses(requestedPage, isLoadMore, houseBean.data.hot_house, houseBean.data.ai_find, houseBean.data.wx_im)
            return
        }
        if (!StringUtils2.isCollectionEmpty(houseBean.data.guess_like)) {
            showDividedList(requestedPage, isLoadMore, houseBean.data.guess_like, true, houseBean.data.ai_find, houseBean.data.wx_im)
            return
        }
        // A single row flagged isSearchEmpty carries the AI suggestions and wx_im, and it replaces
        // all adapter data.
        if (!isJsonEmpty(houseBean.data.ai_find) && requestedPage == 1) {
            val aiFind = houseBean.data.ai_find
            if (aiFind != null) {
                val searchEmpty = ArrayList<NewHouseInfo>()
                val info = NewHouseInfo()
                info.ai_list = aiFind.ai_list
                info.isSearchEmpty = true
                info.wx_im = houseBean.data.wx_im
                searchEmpty.add(info)
                resultAdapter?.setNewData(searchEmpty)
            }
            return
        }
        showLoadState(isLoadMore)
    }

    /**
     * Builds the popup with two multi-choice grids backed by initially empty ConditionItemAdapter
     * lists; onBuildFilter clears the primary adapter each time filter data arrives.
     */
    private fun initPopupWindow() {
        filterPopup = IndexPopupWindow()
        val popupRoot = layoutInflater.inflate(R.layout.map_popup_view, null)
        popupTitle = ViewUtil.findView(popupRoot, R.id.ll_house_info) as TextView?
        firstGrid = ViewUtil.findView(popupRoot, R.id.main_grid) as MyFullGridView?
        secondGrid = ViewUtil.findView(popupRoot, R.id.sub_grid) as MyFullGridView?

        val primaryList = ArrayList<ConditionItemEntity>()
        primaryTagAdapter = ConditionItemAdapter(context, primaryList)
        firstGrid?.adapter = primaryTagAdapter
        firstGrid?.choiceMode = GridView.CHOICE_MODE_MULTIPLE
        // The second grid gets its adapter once secondaryTagAdapter is created
        // below.

        val secondaryList = ArrayList<ConditionItemEntity>()
        secondaryTagAdapter = ConditionItemAdapter(context, secondaryList)
        secondGrid?.setAdapter(secondaryTagAdapter)
        secondGrid?.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE)

        // A transparent background together with outside-touchable and focusable lets taps outside
        // the window dismiss it.
        filterPopup?.run {
            contentView = popupRoot
            animationStyle = R.style.popwin_anim_style
            width = ViewUtil.screenWidth(activity)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener(null)
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
        }

        // The popup's search button only closes the popup; loading is driven elsewhere.
        popupRoot.findViewById<View>(R.id.tv_search_btn).setOnClickListener { v ->
            AnalyticsAgent.trackClick(v)
            dismissPopup()
        }
    }

    /**
     * Needs restoreSelectedConditions to have run first. The else-if chain preselects only the
     * first restored key found in this order and collapses the app bar so the list is in view. It
     * then creates the disposable container and popup, which loadData and dismissPopup depend on.
     */
    private fun initData() {
        if (selectedConditions.containsKey("etc_coupon")) {
            etcCouponView?.isSelected = true
            etcCouponView?.run {
                setDrawableLeft(this, ContextCompat.getDrawable(requireContext(), R.drawable.didi_jipiao_select))
            }
            // The etc coupon tag also gets its selected drawable here, because onClick only swaps
            // that drawable on taps.
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        } else if (selectedConditions.containsKey("didi_car")) {
            didiCarView?.isSelected = true
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        } else if (selectedConditions.containsKey("car_ticket")) {
            view?.findViewById<TextView>(R.id.tv_free_ticket)?.run {
                isSelected = true
                setDrawableLeft(this, ContextCompat.getDrawable(requireContext(), R.drawable.did_car_select))
            }
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        } else if (selectedConditions.containsKey("tmall")) {
            tmallImageView?.isSelected = true
            loadEntryPicture(tmallEntity, tmallImageView, true)
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        } else if (selectedConditions.containsKey("hot_tmall")) {
            hotTmallImageView?.isSelected = true
            loadEntryPicture(hotTmallEntity, hotTmallImageView, true)
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        } else if (selectedConditions.containsKey("vr_look_house")) {
            vrLookHouseView?.isSelected = true
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        } else if (selectedConditions.containsKey("spring_work")) {
            springWorkView?.isSelected = true
            setSpringWorkBackground(springWorkView, true)
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        } else if (selectedConditions.containsKey("fang_topic")) {
            fangTopicView?.isSelected = true
            setFangTopicBackground(fangTopicView, true)
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        } else if (selectedConditions.containsKey("is_live")) {
            reviewView?.isSelected = true
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        }
        compositeDisposable = io.reactivex.disposables.CompositeDisposable()
        initPopupWindow()
        val keywordArg = arguments?.getString("keyword") ?: ""
        if (selectedConditions.size == 0 && !TextUtils.isEmpty(keywordArg)) {
        }
        // Uses pageIndex, which is still 1 here, with isSilentRefresh false so the app bar may
        // collapse on a filtered first page.
        loadData(false, pageIndex, false)
    }

    /**
     * Looks up views and wires click handlers, reads the arguments, and builds the adapter; it
     * runs before setupListeners, which dereferences several of these views with !!.
     */
    private fun initView() {
        val root = rootView
        conditionView = root.findViewById(R.id.ll_house_condition_view)
        coordinatorLayout = root.findViewById(R.id.coordinator_layout)
        filterContainer = root.findViewById(R.id.ll_filter_container)
        scrollView = root.findViewById(R.id.nsv)
        root.findViewById<TextView>(R.id.tv_notice).setOnClickListener(this::onClick)
        root.findViewById<TextView>(R.id.tv_search).setOnClickListener(this::onClick)
        root.findViewById<TextView>(R.id.tv_uv).setOnClickListener(this::onClick)

        etcCouponView = ViewUtil.findView(filterContainer, R.id.tg_etc_coupon) as TextView?
        etcCouponView?.setOnClickListener(this::onClick)

        reviewView = ViewUtil.findView(filterContainer, R.id.tv_review) as TextView?
        reviewView?.setOnClickListener(this::onClick)


        didiCarView = ViewUtil.findView(filterContainer, R.id.tg_didi_car) as TextView?
        didiCarView?.setOnClickListener(this::onClick)
        extraTextView = ViewUtil.findView(filterContainer, R.id.tg_car_ticket) as TextView?
        extraTextView?.setOnClickListener(this::onClick)

        // The condition tabs stay disabled until a request completes or fails; loadData re-enables
        // them.
        conditionView.setTabsEnabled(false)

        val argsBundle = arguments
        if (argsBundle != null) {
            // A missing tab_index defaults to -1, so nothing is preselected. Values 0 and 1 only
            // mark the review or didi car view as selected; no conditionDataMap entry is made, so
            // the first tap on that view adds the key.
            val typeIndex = try {
                argsBundle.getInt("tab_index", -1)
            } catch (ignored: Exception) {
                -1
            }
            hid = argsBundle.getString("hid")
            pageSource = argsBundle.getString("pagesource")
            if (typeIndex == 0) {
                reviewView?.isSelected = true
            } else if (typeIndex == 1) {
                didiCarView?.isSelected = true
            }
            keyword = argsBundle.getString("keyword")
            // A missing city argument falls back to the current city code, and the condition lists
            // are loaded for the resolved city.
            city = argsBundle.getString("city") ?: LocationConfig.currentCityCode
            conditionView.loadConditions(city)
            // The cast assumes the scroll view's parent is a SmartRefreshLayout. The bottom margin
            // of 100 is in pixels, since it is set on LayoutParams directly.
            pageSource?.let {
                if (it.contains("result")) {
                    val layoutParams = scrollView?.getLayoutParams() as SmartRefreshLayout.LayoutParams
                    layoutParams.bottomMargin = 100
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    scrollView?.setLayoutParams(layoutParams)
                    pageSource = ""
                }
            }
        }

        // Selecting a condition item blocks scroll-view touches and collapses the app bar; the
        // scroll callback below restores touch handling once scrolling is reported.
        conditionView.setItemOnClickInterface { itemView, value ->
            onConditionItemSelected(this, root, itemView, value)
        }
        conditionView.setScrollInterface { isScrolling ->
            onScrollStateChanged(this, isScrolling)
        }

        badgeView = root.findViewById(R.id.iv_store)
        constraintContainer = root.findViewById(R.id.cl_container)
        tmallImageView = root.findViewById(R.id.cascading_tmall)
        tmallImageView?.setOnClickListener(this::onClick)
        hotTmallImageView = root.findViewById(R.id.straight_tmall)
        hotTmallImageView?.setOnClickListener(this::onClick)
        vrLookHouseView = root.findViewById(R.id.tvVrLookHouse)
        vrLookHouseView?.setOnClickListener(this::onClick)
        springWorkView = root.findViewById(R.id.tv_spring_work)
        springWorkView?.setOnClickListener(this::onClick)
        fangTopicView = root.findViewById(R.id.iv_fang_topic)
        fangTopicView?.setOnClickListener(this::onClick)

        refreshLayout = root.findViewById(R.id.sl)
        houseConditionView = root.findViewById(R.id.ll_house_condition_view)
        // This is where the FilterCallback is registered, so onBuildFilter runs whenever the
        // condition view has filter data.
        houseConditionView?.setCallback(this::onBuildFilter)
        recyclerView = root.findViewById(R.id.rv)
        loadLayout = root.findViewById(R.id.ll_root)
        emptyLayout = root.findViewById(R.id.tv_empty)
        adviceView = root.findViewById(R.id.tv_advice)
        // Province flag "1" hides the inner empty view here; the same flag makes loadData add the
        // city_en_v, is_virtual and under_district parameters.
        if (TextUtils.equals("1", LocationConfig.province) && emptyLayout != null) {
            val emptyTextView = emptyLayout?.findViewById<RelativeLayout>(R.id.tv_empty_view)
            emptyTextView?.visibility = View.GONE
        }
        // Opens the intelligent search screen and finishes the host activity.
        adviceView?.setOnClickListener { v: View -> openIntelligentSearch(this, v) }
        bannerIndicator = root.findViewById(R.id.banner_indicator)
        bannerView = root.findViewById(R.id.clr)
        bannerView?.setIndicatorVisible(false)
        resultAdapter = SearchResultAdapter(object : SearchResultAdapter.AdapterHost {

                },

            ArrayList())
        // The adapter gets the resolved city and this fragment as its "more" click handler before
        // it is bound to the RecyclerView.
        resultAdapter?.setCity(city)
        resultAdapter?.setMoreClickListener(this::onClick)
        resultAdapter?.bindToRecyclerView(recyclerView)

        resultAdapter?.setPhoneClickListener(object : SearchResultAdapter.OnPhoneClickListener {

        })
        // Row actions: a homepage link opens WebViewActivity with the URL as extra "url", and call
        // and chat open their screens first and then log a tracking event with the page name and
        // the phone number or advisor id.
        resultAdapter?.setSearchContract(object : SearchActionListener {
            override fun onHomepageClick(homepage: String) {
                val intent = Intent()
                intent.setClass(this@SearchResultNewHouseFragment.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", homepage)
                startActivity(intent)
            }
            override fun onCallClick(phoneNumber: String, hid: String?, city: String?, consultantId: String?) {
                callAdvisor(phoneNumber, hid, city, consultantId)
                val map = HashMap<String, String>()
                map["page"] = "搜索结果页"
                map["tel"] = phoneNumber
                EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_advisorcall_Click", map)
            }
            override fun onChatClick(consultInfo: Entry) {
                onConsultInfoSelected(this@SearchResultNewHouseFragment, consultInfo)
                val map = HashMap<String, String>()
                map["page"] = "搜索结果页"
                map["advisorid"] = consultInfo.imid ?: ""
                EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_advisorim_Click", map)
            }
        })
    }


    /**
     * Only closes the condition view's popup, and does nothing if it is called before initView has
     * assigned conditionView.
     */
    fun clearConditions() {
        if (::conditionView.isInitialized) {
            conditionView.dismissPopup()
        }
    }

    /**
     * A null result is ignored. Otherwise it keeps the data for the name getters and labels each
     * tag with its first entry's type, and a tag whose list is empty keeps its old text. Order
     * matters: etc coupon is shown first and a non-empty hot_tmall then hides it. Example: if both
     * etc_coupon and hot_tmall have entries, the etc coupon view ends up GONE and the hot_tmall
     * image is visible.
     */
    override fun onBuildFilter(data: MapFilterData?) {
        if (data == null) return
        filterData = data
        val filterListData = data.data
        filterListData.noticed_num?.let {
            if (!it.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_notice).text = it[0].type
                requireView().findViewById<TextView>(R.id.tv_notice).visibility = View.VISIBLE
            }
        }
        filterListData.search_num?.let {
            if (!it.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_search).text = it[0].type
                requireView().findViewById<TextView>(R.id.tv_search).visibility = View.VISIBLE
            }
        }
        filterListData.uv_num?.let {
            if (!it.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_uv).text = it[0].type
                requireView().findViewById<TextView>(R.id.tv_uv).visibility = View.VISIBLE
            }
        }
        filterListData.review?.let {
            if (!it.isEmpty()) {
                reviewView?.text = it[0].type
            }
        }
        filterListData.didi_car?.let {
            if (!it.isEmpty()) {
                didiCarView?.text = it[0].type
            }
        }
        filterListData.car_ticket?.let {
            if (!it.isEmpty()) {
                view?.findViewById<TextView>(R.id.tv_free_ticket)?.run {
                    text = it[0].type
                }
                view?.findViewById<TextView>(R.id.tv_free_ticket)?.run {
                    visibility = View.VISIBLE
                }
            }
        }
        filterListData.etc_coupon?.let {
            if (!it.isEmpty()) {
                etcCouponView?.text = it[0].type
                etcCouponView?.visibility = View.VISIBLE
            }
        }
        filterListData.vr_look_house?.let {
            if (!it.isEmpty()) {
                vrLookHouseView?.text = it[0].type
            }
        }
        // A non-empty tmall list swaps the review text tag for the tmall image, which loads its
        // unselected picture; an empty list does the opposite.
        if (filterListData.tmall.isNullOrEmpty()) {
            tmallImageView?.visibility = View.GONE
            reviewView?.visibility = View.VISIBLE
        } else {
            tmallEntity = filterListData.tmall[0]
            loadEntryPicture(tmallEntity, tmallImageView, false)
            tmallImageView?.visibility = View.VISIBLE
            reviewView?.visibility = View.GONE
        }
        if (filterListData.hot_tmall.isNullOrEmpty()) {
            hotTmallImageView?.visibility = View.GONE
        } else {
            hotTmallEntity = filterListData.hot_tmall[0]
            loadEntryPicture(hotTmallEntity, hotTmallImageView, false)
            hotTmallImageView?.visibility = View.VISIBLE
            etcCouponView?.visibility = View.GONE
        }
        // Spring work and fang topic are shown with their unselected backgrounds, or hidden when
        // their lists are empty.
        if (filterListData.spring_work.isNullOrEmpty()) {
            springWorkView?.visibility = View.GONE
        } else {
            setSpringWorkBackground(springWorkView, false)
            springWorkView?.visibility = View.VISIBLE
        }
        if (filterListData.fang_topic.isNullOrEmpty()) {
            fangTopicView?.visibility = View.GONE
        } else {
            setFangTopicBackground(fangTopicView, false)
            fangTopicView?.visibility = View.VISIBLE
        }
        val currentFilterData = filterData
        val data2 = currentFilterData?.data
        if (data2 != null) {
            primaryTagAdapter?.clear()
        }
    }

    /**
     * A null drawable leaves the current compound drawables unchanged.
     */
    private fun setDrawableLeft(textView: TextView, drawable: Drawable?) {
        if (drawable != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    /**
     * Fixed startup order: views, then listeners, then restored params, then the first request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context = getActivity()
        activity = getActivity()
        initView()
        setupListeners()
        restoreSelectedConditions()
        initData()
    }

    /**
     * Every tag branch collapses the app bar, closes the popup, toggles the tag's key in
     * conditionDataMap and reloads page 1. clickedText is captured only for text tags, so spring
     * work, fang topic and both tmall images send no tracking event. The keyboard is hidden for
     * every tap.
     */
    override fun onClick(view: View?) {
        AnalyticsAgent.trackClick(view)
        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(view)
        var clickedText: CharSequence = ""
        if (view != null) {
            when (view.id) {
                R.id.tv_notice -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    // Clearing the other two sort tabs must happen before the toggle, so at most
                    // one of noticed_num, search_num and uv_num is ever sent.
                    clearTabSelection(view.id)
                    toggleCondition(getView()?.findViewById(R.id.tv_notice), "noticed_num", getFirstItemName(filterData?.data?.noticed_num), true)
                    resetAndReload()
                    (view as? TextView)?.let { clickedText = it.text }
                }
                R.id.tv_search -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    clearTabSelection(view.id)
                    toggleCondition(getView()?.findViewById(R.id.tv_search), "search_num", getFirstItemName(filterData?.data?.search_num), true)
                    resetAndReload()
                    (view as? TextView)?.let { clickedText = it.text }
                }
                R.id.tv_uv -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    clearTabSelection(view.id)
                    toggleCondition(getView()?.findViewById(R.id.tv_uv), "uv_num", getFirstItemName(filterData?.data?.uv_num), true)
                    resetAndReload()
                    (view as? TextView)?.let { clickedText = it.text }
                }
                // tv_review_tag and tv_review toggle the same review key; only tv_review's text is
                // tracked.
                R.id.tv_review_tag, R.id.tv_review -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    toggleCondition(reviewView, "review", reviewName, true)
                    resetAndReload()
                    if (view.id == R.id.tv_review) {
                        (view as? TextView)?.let { clickedText = it.text }
                    }
                }
                R.id.tg_didi_car -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    toggleCondition(didiCarView, "didi_car", didiCarName, true)
                    resetAndReload()
                    (view as? TextView)?.let { clickedText = it.text }
                }
                R.id.tg_car_ticket -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    // The tap comes from tg_car_ticket, but the selected state and drawable are
                    // kept on tv_free_ticket. The drawable choice reads tv_free_ticket's state.
                    toggleCondition(getView()?.findViewById(R.id.tv_free_ticket), "car_ticket", carTicketName, true)
                    resetAndReload()
                    // Read after toggleCondition so the drawable matches the new state.
                    val drawable = if (getView()?.findViewById<TextView>(R.id.tv_free_ticket)?.isSelected == true) {
                        ContextCompat.getDrawable(requireContext(), R.drawable.did_car_select)
                    } else {
                        ContextCompat.getDrawable(requireContext(), R.drawable.did_car_unselect)
                    }
                    getView()?.findViewById<TextView>(R.id.tv_free_ticket)?.let { setDrawableLeft(it, drawable) }
                    (view as? TextView)?.let { clickedText = it.text }
                }
                R.id.tvVrLookHouse -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    toggleCondition(vrLookHouseView, "vr_look_house", vrLookHouseName, true)
                    resetAndReload()
                    (view as? TextView)?.let { clickedText = it.text }
                }
                R.id.tv_spring_work -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    toggleCondition(springWorkView, "spring_work", springWorkName, true)
                    // The view must exist here, since its isSelected was just set by
                    // toggleCondition; the background then mirrors that state.
                    val springView = springWorkView!!
                    setSpringWorkBackground(springView, springView.isSelected)
                    resetAndReload()
                }
                R.id.iv_fang_topic -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    toggleCondition(fangTopicView, "fang_topic", fangTopicName, true)
                    val topicView = fangTopicView!!
                    setFangTopicBackground(topicView, topicView.isSelected)
                    resetAndReload()
                }
                R.id.cascading_tmall -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    toggleCondition(tmallImageView, "tmall", tmallName, true)
                    // The image URL is swapped to match the new state, because the selected look
                    // of the image tags comes from the picture itself.
                    val tmallView = tmallImageView!!
                    loadEntryPicture(tmallEntity, tmallView, tmallView.isSelected)
                    resetAndReload()
                }
                R.id.straight_tmall -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    toggleCondition(hotTmallImageView, "hot_tmall", hotTmallName, true)
                    val hotTmallView = hotTmallImageView!!
                    loadEntryPicture(hotTmallEntity, hotTmallView, hotTmallView.isSelected)
                    resetAndReload()
                }
                R.id.tg_etc_coupon -> {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    dismissPopup()
                    toggleCondition(etcCouponView, "etc_coupon", etcCouponName, true)
                    resetAndReload()
                    // The clicked view is etcCouponView itself, so its isSelected already reflects
                    // the toggle.
                    val drawable = if (view.isSelected) {
                        ContextCompat.getDrawable(requireContext(), R.drawable.didi_jipiao_select)
                    } else {
                        ContextCompat.getDrawable(requireContext(), R.drawable.didi_jipiao_unselect)
                    }
                    etcCouponView?.let { setDrawableLeft(it, drawable) }
                    (view as? TextView)?.let { clickedText = it.text }
                }
            }
        }
        // Only taps that yielded a non-empty label are logged, with the label as "name".
        if (clickedText.isNotEmpty()) {
            EventTracker.trackEvent(
                SearchResultNewHouseFragment::class.java,
                TrackEvents.ICON_APP_SEARCH_CLICK,
                hashMapOf("page" to "搜索列表", "name" to clickedText.toString())
            )
        }
    }

    /**
     * Stores the inflated view in rootView, which initView reads during onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_house_search_result, container, false)
        rootView = view
        return rootView
    }

    /**
     * ConditionNormalView.savedKey and value are shared statics that loadData prefers over restored
     * params. They are cleared here so that the next instance does not inherit them.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable?.dispose()
        ConditionNormalView.savedKey = ""
        ConditionNormalView.savedValue = ""
        bannerView?.pause()
        resultAdapter?.release()
    }

    /**
     * Null or empty values are dropped, and the condition view always receives the map, even when
     * nothing was restored.
     */
    private fun restoreSelectedConditions() {
        val restoredParams = SearchHouseResultActivity.getParams()
        if (restoredParams != null && !restoredParams.isEmpty()) {
            for ((key, value) in restoredParams) {
                if (value != null && value.isNotEmpty()) {
                    selectedConditions[key] = value
                }
            }
        }
        houseConditionView?.setCurrentSelectedData(selectedConditions)
    }

    /**
     * Relies on initView having assigned houseConditionView, loadLayout and refreshLayout, which
     * are used with !!. Each condition change reloads page 1, and each tab tap notifies
     * resetListener and hides the keyboard.
     */
    private fun setupListeners() {
        PageTracker.onPageStart(SearchResultTracker(SearchHouseResultActivity::class.java).pageClass.simpleName)
        houseConditionView!!.setOnHouseTypeChangeListener { data ->
            onHouseTypeChanged(this, data)
        }
        houseConditionView!!.setOnDistrictChangeListener { data ->
            onDistrictChanged(this, data)
        }
        houseConditionView!!.setOnPriceChangeListener { data ->
            onPriceChanged(this, data)
        }
        houseConditionView!!.setOnMoreConfirmListener { view ->
            onMoreConfirmed(this, view)
        }
        houseConditionView?.setOnMoreChangeListener { data ->
            onMoreChanged(this, data)
        }
        houseConditionView?.let { view ->
            view.setOnDistrictClickListener { v ->
                AnalyticsAgent.trackClick(v)
                resetListener?.onReset()
                cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(view)
            }
            view.setOnPriceClickListener { v ->
                AnalyticsAgent.trackClick(v)
                resetListener?.onReset()
                cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(view)
            }
            view.setOnHouseTypeClickListener { v ->
                AnalyticsAgent.trackClick(v)
                resetListener?.onReset()
                cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(view)
            }
            view.setOnMoreClickListener { v ->
                AnalyticsAgent.trackClick(v)
                resetListener?.onReset()
                cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(view)
            }
        }
        // A condition chip in the list becomes the only selection in the condition view and is
        // also written to the shared saved key and value, which loadData prefers over restored
        // params. Page 1 is reloaded, and the scroll view returns to the top after 1000 ms.
        resultAdapter?.setConditionClickListener(object : SearchResultAdapter.OnConditionClickListener {
            override fun onConditionClick(item: ConditionData?) {
                val params = HashMap<String, String>()
                params[item?.transferKey.toString()] = item?.transferValue.toString()
                houseConditionView?.setCurrentSelectedData(params)
                ConditionNormalView.savedKey = item?.transferKey
                ConditionNormalView.savedValue = item?.transferValue
                loadData(false, 1, false)
                scrollView?.postDelayed({ scrollToTop(this@SearchResultNewHouseFragment) }, 1000)
            }
        })
        // Retry, pull-to-refresh and load-more go through the companion helpers; refresh passes
        // isSilentRefresh true.
        loadLayout!!.setErrorClickListener { v -> onErrorRetryClick(this, v) }
        refreshLayout!!.setOnRefreshListener { layout -> onRefresh(this, layout) }
        refreshLayout!!.setOnLoadMoreListener { layout -> onLoadMore(this, layout) }
    }

    /**
     * Disables the condition tabs and re-enables refresh and load-more, then returns early when
     * the activity is gone or finishing. Parameters are written in order, so later writes win on
     * the same key. The response is routed either to showSearchList or, when search_list is empty,
     * to showFallbackList. The request is cancelled when a newer loadData starts or the fragment
     * is destroyed.
     */
    private fun loadData(isLoadMore: Boolean, targetPage: Int, isSilentRefresh: Boolean) {
        if (::conditionView.isInitialized) {
            conditionView.setTabsEnabled(false)
        }
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setEnableRefresh(true)
        if (getActivity() != null && !getActivity()!!.isFinishing) {
            requestDisposable?.let { compositeDisposable?.remove(it) }
            refreshLayout?.setEnableLoadMore(true)
            emptyLayout?.visibility = View.GONE
            if (!NetworkUtils.isNetworkConnected()) {
                // Offline on page 1 shows the error layout; a later page just hides the overlays
                // and keeps the rows already loaded.
                if (targetPage == 1) loadLayout?.showError() else loadLayout?.hideAll()
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                conditionView.setTabsEnabled(true)
                return
            }
            // A page-1 request drops the stored list so showSearchList rebuilds it from the
            // response.
            if (targetPage == 1) houseInfoList?.clear()
            if (!isLoadMore) loadLayout!!.showLoading()
            val params = HashMap<String, String>()
            params["city"] = city ?: LocationConfig.currentCityCode
            if (StringUtils2.isNotBlank(keyword)) params["keyword"] = keyword ?: ""
            if (StringUtils2.isNotBlank(hid)) params["hid"] = hid ?: ""
            // diff_city is sent only when ConditionBuilder is initialized and has a value.
            if (!TextUtils.isEmpty(ConditionBuilder.diffCity) && ConditionBuilder.initialized) {
                params["diff_city"] = ConditionBuilder.diffCity
            }
            if (TextUtils.equals("1", LocationConfig.province)) {
                params["city_en_v"] = LocationConfig.street
                params["is_virtual"] = LocationConfig.province
                params["under_district"] = LocationConfig.district
            }
            // The shared saved key set by a list condition chip takes precedence. Otherwise
            // selectedConditions is copied only when the activity has params and one of diff_city,
            // diff_district or district was restored.
            if (!TextUtils.isEmpty(ConditionNormalView.savedKey) && !TextUtils.isEmpty(ConditionNormalView.savedValue)) {
                params[ConditionNormalView.savedKey] = ConditionNormalView.savedValue
            } else if (SearchHouseResultActivity.getParams() != null && SearchHouseResultActivity.getParams()!!.size > 0 &&
                (selectedConditions.containsKey("diff_city") || selectedConditions.containsKey("diff_district") ||
                    selectedConditions.containsKey("district"))
            ) {
                selectedConditions.entries.forEach { entry -> params[entry.key] = entry.value }
            }
            // pcount is 10, the same size showSearchList compares against before disabling
            // load-more when hot houses are appended.
            params["page"] = targetPage.toString()
            params["pcount"] = "10"
            params["device"] = LejuApplication.IMEI
            // A copy keeps conditionDataMap itself unchanged. The condition view's transfer map is
            // merged in last, so it wins on a shared key. A "distance" key also adds the current
            // longitude and latitude.
            val requestConditions = HashMap<String, ConditionData>(conditionDataMap)
            (houseConditionView?.getCommonTransferValuesMap() as? HashMap<String, ConditionData>)?.let { requestConditions.putAll(it) }
            if (StringUtils2.isMapNotEmpty(requestConditions)) {
                for ((key, conditionData) in requestConditions) {
                    params[key] = conditionData.transferValue
                    if (key == "distance") {
                        params["coordx"] = LocationConfig.longitudeString
                        params["coordy"] = LocationConfig.latitudeString
                    }
                }
            }
            // Offline at this point shows a toast and keeps loaded rows, or shows the empty layout
            // when nothing is loaded, and also hides the empty-result layout.
            if (!NetworkUtils.isNetworkConnected()) {
                conditionView.setTabsEnabled(true)
                ToastUtils.getInstance().showText(getActivity(), "获取网络连接失败")
                refreshLayout!!.finishRefresh()
                refreshLayout!!.finishLoadMore()
                if (houseInfoList != null && houseInfoList!!.size != 0) loadLayout?.hideAll() else loadLayout!!.showEmpty()
                if (emptyLayout != null && emptyLayout!!.visibility == View.VISIBLE) emptyLayout?.visibility = View.GONE
                return
            }
            // The loading overlay is shown only while the adapter has no rows, so load-more does
            // not cover the existing list.
            if (resultAdapter != null && resultAdapter!!.itemCount == 0) loadLayout?.showLoading()
            val observable = NetworkManager.getInstance().createEncryptedService(MapApiRequest::class.java)
                .getAISearchHousesLists(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
            // Tabs are re-enabled before the lifecycle check so they do not stay disabled. A null
            // body only hides the loading overlay. A top_cloud block shows the theme widget, and
            // the app bar collapses only for a non-silent page-1 request that has restored
            // conditions.
            requestDisposable = observable.subscribe({ houses ->
                conditionView.setTabsEnabled(true)
                if (getActivity() != null && !getActivity()!!.isFinishing()) {
                    loadLayout?.hideAll()
                    if (houses == null) return@subscribe
                    houses.data.run {
                        if (houses.data.top_cloud != null) {
                            requireView().findViewById<SearchResultTopThemeWidget>(R.id.top_theme_widget).visibility = View.VISIBLE
                            requireView().findViewById<SearchResultTopThemeWidget>(R.id.top_theme_widget).setTopDatas(houses)
                            if (!selectedConditions.isEmpty() && targetPage == 1 && !isSilentRefresh) {
                                requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                            }
                        }
                    }
                    if (StringUtils2.isCollectionNotEmpty(houses.data.search_list)) {
                        showSearchList(targetPage, isLoadMore, houses)
                    } else {
                        // On page 1 the old rows are cleared before the fallback decides what to
                        // show, so an empty result never leaves stale rows.
                        if (targetPage == 1) {
                            resultAdapter?.getData()?.clear()
                            resultAdapter?.notifyDataSetChanged()
                        }
                        showFallbackList(isLoadMore, targetPage, houses)
                    }
                }
            }, { error ->
                conditionView.setTabsEnabled(true)
                if (getActivity() != null && !getActivity()!!.isFinishing()) {
                    refreshLayout?.finishLoadMore()
                    refreshLayout?.finishRefresh()
                    loadLayout?.showError()
                }
            })
            requestDisposable?.let { compositeDisposable?.add(it) }
        }
    }

    /**
     * Adds one banner row when cloud_banner_id is present and non-empty. A ticket value takes
     * priority over vr, and if both are empty the row is still added with neither flag set.
     */
    private fun addCloudBanner(houseBean: MapNewhouseInfoData.Entry) {
        val cloudBanner = houseBean.cloud_banner_id
        if (cloudBanner != null && !isJsonEmpty(cloudBanner)) {
            val info = NewHouseInfo()
            if (!TextUtils.isEmpty(cloudBanner.ticket)) {
                info.isSeeHouseTicketType = true
                info.ticket_vr_id = cloudBanner.ticket
            } else if (!TextUtils.isEmpty(cloudBanner.vr)) {
                info.isVrType = true
                info.ticket_vr_id = cloudBanner.vr
            }
            resultAdapter?.addData(info)
        }
    }

    /**
     * Outside load-more it clears the adapter, then builds an empty-result row carrying ai_list
     * and wx_im, followed by a divider row labelled by isGuess and then the houses. The rows are
     * posted to the main thread: page 1 replaces the data and later pages append. Load-more is
     * switched off because these lists are not paged.
     */
    private fun showDividedList(targetPage: Int, isLoadMore: Boolean, houses: List<NewHouseInfo>, isGuess: Boolean, aiFind: AiFind?, wxIm: String?) {
        val dataList = ArrayList<NewHouseInfo>()
        if (!isLoadMore) {
            resultAdapter?.setNewData(ArrayList())
            val search_empty = NewHouseInfo()
            aiFind?.ai_list?.run {
                search_empty.ai_list = this
            }
            search_empty.isSearchEmpty = true
            search_empty.wx_im = wxIm
            dataList.add(search_empty)
        }
        val divideInfo = NewHouseInfo()
        divideInfo.isSearchDivide = true
        divideInfo.divide_tag_name = if (isGuess) "猜您喜欢" else "热门楼盘"
        dataList.add(divideInfo)
        dataList.addAll(houses)
        ViewUtil.postToMain(Runnable {
            if (targetPage == 1) resultAdapter?.setNewData(dataList) else resultAdapter?.addData(dataList)
        })
        refreshLayout?.setEnableLoadMore(false)
        if (!isLoadMore) refreshLayout?.finishRefresh()
    }

    /**
     * Wraps all hot houses into a single row flagged isHotHouse. Example: showSearchList calls
     * this with isLoadMore true and targetPage 0 when the page already has rows, so no
     * empty-result row is made and the hot row is appended rather than replacing the list.
     */
    private fun showHotHouses(targetPage: Int, isLoadMore: Boolean, houses: List<BuildingInfoSide.HotHouse>, aiFind: AiFind?, wxIm: String?) {
        val dataList = ArrayList<NewHouseInfo>()
        if (!isLoadMore) {
            resultAdapter?.setNewData(ArrayList())
            val search_empty = NewHouseInfo()
            aiFind?.ai_list?.run {
                search_empty.ai_list = this
            }
            search_empty.isSearchEmpty = true
            search_empty.wx_im = wxIm
            dataList.add(search_empty)
        }
        val topInfo = NewHouseInfo()
        topInfo.isHotHouse = true
        topInfo.hot_house.addAll(houses)
        dataList.add(topInfo)
        ViewUtil.postToMain(Runnable {
            if (targetPage == 1) resultAdapter?.setNewData(dataList) else resultAdapter?.addData(dataList)
        })
        refreshLayout?.setEnableLoadMore(false)
        if (!isLoadMore) refreshLayout?.finishRefresh()
    }

    /**
     * Load-more appends the new typed rows. A first or refreshed page clears the adapter, adds the
     * cloud banner first and then the rows, with a different page label for page 1 and later
     * pages. recommend_data adds a footer row, a divider and the recommendations. Example: a
     * page-2 load-more with 3 rows and no hot_house sets pageIndex to 2 and keeps load-more
     * enabled.
     */
    private fun showSearchList(targetPage: Int, isLoadMore: Boolean, houseBean: MapNewhouseInfoData) {
        loadLayout?.hideAll()
        var shouldDisableLoadMore = false
        if (isLoadMore) {
            val markedList = markInfoTypes(houseBean.data.search_list)
            if (markedList.isNotEmpty()) resultAdapter?.addData(markedList)
            refreshLayout?.finishLoadMore()
        } else {
            resultAdapter?.setNewData(ArrayList())
            addCloudBanner(houseBean.data)
            houseInfoList = markInfoTypes(houseBean.data.search_list)
            if (targetPage == 1) {
                resultAdapter?.run {
                    if (houseInfoList?.isNotEmpty() == true) {
                        this.addData(houseInfoList!!)
                        this.setPageAndPosition("楼盘列表", "列表（筛选/搜索不为空）")
                    }
                }
            } else {
                if (houseInfoList?.isNotEmpty() == true) resultAdapter?.addData(houseInfoList!!)
                resultAdapter?.setPageAndPosition("楼盘列表", "列表（默认）")
            }
            loadLayout?.hideAll()
            refreshLayout?.finishRefresh()
        }
        if (!StringUtils2.isCollectionEmpty(houseBean.data.recommend_data)) {
            val totalCount = NewHouseInfo()
            totalCount.isHouseFooterType = true
            resultAdapter?.addData(totalCount)
            val header = NewHouseInfo()
            header.divide_tag_name = "相似楼盘"
            header.isSearchDivide = true
            resultAdapter?.addData(header)
            resultAdapter?.addData(houseBean.data.recommend_data)
            resultAdapter?.setPageAndPosition("楼盘列表（筛选/搜索结果为空或不足10条）", "相似楼盘")
        }
        if (!StringUtils2.isCollectionEmpty(houseBean.data.hot_house)) {
            // With no matched rows the hot-house block takes targetPage and may replace the list;
            // otherwise 0 forces an append.
            showHotHouses(if (houseInfoList == null || houseInfoList!!.isEmpty()) targetPage else 0, true, houseBean.data.hot_house, null, houseBean.data.wx_im)
            // Fewer than 10 matched rows plus a hot-house block means there is no next page, so
            // load-more is switched off; pageIndex is left unchanged on this branch.
            if ((if (houseInfoList != null) houseInfoList!!.size else 0) < 10 && !houseBean.data.hot_house.isEmpty()) refreshLayout?.setEnableLoadMore(false)
        } else {
            // Load-more stays on whenever this page returned at least one row.
            shouldDisableLoadMore = houseBean.data.search_list.size < 1
            refreshLayout?.setEnableLoadMore(!shouldDisableLoadMore)
            pageIndex = targetPage
        }
    }

    /**
     * A load-more miss only hides the overlays. A first-page miss shows the empty layout and turns
     * off both refresh and load-more until the next loadData turns them back on.
     */
    private fun showLoadState(isLoadMore: Boolean) {
        if (isLoadMore) loadLayout?.hideAll()
        else {
            emptyLayout?.visibility = View.VISIBLE
            emptyLayout?.findViewById<RelativeLayout>(R.id.tv_empty_view)?.visibility = View.GONE
            refreshLayout?.setEnableLoadMore(false)
            refreshLayout?.setEnableRefresh(false)
        }
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
    }

    /**
     * Sets type flags on the given objects in place and returns a new list of the same objects in
     * the same order; a type outside the seven listed passes through unchanged.
     */
    private fun markInfoTypes(list: List<NewHouseInfo>): ArrayList<NewHouseInfo> {
        val result = ArrayList<NewHouseInfo>()
        for (houseInfo in list) {
            if (houseInfo.type == "topic") houseInfo.isHouseSpecialType = true
            if (houseInfo.type == "top_ad") houseInfo.isTopAdType = true
            if (houseInfo.type == "cloud") houseInfo.isCloudType = true
            if (houseInfo.type == "rank") houseInfo.isRankType = true
            if (houseInfo.type == "card") houseInfo.isCard = true
            if (houseInfo.type == "ai") houseInfo.isAi = true
            if (houseInfo.type == "etc") houseInfo.isEtc = true
            result.add(houseInfo)
        }
        return result
    }

    /**
     * Public entry for a new keyword: resets to page 1, clears the stored rows and scrolls up.
     * Toggled tags and condition selections are kept.
     */
    fun search(keyword: String) {
        pageIndex = 1
        this.keyword = keyword
        houseInfoList?.clear()
        scrollView?.smoothScrollTo(0, 0)
        loadData(false, 1, false)
    }

    /**
     * Emptying the adapter first removes the old rows at once rather than when the response
     * arrives.
     */
    private fun resetAndReload() {
        resultAdapter?.setNewData(ArrayList())
        loadData(false, 1, false)
    }

    /**
     * Returns without launching when houselist is empty. If either the entry's city or main_hid is
     * blank, both are taken from the first houselist item. Example: city set but main_hid blank
     * gives houselist[0]'s city and hid together.
     */
    private fun startChat(info: Entry) {
        val intent = Intent()
        if (info.houselist.isEmpty()) return
        var city = info.city
        var hid = info.main_hid
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(hid)) {
            val houselist: Houselist = info.houselist[0]
            city = houselist.city
            hid = houselist.hid
        }
        intent.putExtra("ext_hid", hid)
        intent.putExtra("city", city)
        intent.putExtra("to_uid", info.imid)
        intent.putExtra("to_nick", info.username)
        intent.putExtra("chat_type", 3)
        intent.putExtra("ext_phone", info.mobile_tel)
        intent.putExtra("msg_group", info.imgroupid)
        intent.putExtra("serviceExperiment", info.years)
        intent.putExtra("cityName", LocationConfig.cityName)
        // context is the host activity from onActivityCreated; NEW_TASK is added only when it is
        // not an Activity, for example while it is still null.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        ChatActivity.launch(getActivity(), intent)
    }

    /**
     * A null indicator changes nothing, not even the map. With saveLocalCache true the key is
     * toggled: it is added with value as transferValue when absent and removed when present. The
     * view's selected state is then taken from the map. Example: the first review tap stores
     * review and selects the view, and the second removes it and clears the selection.
     */
    private fun toggleCondition(indicator: View?, key: String, value: String, saveLocalCache: Boolean) {
        if (indicator == null) return
        if (saveLocalCache) {
            if (conditionDataMap.containsKey(key)) conditionDataMap.remove(key) else {
                val conditionData = ConditionData()
                conditionData.transferKey = key
                conditionData.transferValue = value
                conditionDataMap[key] = conditionData
            }
        }
        indicator.isSelected = conditionDataMap.containsKey(key)
    }

    private fun dismissPopup() {
        if (filterPopup != null && filterPopup!!.isShowing) filterPopup!!.dismiss()
    }

    /**
     * Calls only when the host is an AppCompatActivity and a number is given. The three ids and
     * the fixed "laike" tag are passed through to PhoneCaller unchanged.
     */
    fun callAdvisor(phoneNumber: String?, advisorId: String?, imgroupId: String?, source: String?) {
        if (getActivity() is AppCompatActivity && phoneNumber != null) {
            PhoneCaller.startCall(this.activity, phoneNumber, advisorId, imgroupId, "laike", source)
        }
    }

    /**
     * These lifecycle overrides only forward visibility and view events to AnalyticsAgent after
     * the superclass call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.trackHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.trackResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.trackViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.trackUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Helpers take the fragment explicitly and reach its private members because they live inside
     * the class.
     */
    companion object {
        private fun onMoreChanged(fragment: SearchResultNewHouseFragment, data: List<ConditionData?>?) {
            fragment.loadData(false, 1, false)
        }

        /**
         * Replaces the scroll view's touch listener with one that consumes every event, so the
         * scroll view ignores touches until onScrollStateChanged installs the pass-through
         * listener, and it collapses the app bar.
         */
        private fun onConditionItemSelected(
            fragment: SearchResultNewHouseFragment,
            rootView: View,
            itemView: View?,
            value: String?
        ) {
            fragment.scrollView?.setOnTouchListener { view, motionEvent ->
                return@setOnTouchListener consumeTouch(
                    view,
                    motionEvent
                )
            }
            rootView.findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        }

        private fun consumeTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            return true
        }

        private fun scrollToTop(fragment: SearchResultNewHouseFragment) {
            val scrollView = fragment.scrollView
            scrollView?.fullScroll(View.FOCUS_UP)
        }

        /**
         * Only a true value swaps in the pass-through listener; false leaves whichever listener is
         * installed.
         */
        private fun onScrollStateChanged(fragment: SearchResultNewHouseFragment, isScrolling: Boolean) {
            if (isScrolling) {
                fragment.scrollView?.setOnTouchListener { view, motionEvent ->
                    return@setOnTouchListener passTouch(
                        view,
                        motionEvent
                    )
                }
            }
        }

        private fun passTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            return false
        }

        private fun openIntelligentSearch(fragment: SearchResultNewHouseFragment, view: View?) {
            AnalyticsAgent.trackClick(view)
            fragment.startActivity(
                Intent(
                    fragment.context,
                    IntelligentSearchHouseActivity::class.java
                )
            )
            fragment.getActivity()?.finish()
        }

        /**
         * When offline it shows a toast and stops. On page 1 it reloads the condition lists for
         * LocationConfig.currentCityCode before repeating the request for pageIndex.
         */
        private fun onErrorRetryClick(fragment: SearchResultNewHouseFragment, view: View?) {
            AnalyticsAgent.trackClick(view)
            if (!NetworkUtils.isNetworkConnected()) {
                Toast.makeText(fragment.context, "网络异常，请检查您的网络~", Toast.LENGTH_LONG)
                    .show()
                return
            }

            if (fragment.pageIndex == 1) {
                fragment.requireView().findViewById<HouseConditionView>(R.id.ll_house_condition_view)
                    .loadConditions(LocationConfig.currentCityCode)
            }
            fragment.loadData(false, fragment.pageIndex, false)
        }

        fun onConsultInfoSelected(fragment: SearchResultNewHouseFragment, info: Entry) {
            fragment.startChat(info)
        }

        /**
         * Silent so a pull-to-refresh does not collapse the app bar.
         */
        private fun onRefresh(fragment: SearchResultNewHouseFragment, refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
            fragment.pageIndex = 1
            fragment.loadData(false, 1, true)
        }

        /**
         * pageIndex moves forward only when showSearchList accepts the page.
         */
        private fun onLoadMore(fragment: SearchResultNewHouseFragment, refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
            fragment.loadData(true, fragment.pageIndex + 1, false)
        }

        /**
         * Each condition-view change (house type here, and district, more and price below) reloads
         * page 1 and logs the same event with a type label and the page name.
         */
        private fun onHouseTypeChanged(fragment: SearchResultNewHouseFragment, data: ConditionData?) {
            fragment.loadData(false, 1, false)
            val paramsMap = HashMap<String, String>()
            paramsMap["type"] = "户型"
            paramsMap["page"] = "搜索结果页"
            EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_scondition_Click", paramsMap)
        }

        private fun onDistrictChanged(
            fragment: SearchResultNewHouseFragment,
            data: ConditionData?
        ) {
            fragment.loadData(false, 1, false)
            val paramsMap = HashMap<String, String>()
            paramsMap["type"] = "区域"
            paramsMap["page"] = "搜索结果页"
            EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_scondition_Click", paramsMap)
        }

        private fun onMoreConfirmed(fragment: SearchResultNewHouseFragment, view: View?) {
            AnalyticsAgent.trackClick(view)
            fragment.loadData(false, 1, false)
            val paramsMap = HashMap<String, String>()
            paramsMap["type"] = "更多"
            paramsMap["page"] = "搜索结果页"
            EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_scondition_Click", paramsMap)
        }

        private fun onPriceChanged(fragment: SearchResultNewHouseFragment, data: ConditionData?) {
            fragment.loadData(false, 1, false)
            val paramsMap = HashMap<String, String>()
            paramsMap["type"] = "价格"
            paramsMap["page"] = "搜索结果页"
            EventTracker.trackEvent(SearchHouseResultActivity::class.java, "app_mf_scondition_Click", paramsMap)
        }

    }
}
