/*
 * Drives a building-detail screen: it asks the presenter for several data sets, turns each reply
 * into widget bindings, tab visibility and click handlers, and launches chat, phone, share, map
 * and web screens from those handlers. Control starts in onViewCreated, where initListener wires
 * the views and observers and readArguments reads hid and city, then passes the argument payload
 * to showBuildingBasic. showBuildingBasic in turn requests the project, middle and side data,
 * whose replies arrive in showSunlight, showBuildingMiddle and showBuildingSide. Mutable fields
 * such as city, hid, groupId, buildingName and footerEntry are filled by these callbacks and read
 * later by every chat-launch path, so their values depend on which replies have already arrived.
 * Scroll and app-bar callbacks keep two tab rows in step with the visible section, and Observer,
 * EventBus and the delayed report react to outside events until onDestroy unregisters them.
 */
package com.ralsanex.platform.buildinginfo.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralratra.chat.EIMManager
import com.ralratra.chat.utils.EIMSPData
import com.ralratra.chat.utils.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.PDFViewActivity
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.DynamicType
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.SpecialOfferType
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.TrickDynamic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.TrickSpecialOffer
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.beans.ConsultantItem
import com.ralsanex.platform.buildinginfo.beans.HotHouseBean
import com.ralsanex.platform.buildinginfo.beans.NewProject
import com.ralsanex.platform.buildinginfo.beans.Potential
import com.ralsanex.platform.buildinginfo.beans.ProjectResult
import com.ralsanex.platform.buildinginfo.beans.SunlightHouseData
import com.ralsanex.platform.buildinginfo.beans.ZhiyeBean
import com.ralsanex.platform.buildinginfo.widget.BottomFloatWidget
import com.ralsanex.platform.buildinginfo.widget.BuildingInfoTipDialog
import com.ralsanex.platform.buildinginfo.widget.BusinessBottomFloatWidget
import com.ralsanex.platform.buildinginfo.widget.ConsultingDialog2
import com.ralsanex.platform.buildinginfo.widget.pop.BuildingCoverPopup
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.highlightText
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.message.ConversationManager
import com.ralsanex.platform.message.MessageStore
import com.ralsanex.platform.message.bean.MessageEntity
import com.ralsanex.platform.mine.houbuild.HouseCommentActivity
import com.ralsanex.platform.mine.houbuild.V2.HouseBuildDynamicActivity
import com.ralsanex.platform.mine.houbuild.HouseQueListActivity
import com.ralsanex.platform.mine.houbuild.WriteHouseComActivity
import com.ralsanex.platform.question.ui.IssueQuestionActivity
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity
import com.ralsanex.platform.realm.config.RealmConfigHolder
import com.ralsanex.platform.recommend.house_info_detail.ui.activity.HouseInfoDetailActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.SubscribeUnfollowDialog
import com.ralsanex.platform.ui.message.MessageActivity
import com.ralsanex.platform.ui.mine.model.FootPrintBean
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.ui.mine.widget.SpacingItemDecoration
import com.ralsanex.platform.util.EventReporter
import com.ralsanex.platform.util.GsonUtil
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.ShareHelper
import com.ralsanex.platform.util.ShareUtils2
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.analytics.EventTracker
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.event.click.AttentClickEvent
import com.ralsanex.platform.util.event.click.ImClickEvent
import com.ralsanex.platform.util.event.click.InformClickEvent
import com.ralsanex.platform.util.event.wrap.LocationEventWrapper
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.util.StringUtils2
import com.platform.lib.util.ToastUtils

import io.realm.Realm

import kotlinx.android.synthetic.main.fragment_business_building_information_2.*

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Observable
import java.util.Observer

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessBuildingInformationFragment : BaseFragment<HouseInfoReactor.HouseInfoView, HouseInfoReactor.HouseInfoPrecent>(), HouseInfoReactor.HouseInfoView, Observer {
    /**
     * Opened in initListener and used by saveFootPrint, so initListener has to run before any
     * showBuildingBasic call that carries an info block.
     */
    private lateinit var realm: Realm
    /**
     * Built in initPopWindow, and reused on every toggle of the floating question button; there is
     * no second instance.
     */
    private lateinit var mPop: PopupWindow
    lateinit var mDialog: SubscribeAttentionDialogFragment
    /**
     * Created on the first business cover and reused afterwards; onResume refreshes it whenever it
     * exists.
     */
    private var coverPopup: BuildingCoverPopup? = null
    /**
     * Set by showShareInfo and read by the cover popup's share callback; until it arrives, share
     * requests from the cover do nothing.
     */
    private var shareEntry: DetailShareBean.EntryBean? = null
    private var businessCover: BuildingInfoBasic.BusinessCover? = null

    /**
     * Cached from the bottom widget's float_view event; the question popup reads it to decide who
     * to chat with, and returns early while it is still null.
     */
    var footerEntry: HouseFooterEntity.FooterEntry? = null

    lateinit var consultingDialog: ConsultingDialog

    /**
     * Screen Y of the scroll view, measured lazily by the first scrollToView call and then reused;
     * 0 means "not measured yet".
     */
    private var scrollBaseY = 0
    /**
     * Five dp in pixels, set in onViewCreated; scrollToView scrolls this much further so the
     * target ends slightly above the scroll view's top edge.
     */
    private var topOffsetPx = 0

    // 置业顾问触屏滑动相关
    private var velocityTracker: VelocityTracker? = null
    /**
     * Distance in pixels a finger must travel before a gesture on the consultant message layer
     * counts as a drag; filled from ViewConfiguration in initListener.
     */
    private var touchSlop = 0f
    /**
     * Half of the system's minimum fling velocity, so a slower flick than usual already hides the
     * consultant layer.
     */
    private var minFlingVelocity = 0f
    var touchStartX = 0f
    var touchStartY = 0f
    /**
     * Latched to true during a gesture once the slop is crossed, and reset on each ACTION_DOWN;
     * its value is what onPopMessageTouch returns.
     */
    private var isDragging = false

    /**
     * Last consultant push parsed in update; onPopMessageClick needs it to open the chat and does
     * nothing while it is null.
     */
    private var potential: Potential? = null
    private var newProjectId = ""
    internal var city = ""
    internal var hid = ""
    private var houseId = ""
    /**
     * Chat group id shared by all chat paths; empty or "0" is treated as unknown and replaced from
     * the footer data or the bottom widget before a chat is launched.
     */
    private var groupId = ""
    private var buildingName: String? = ""
    private var cityCn = ""
    private var saleState = ""
    private var address = ""

    /**
     * Weak-reference handler used only for the delayed group report posted by scheduleReport.
     */
    private val delayedTask = com.badoo.mobile.util.WeakHandler()

    /**
     * Logged-out users get the one-key login flow instead, throttled by ClickThrottle so rapid
     * taps do not open it repeatedly; logged-in users go to the question form with the current
     * city and hid.
     */
    private fun openIssueQuestion() {
        if (!LoginManager.getInstance().isLoggedIn) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, mActivity)
            }
            return
        }
        val intent = Intent(context, IssueQuestionActivity::class.java)
        intent.putExtra("city", city)
        intent.putExtra("hid", hid)
        startActivity(intent)
    }


    /**
     * Runs once from onViewCreated before readArguments. It opens Realm, registers this fragment
     * as an Observer on four sources (undone in onDestroy), builds the question popup and attaches
     * every view listener.
     */
    private fun initListener() {
        // Must happen before readArguments, because the first showBuildingBasic call saves a
        // footprint through this Realm instance.
        realm = RealmConfigHolder.getRealm()
        MessageStore.getInstance().addObserver(this)
        BottomFloatWidget.addObserver(this)
        BusinessBottomFloatWidget.addObserver(this)
        SubscribeAttentionDialogFragment.addObserver(this)
        mLoadingLayer.setErrorClickListener {
            onLoadRetryClick(this, it)
        }
        // mPop is lateinit and is only assigned inside initPopWindow, so this call has to come
        // before the dismiss listener is attached below.
        initPopWindow()
        floatingBtn.setOnClickListener {
            onFloatingBtnClick(this, it)
        }
        mPop.setOnDismissListener {
            onPopupDismiss(this)
        }
        backButton.setOnClickListener {
            onBackClick(this, it)
        }

        message.setOnClickListener {
            onMessageIconClick(this, it)
        }
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffset(this, appBarLayout, verticalOffset)
        })
        mNestedScrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onNestedScroll(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        }


        //导航栏联动
        var tabCount = ll_tabs.getChildCount()
        // Marks the first tab of each row as selected and gives every child the same click
        // handler; the listener reads the clicked view's id to pick the section.
        if (tabCount > 0) {
            for (i in 0..tabCount - 1) {
                if (i == 0) {
                    selectTab(ll_tabs, R.id.tab_rb_select)
                }
                var childAt = ll_tabs.getChildAt(i)
                childAt?.setOnClickListener {
                    onTabClick(this, it)
                }
            }
        }
        var topTabCount = ll_top_tabs.getChildCount()
        if (topTabCount > 0) {
            for (i in 0..topTabCount - 1) {
                if (i == 0) {
                    selectTab(ll_top_tabs, R.id.tab_rb_top_select)
                }
                var childAt = ll_top_tabs.getChildAt(i)
                childAt?.setOnClickListener {
                    onTopTabClick(this, it)
                }
            }
        }

        // 置业顾问滑动、点击
        val viewConfig = ViewConfiguration.get(popMessageLayer.context)
        touchSlop = viewConfig.scaledTouchSlop.toFloat()
        // Example: a scaled minimum fling of 100 px/s gives a threshold of 50, compared in
        // onPopMessageTouch against velocities measured per 500 ms.
        minFlingVelocity = viewConfig.scaledMinimumFlingVelocity / 2f
        // The touch handler returns true only when the gesture became a drag or an upward nudge
        // hid the layer, so a plain tap falls through and the click listener below opens the chat.
        popMessageLayer.setOnTouchListener { v, event ->
            onPopMessageTouch(this, v, event)
        }
        popMessageLayer.setOnClickListener {
            onPopMessageClick(this, it)
        }
    }

    /**
     * Inflates the question popup, fills it with the fixed question list and sizes the window. A
     * tapped question opens a chat and pre-fills the question text as the auto-send message.
     */
    private fun initPopWindow() {
        var layoutInflater = layoutInflater
        var view = layoutInflater.inflate(R.layout.business_router_popupwindow_app, null, false)
        var recyclerView = view.findViewById<RecyclerView>(R.id.lv_nav)
        view.setOnTouchListener { v, event ->
            onPopWindowTouch(this, v, event)
        }
        recyclerView.setLayoutManager(PopLayoutManager(activity))
        recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 0, 8))
        var questionAdapter: QuestionAdapter? = null
        // The RecyclerView was inflated just above, so this check finds no adapter and a new
        // QuestionAdapter is created below.
        var adapter = recyclerView.getAdapter()
        if (adapter is QuestionAdapter) {
            questionAdapter = adapter
        }
        if (questionAdapter == null) {
            questionAdapter = QuestionAdapter(object : ClickListener<String?> {
                // 下面的问题列表点击事件
                override fun onClick(event: Int, homeType: Int, extras: String?) {
                    //点击问题，弹窗消失
                    if (mPop.isShowing()) {
                        mPop.dismiss()
                    }

                    // Without footer data there is no group or consultant to talk to, so the click
                    // only closes the popup.
                    val mFooterEntry = footerEntry
                    if (mFooterEntry == null) {
                        return
                    }
                    var intent = Intent()
                    // Falls back to the footer's group id; if that is empty too, no chat is
                    // opened.
                    if (TextUtils.isEmpty(groupId) || "0" == groupId) {
                        groupId = mFooterEntry.le_im_id
                    }
                    if (TextUtils.isEmpty(groupId)) {
                        return
                    }

                    var specialCar = mFooterEntry.special_car
                    if (specialCar != null) {
                        intent.putExtra("ext_taxi", "1" == specialCar.status)
                        intent.putExtra("ext_link", specialCar.url)
                    }
                    val expoActivity = mFooterEntry.huodong
                    if (expoActivity != null) {
                        intent.putExtra("ext_activity", "1" == expoActivity.status)
                    }
                    intent.putExtra("ext_hid", hid)
                    intent.putExtra("city", city)
                    intent.putExtra("ext_page_source", "buildDetail")
                    // extras is the tapped question text, handed to the chat screen to send
                    // automatically; null becomes an empty string.
                    intent.putExtra("ext_auto_send_msg", extras ?: "")
                    var consultant = mFooterEntry.zhiye
                    // A consultant with an IM id gets a one-to-one chat (chat_type 3) and the
                    // method returns here, so the group-chat setup below runs only when there is
                    // no such consultant.
                    if (consultant != null && !TextUtils.isEmpty(consultant.imid)) {
                        intent.putExtra("to_uid", consultant.imid)
                        intent.putExtra("chat_type", 3)
                        intent.putExtra("to_avatar", consultant.logo)
                        intent.putExtra("to_nick", consultant.username)
                        intent.putExtra("msg_group", groupId)
                        intent.putExtra("ext_phone", consultant.mobile_tel)
                        intent.putExtra("cityName", LocationConfig.cityName)
                        intent.putExtra("bottom_tab", true)
                        ChatActivity.launch(mContext, intent)
                        return
                    }

                    groupId.contains("@")
                    var msgGroup = groupId
                    // Group chat (chat_type 2) addressed to the group id itself, with the building
                    // name as the title and the 400 line as the phone extra.
                    intent.putExtra("chat_type", 2)
                    intent.putExtra("to_nick", buildingName)
                    intent.putExtra("msg_group", msgGroup)
                    intent.putExtra("to_uid", groupId)
                    intent.putExtra("ext_phone", mFooterEntry.tel400)
                    intent.putExtra("bottom_tab", true)
                    ChatActivity.launch(mContext, intent)
                    EventTracker.trackEvent(LocationEventWrapper("浮层", ServiceEventWrapper("置业顾问", ImClickEvent(BuildingInformationActivity::class.java))))

                }
            })
        }
        questionAdapter.notifyDataSetChanged()
        recyclerView.setAdapter(questionAdapter)
        // Fixed 195 dp width; at density 3 that is 585 px.
        var width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 195f,
            resources.displayMetrics
        ).toInt()
        // Height for exactly six 38 dp rows, matching the six questions in QuestionAdapter;
        // PopLayoutManager turns off scrolling because all rows fit.
        var height = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 38f,
            resources.displayMetrics
        ) * 6).toInt()
        //定义popWindow
        mPop = PopupWindow(view, width, height)
        //设置点后消失使用下面的代码
        mPop.setOutsideTouchable(true)
    }

    /**
     * Posts one report 30 seconds after the view is created; the weak handler keeps the pending
     * task from holding the fragment strongly.
     */
    private fun scheduleReport() {
        delayedTask.postDelayed({
            reportGroup(this)
        }, (30 * 1000).toLong())
    }

    /**
     * Sends the potential-customer report only when a group id is known by then, usually set from
     * the bottom widget's float_view event; otherwise nothing is sent.
     */
    private fun reportGroup(fragment: BusinessBuildingInformationFragment) {
        if (!TextUtils.isEmpty(fragment.groupId)) {
            val groupId = fragment.groupId
            Logger2.log("report groupId --> $groupId")
            fragment.getMvpPresenter().reportPotential(EIMSPData.getUid(), LoginManager.getInstance().uid, groupId, StringUtils.generateMessagePrefix(), fragment.city, fragment.hid)
        }
    }

    /**
     * Writes the footprint in its own transaction; copyToRealmOrUpdate updates the existing row
     * with the same primary key instead of adding a duplicate.
     */
    private fun saveFootPrint(bean: FootPrintBean) {
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(bean)
        realm.commitTransaction()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the badge reflects messages read elsewhere.
        val unReadCount: Int = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())
        coverPopup?.refresh()
        // Caps the badge text, for example 150 unread shows "99+", 0 clears the badge and 7 shows
        // "7".
        if (unReadCount > 99) {
            tv_unread.setBadgeString("99+")
        } else if (unReadCount == 0) {
            tv_unread.setBadgeString("")
        } else {
            tv_unread.setBadgeString(unReadCount.toString())
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_business_building_information_2
    }

    override fun initPresenter(): HouseInfoReactor.HouseInfoPrecent {
        return BusinessHouseInfoPrecentImpl()
    }


    override fun init() {
        StatusBarHelper.setTranslucentStatus(activity)
        StatusBarHelper.setLightStatusBar(activity, true)
        StatusBarHelper.setTitleBarPadding(activity, fl_business_top_bar)
    }

    /**
     * Order matters here: listeners and Realm first, then the arguments, because the bottom widget
     * binding and the share request below use the city and hid that readArguments fills in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Converts 5 dp to pixels once; at density 2.0 this is 10 px.
        topOffsetPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
        initListener()
        readArguments()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The bottom widget reports its events through one listener; the branch is chosen by the
        // id of the view that fired.
        mBusinessBottomWidget.bindData(activity, city, hid, object : ClickListener<HouseFooterEntity?> {
            override fun onClick(event: Int, homeType: Int, entity: HouseFooterEntity?) {
                when (event) {
                    // This event delivers the footer data; caching it here is what lets the
                    // question popup and reportGroup find a group id later.
                    R.id.float_view -> {
                        footerEntry = entity?.data
                        groupId = entity?.data?.le_im_id ?: ""
                    }
                    R.id.ll_im -> handleFooterClick(entity)
                    R.id.tv_attention_status -> {
                        //关注
                        mBusinessBottomWidget.toggleAttention(city, hid, "楼盘详情页")
                        EventTracker.trackEvent(AttentClickEvent(this@BusinessBuildingInformationFragment.javaClass))
                    }
                    R.id.tv_call_phone -> handleFooterClick(entity)
                    R.id.ll_im_message -> {
                        if (entity == null) {
                            return
                        }
                        val data = entity.data ?: return
                        // A bottom type of 2 scrolls to the select section and expands the app bar
                        // instead of opening a chat; any other or missing type opens the chat.
                        val haofangBottom = data.haofang_bottom ?: return
                        val newSource = haofangBottom.type
                        if (newSource == null || 2 != newSource.toInt()) {
                            openChatFromFooter(entity)
                            EventTracker.trackEvent(MessageClickEvent(BuildingInformationActivity::class.java))
                        } else {
                            scrollToView(ll_select)
                            appBarLayout.setExpanded(true)
                        }
                    }
                }
            }
        })
        // Consultant entries in the bottom widget open a one-to-one chat only when they carry an
        // IM id; taps on entries without one are ignored.
        mBusinessBottomWidget.setIMItemClickListener(object : BusinessBottomFloatWidget.IMItemClickListener {
            // 底部按钮点击进入IM
            override fun onItemClick(item: ConsultantItem) {
                var intent = Intent()
                intent.putExtra("ext_hid", hid)
                intent.putExtra("city", city)
                intent.putExtra("ext_page_source", "buildDetail")
                if (!TextUtils.isEmpty(item.imid)) {
                    intent.putExtra("to_uid", item.imid)
                    intent.putExtra("chat_type", 3)
                    intent.putExtra("to_avatar", item.logo)
                    intent.putExtra("to_nick", item.username)
                    intent.putExtra("msg_group", groupId)
                    intent.putExtra("ext_phone", item.mobile_tel)
                    intent.putExtra("cityName", LocationConfig.cityName)
                    intent.putExtra("bottom_tab", true)
                    ChatActivity.launch(mContext, intent)
                }
            }
        })
        // The reply arrives in showShareInfo, which enables the share icon.
        getMvpPresenter().loadShareInfo(hid, city)
        scheduleReport()
    }

    override fun showLoading() {
    }

    /**
     * Skipped when the fragment is detached or the host is finishing, so the loading layer is
     * never touched after teardown has begun.
     */
    override fun hideLoading() {
        if (activity == null) {
            return
        }
        val mActivity: Activity? = getActivity()
        if (mActivity != null && mActivity.isFinishing()) {
            return
        }
        mLoadingLayer.hide()
    }

    override fun showError(str: String?) {
        ErrorDisplay.showError(this, str)
    }

    /**
     * Re-enables the subscribe button that was made unclickable before the request was sent, so
     * the user can retry; type "2" and "3" map to the two buttons.
     */
    override fun showError2(s: String?, type: String) {
        val sub: Boolean = "2" == type
        if (sub) { // 开盘通知
            tv_on_the_exchange.setClickable(true)
        } else if ("3" == type) { // 变价通知
            tv_price_change.setClickable(true)
        }
    }


    /**
     * Only events of type 5 matter here; they reload the middle block so coupon and ticket data
     * reflect the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ticketClicked(bean: EventBusBean) {
        if (bean.type == 5) {
            getMvpPresenter().loadBuildingInfoMiddle(mapOf("city" to city, "hid" to hid))
        }
    }

    /**
     * Removes this fragment from every Observer source registered in initListener and disposes the
     * presenter's subscriptions, so no callback touches the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        BottomFloatWidget.deleteObserver(this)
        BusinessBottomFloatWidget.deleteObserver(this)
        SubscribeAttentionDialogFragment.deleteObserver(this)
        MessageStore.getInstance().deleteObserver(this)
        val mvpPresenter = mvpPresenter
        mvpPresenter?.disposables?.dispose()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Called by the MessageStore, the bottom widgets and the subscribe dialog; the argument type
     * decides whether this is a chat message or an attention change.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (activity == null || arg == null) {
            return
        }
        val mActivity = getActivity()
        if (mActivity != null && mActivity.isFinishing()) {
            return
        }
        if (arg is MessageEntity) { // 消息事件
            var entity = arg
            // Chat type 4 carries a consultant push whose JSON lives in the ext field; other
            // message types are ignored.
            if (4 == entity.getChatType()) {
                var ext: String? = entity.getExt()
                if (TextUtils.isEmpty(ext)) {
                    return
                }
                // The parsed object replaces any earlier one, so only the latest push can be
                // opened from the message layer.
                potential = GsonUtil.fromJson2(ext, Potential::class.java)
                val current = potential
                if (current != null) {
                    if (TextUtils.isEmpty(current.displayText)) {
                        return
                    }
                    ImageLoader.getInstance().loadImageWithTransform(mContext, iv_consultant_avatar, current.displayHeadImg, R.drawable.icon_consultant_default_avtar)
                    // Group and target ids are copied from the message so onPopMessageClick can
                    // address the chat without a second lookup.
                    current.groupId = entity.getMsgGroup()
                    current.toId = StringUtils.trimSymbol(entity.getToId())
                    tv_consultant_message.setText(current.displayText)
                }
                // The message layer is shown only when the push belongs to this building's group;
                // pushes for other groups update the avatar and text but stay hidden.
                if (groupId == StringUtils.trimSymbol(entity.getMsgGroup())) {
                    popMessageLayer.visibility = View.VISIBLE
                    common_title_rl.visibility = View.INVISIBLE
                }
                // 当收到消息时，主动拉取一次关系链
                EIMManager.INST.getRelationList()
            }
        } else if (arg is FocusBean) {
            // Attention changes from other screens update this page only when they refer to the
            // same hid.
            if (hid == arg.hid) {
                handleAttentionOp(arg.op)
                mBusinessBottomWidget.updateAttentionStatus(arg.op, mBusinessBottomWidget.focusableStatus)
            }
        }
    }

    private fun handleAttentionOp(s: String) {

    }

    /**
     * Builds the notification sign-up dialog with city, hid, type and current uid as fixed
     * parameters and keeps a reference in consultingDialog.
     */
    private fun showConsultingDialog(title: String, type: String, tel: String, isShowCodeView: Boolean) {
        var normalParams: MutableMap<String, String> = HashMap()
        normalParams["city"] = city
        normalParams["hid"] = hid
        normalParams["type"] = type
        normalParams["uid"] = LoginManager.getInstance().uid
        val notifyDialog = ConsultingDialog.Builder(mContext)
            .setTel(tel)
            .isShowCodeView(isShowCodeView)
            .setTitle(title)
            .setSubtitle("请您填写信息，如有价格变化及时通知您")
            .setSubmitText("提交信息")
            .setNormalParams(normalParams)
            .setmCommitApiListener(object : ConsultingDialog.CommitApiListener {
                override fun onSuccess(msg: RegistInfoBean?) {
                }

                override fun onFailure(msg: String?) {
                }
            })
            .create()
        notifyDialog.show()
        consultingDialog = notifyDialog
        EventTracker.trackEvent(ServiceEventWrapper(title, InformClickEvent(mContext.javaClass)))
    }

    /**
     * Reached only from enabled project buttons; bindProjectButton disables the button whenever
     * projectResult is null, so the non-null assertion holds for taps.
     */
    private fun onProjectResultClick(projectResult: ProjectResult?, fragment: BusinessBuildingInformationFragment, item: NewProject, view: View?) {
        if (projectResult!!.link != null) {
            // Link type "1" opens the PDF viewer only when the URL looks like a PDF; type "2" goes
            // through the URL router and type "3" opens a mini program with the project's appid.
            if ("1" == projectResult.link.type && fragment.isPdfUrl(projectResult.link.url)) {
                val intent = Intent(fragment.mContext, PDFViewActivity::class.java)
                intent.putExtra("url", projectResult.link.url)
                intent.putExtra("share", false)
                intent.putExtra("", false)
                fragment.startActivity(intent)
            } else if ("2" == projectResult.link.type) {
                UrlRouter.openLink(fragment.mContext, projectResult.link.url)
            } else if ("3" == projectResult.link.type) {
                UrlRouter.openWeChatMiniProgram(item.appid, projectResult.link.url)
            }
        }
    }

    /**
     * Binds the middle data block: the special-offer list, selected houses, consultants, dynamics,
     * house types and distribution consultants. Sections with data also make their tabs visible.
     */
    override fun showBuildingMiddle(b: BuildingInfoMiddle?) {
        if (b == null) {
            return
        }
        val specialOffers = ArrayList<TrickSpecialOffer>()
        // An all-null consultant bean handed to the house-type widget below.
        val zhiYeBean = ZhiyeBean(null, null, null, null, null, null, null, null, null)
        val specialCar = b.special_car
        // Offers are appended in order car, activity, coupon, each later group preceded by a
        // DIVIDE. Free tickets are then inserted at the front, so with all four present the order
        // is ticket, divide, car, divide, activity, divide, coupon.
        if (specialCar != null && specialCar.size > 0) {
            specialOffers.add(TrickSpecialOffer(SpecialOfferType.SPECIALCAR, specialCar))
        }
        val activities = b.activity
        if (activities != null && activities.size > 0) {
            val offer = TrickSpecialOffer(SpecialOfferType.ACTIVITY, null, null, activities)
            specialOffers.add(TrickSpecialOffer(SpecialOfferType.DIVIDE))
            specialOffers.add(offer)
        }
        val coupon = b.coupon
        // A missing coupon list counts as empty.
        if (coupon != null && (coupon.list?.size ?: 0) > 0) {
            val offer = TrickSpecialOffer(SpecialOfferType.COUPON, null, coupon, null, null, null, city, hid)
            specialOffers.add(TrickSpecialOffer(SpecialOfferType.DIVIDE))
            specialOffers.add(offer)
        }
        val freeTickets = b.car_ticket
        if (freeTickets != null && freeTickets.size > 0) {
            specialOffers.add(0, TrickSpecialOffer(SpecialOfferType.FREE_TICKET, null, null, null, freeTickets))
            specialOffers.add(1, TrickSpecialOffer(SpecialOfferType.DIVIDE))
        }
        //精选楼盘
        mBusinessSpecialHouse.updateSpecialHouses(b.special_house_isopen, b.special_house_title, b.special_house)
        // Consultant clicks share one listener keyed by the id of the tapped view.
        mConsultant.setConsultants(b.zhiye_isopen, b.zhiye_title, b.zhiye, object : ClickListener<BuildingInfoMiddle.Zhiye?> {
            override fun onClick(event: Int, homeType: Int, zhiye: BuildingInfoMiddle.Zhiye?) {
                when (event) {
                    R.id.iv_consultant_message -> {
                        //私聊
                        if (TextUtils.isEmpty(groupId) || "0" == groupId) {
                            groupId = mBusinessBottomWidget.groupId
                        }
                        // Proceeds when either a group id or the consultant's IM id is present;
                        // with only one of them the chat still opens.
                        if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(zhiye?.imid)) {
                            return
                        }
                        var intent = Intent()
                        intent.putExtra("ext_hid", hid)
                        intent.putExtra("city", city)
                        intent.putExtra("to_uid", zhiye?.imid)
                        intent.putExtra("chat_type", 3)
                        intent.putExtra("consultantName", zhiye?.username)
                        intent.putExtra("serviceExperiment", zhiye?.years)
                        intent.putExtra("to_avatar", zhiye?.logo)
                        intent.putExtra("to_nick", zhiye?.username)
                        // The group id is trimmed and given the newhouse group suffix, for example
                        // "123" becomes "123@group/newhouse".
                        intent.putExtra("msg_group", StringUtils.trimSymbol(groupId) + "@group/newhouse")
                        intent.putExtra("ext_phone", zhiye?.mobile_tel)
                        intent.putExtra("ext_page_source", "buildDetail")
                        intent.putExtra("bottom_tab", true)
                        ChatActivity.launch(context, intent)
                        var eventTracker = EventTracker
                        eventTracker.trackEvent(ServiceEventWrapper("置业顾问", ImClickEvent(mContext.javaClass)))
                        eventTracker.trackEvent(LocationEventWrapper("浮层", ServiceEventWrapper("客服", ImClickEvent(Companion.javaClass))))
                        EventReporter.reportImClick(city, city, hid)
                    }
                    R.id.tv_call -> {
                        // 打电话
                        PhoneCaller.startCall(activity, zhiye?.mobile_tel, hid, city, "laike", zhiye?.id)
                        EventReporter.reportPhoneClick(city, city, hid)
                    }
                    R.id.tv_home, R.id.fl_look_3dhome -> {
                        // 个人主页
                        if (!TextUtils.isEmpty(zhiye?.homepage)) {
                            var intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("url", zhiye?.homepage)
                            startActivity(intent)
                        }
                    }
                    R.id.tv_more -> {
                        //全部点评
                        var intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", b.zhiye_link ?: "")
                        intent.putExtra("share", false)
                        startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
        })

        //　动态
        var dynamics = ArrayList<TrickDynamic>()
        // Each dynamic is added only when its key field is non-empty: type for news items and id
        // for the others. Sale and user dynamics share the DYNAMIC type.
        var newsBean = b.news
        if (newsBean != null && !TextUtils.isEmpty(newsBean.type)) {
            dynamics.add(TrickDynamic(DynamicType.NEWS, newsBean))
        }
        val kuaixun = b.kuaixun
        if (kuaixun != null && !TextUtils.isEmpty(kuaixun.type)) {
            dynamics.add(TrickDynamic(DynamicType.KUAIXUN, null, kuaixun))
        }
        val saleDynamic = b.sale_dynamic
        if (saleDynamic != null && !TextUtils.isEmpty(saleDynamic.id)) {
            dynamics.add(TrickDynamic(DynamicType.DYNAMIC, null, null, saleDynamic))
        }
        val userDynamic = b.user_dynamic
        if (userDynamic != null && !TextUtils.isEmpty(userDynamic.id)) {
            dynamics.add(TrickDynamic(DynamicType.DYNAMIC, null, null, userDynamic))
        }
        val shortVideo = b.shortvideo
        if (shortVideo != null && !TextUtils.isEmpty(shortVideo.id)) {
            dynamics.add(TrickDynamic(DynamicType.SHORTVIDEO, null, null, null, shortVideo))
        }

        // 楼盘动态标识
        if (!dynamics.isEmpty() && "0" != b.news_isopen) {
            tab_rb_dynamic.visibility = View.VISIBLE
            tab_rb_top_dynamic.visibility = View.VISIBLE
        }
        mDynamicWidget.setDynamic(b.news_isopen, b.news_title, buildingName, b.news_total, "楼盘详情页", dynamics, object : ClickListener<BuildingInfoMiddle.UserDynamic?> {
            override fun onClick(event: Int, homeType: Int, dynamic: BuildingInfoMiddle.UserDynamic?) {
                when (event) {
                    R.id.tv_more -> {
                        // 全部动态
                        val intent = Intent(context, HouseBuildDynamicActivity::class.java)
                        intent.putExtra(HouseBuildDynamicActivity.CITY, city)
                        intent.putExtra(HouseBuildDynamicActivity.HID, hid)
                        startActivity(intent)
                    }
                    // 关注楼盘，接收最新楼盘动态
                    R.id.tv_btn_more -> mBusinessBottomWidget.toggleAttention(city, hid, "楼盘详情页")
                    R.id.iv_phone -> {
                        // 打电话
                        val user = dynamic?.user
                        // Uses the first non-empty number among the user's 400 line, the user's
                        // tel400 and the house's tel400; if all are empty, tel is null.
                        val tel = listOf(user?.user_400, user?.tel400, dynamic?.house?.tel400).firstOrNull { !it.isNullOrEmpty() }
                        PhoneCaller.startCall(activity, tel, hid, city, "laike", user?.zid)
                        EventReporter.reportPhoneClick(city, city, hid)
                    }
                    R.id.iv_auth_status -> {
                        //私聊
                        val user = dynamic?.user ?: return
                        var intent = Intent()
                        intent.putExtra("ext_hid", hid)
                        intent.putExtra("city", city)
                        intent.putExtra("to_uid", user.user_im)
                        intent.putExtra("chat_type", 3)
                        intent.putExtra("to_avatar", user.header)
                        intent.putExtra("to_nick", user.username)
                        intent.putExtra("msg_group", StringUtils.trimSymbol(groupId))
                        intent.putExtra("ext_phone", user.user_tel)
                        intent.putExtra("ext_page_source", "buildDetail")
                        intent.putExtra("bottom_tab", true)
                        ChatActivity.launch(context, intent)
                        EventReporter.reportImClick(city, city, hid)
                    }
                    else -> {
                    }
                }
            }
        })
        // Passes an empty building name when none is known yet, and a fixed source type of 1.
        mHouseTypeWidget.bindHouseTypes(b.housetype_isopen, b.housetype_title, b.housetype_total, city, hid, buildingName ?: "", "", b.housetype, zhiYeBean, 1)

        // 户型动态标识
        val houseTypes = b.housetype
        // Visible when the switch is "1", or when house types exist and the switch is not "0".
        // Example: a null switch with two types shows the tab, while "0" with types hides it.
        if ("1" == b.housetype_isopen || houseTypes != null && houseTypes.isNotEmpty() && "0" != b.housetype_isopen) {
            tab_rb_house_type.visibility = View.VISIBLE
            tab_rb_top_house_type.visibility = View.VISIBLE
        }
        //分销置业顾问
        mDistributionConsultantWidget.setData(b.sale_zhiye_isopen, b.sale_zhiye_title, b.sale_zhiye, object : ClickListener<BuildingInfoMiddle.SaleZhiYe> {
            override fun onClick(event: Int, homeType: Int, ye: BuildingInfoMiddle.SaleZhiYe) {
                when (event) {
                    R.id.phone_iv -> {
                        // 打电话
                        PhoneCaller.startCall(activity, ye?.mobile_tel, hid, city, "laike", ye?.id)
                        EventReporter.reportPhoneClick(city, city, hid)
                    }
                    R.id.chat_iv -> {
                        //私聊
                        if (TextUtils.isEmpty(groupId) || "0" == groupId) {
                            // Same fallback as the consultant chat, but here the chat is refused
                            // when no group id is found, even if the consultant has an IM id.
                            groupId = mBusinessBottomWidget.groupId
                        }
                        if (TextUtils.isEmpty(groupId)) {
                            return
                        }
                        var intent = Intent()
                        intent.putExtra("ext_hid", hid)
                        intent.putExtra("city", city)
                        intent.putExtra("to_uid", ye?.imid)
                        intent.putExtra("chat_type", 3)
                        intent.putExtra("consultantName", ye?.username)
                        intent.putExtra("serviceExperiment", ye?.years)
                        intent.putExtra("to_avatar", ye?.logo)
                        intent.putExtra("to_nick", ye?.username)
                        intent.putExtra("msg_group", StringUtils.trimSymbol(groupId))
                        intent.putExtra("ext_phone", ye?.mobile_tel)
                        intent.putExtra("ext_page_source", "buildDetail")
                        intent.putExtra("bottom_tab", true)
                        ChatActivity.launch(context, intent)
                        var eventTracker = EventTracker
                        eventTracker.trackEvent(ServiceEventWrapper("置业顾问", ImClickEvent(mContext.javaClass)))
                        eventTracker.trackEvent(LocationEventWrapper("浮层", ServiceEventWrapper("客服", ImClickEvent(Companion.javaClass))))
                        EventReporter.reportImClick(city, city, hid)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun getEventX(event: MotionEvent): Float {
        return event.x
    }

    private fun getEventY(event: MotionEvent): Float {
        return event.y
    }

    /**
     * Binds the project (lottery/sale) section. Both containers are hidden first, so a null reply
     * or a switch of "0" leaves them hidden.
     */
    override fun showSunlight(data: SunlightHouseData?) {
        mSunLight.visibility = View.GONE
        lotteryHistoryWidget.visibility = View.GONE
        if (data == null) {
            return
        }
        // The project switch set to "0" hides the section even when project data is present.
        if ("0" == data.info_project_isopen) {
            mSunLight.visibility = View.GONE
            return
        }
        val newProject = data.new_project ?: return
        newProjectId = newProject.id ?: ""
        // The section becomes visible only when the new project has an id; without one the rest is
        // still bound but stays hidden.
        if (!TextUtils.isEmpty(newProjectId)) {
            mSunLight.visibility = View.VISIBLE
            lotteryHistoryWidget.visibility = View.VISIBLE
        }

        // The "more" link appears only when there is at least one old project to scroll to.
        if (data.old_project != null && data.old_project.size > 0) { //只要有更多楼盘就显示更多楼盘
            tv_sunlight_more.visibility = View.VISIBLE
        } else {
            tv_sunlight_more.visibility = View.GONE
        }
        tv_sunlight_more.setOnClickListener {
            onSunlightMoreClick(this, it)
        }
        group_sunlight.visibility = View.GONE
        // With no title from the server, a default highlighted title is used and the panic-buying
        // marker is shown.
        if (TextUtils.isEmpty(data.info_project_title)) {
            tv_sunlight.text = highlightText("热销房源 · ", "房源")
            tv_panic_buying.visibility = View.VISIBLE
        } else {
            tv_sunlight.text = data.info_project_title
        }

        newProject.let {
            // Style "2" uses the card view; every other style uses the timeline layout. The unused
            // view is cleared with null in both branches, so a re-bind never leaves stale data in
            // it.
            if ("2" == newProject.style) {
                time_line_layout.setData(null)
                sale_time_line.setStatusList(null)
                sale_time_card.setData(newProject, it.status_list)
            } else {
                sale_time_card.setData(null, null)
                sale_time_line.setStatusList(null)
                time_line_layout.setData(it.status_list)
            }

            val offlinePlotUrl: String? = newProject.offline_url
            val onlinePlotUrl: String? = newProject.online_url
            // The online URL wins when both are present; the label repeats the status title and
            // names the channel as online or offline.
            if (!TextUtils.isEmpty(onlinePlotUrl)) {
                sale_time_card_view_lable.visibility = View.VISIBLE
                sale_time_card_view_lable.text = String.format("此楼盘为%s%s，%s地址：%s", "线上", newProject.project_status_title, newProject.project_status_title, onlinePlotUrl)
            } else if (!TextUtils.isEmpty(offlinePlotUrl)) {
                sale_time_card_view_lable.visibility = View.VISIBLE
                sale_time_card_view_lable.text = String.format("此楼盘为%s%s，%s地址：%s", "线下", newProject.project_status_title, newProject.project_status_title, offlinePlotUrl)
            } else {
                sale_time_card_view_lable.visibility = View.GONE
            }
        }

        // 项目状态，底部三个按钮信息设置与点击事件初始化
        var index = 0
        // Only the first three results are bound, to the left, middle and right buttons in that
        // order; any further results are ignored.
        newProject.project_result_list?.forEach {
            val projectResult = it
            when (index++) {
                0 -> {
                    var status_l = tv_btn_l
                    bindProjectButton(this, newProject, status_l, projectResult)
                }
                1 -> {
                    var status_m = tv_btn_m
                    bindProjectButton(this, newProject, status_m, projectResult)
                }
                2 -> {
                    var status_r = tv_btn_r
                    bindProjectButton(this, newProject, status_r, projectResult)
                }
            }
        }
        // The city has to be set before setData so the widget binds with the right city.
        project_house_source_data.cityEn = city
        project_house_source_data.setData(newProject)
        register_result_btn.setOnClickListener {
            onRegisterResultClick(this, newProject, it)
        }
        lotteryHistoryWidget.bindSunlightHouse(data, city)
        lotteryHistoryWidget.setTitle(data.old_project_isopen, data.old_project_title)
    }

    /**
     * Sets the enabled state, background and label of one project button from its result and
     * attaches the click handler; it can run again on the same button when data is re-bound.
     */
    private fun bindProjectButton(fragment: BusinessBuildingInformationFragment, item: NewProject, status_l: TextView, projectResult: ProjectResult?) {
        // Strips a query suffix left by an earlier binding, so re-binding a type "3" link does not
        // append it twice.
        if (status_l.getText().contains("查询")) {
            status_l.setText(status_l.getText().toString().substring(0, status_l.getText().indexOf("查询")))
        }

        if (projectResult != null) {
            // Result "0" disables the button. Any other result enables it only when a link is
            // present; a type "3" link gets the detail background and the query suffix.
            if ("0" == projectResult.result) {
                status_l.setEnabled(false)
            } else {
                status_l.setEnabled(true)
                if (projectResult.link != null) {
                    if ("1" == projectResult.link.type) {
                        status_l.setBackgroundResource(R.drawable.shape_rectangle_dark_blue_radius_open_look)
                    } else if ("2" == projectResult.link.type) {
                        status_l.setBackgroundResource(R.drawable.shape_rectangle_dark_blue_radius_open_look)
                    } else if ("3" == projectResult.link.type) {
                        status_l.setBackgroundResource(R.drawable.shape_rectangle_dark_blue_radius_detail_look)
                        status_l.text = status_l.text.toString() + "查询"
                    }
                } else {
                    status_l.setEnabled(false)
                }
            }
        } else {
            status_l.setEnabled(false)
        }
        // Attached in every case, but a disabled view does not deliver clicks, so only enabled
        // buttons reach onProjectResultClick.
        status_l.setOnClickListener {
            onProjectResultClick(projectResult, fragment, item, it)
        }

    }

    /**
     * Validates the phone number, then opens one of two dialogs chosen by the button's current
     * label; any other label does nothing after validation.
     */
    private fun onRegisterResultClick(fragment: BusinessBuildingInformationFragment, item: NewProject, view: View) {
        AnalyticsAgent.onClick(view)
        val phoneNumber = fragment.register_result_edittext.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.getInstance().showText(fragment.mContext, "请输入手机号")
            return
        }
        // Both checks must pass; a number failing either gets the correct-number toast at the end.
        if (com.ralsanex.platform.lib.util.StringUtils.isMobileNumber(phoneNumber) && StringUtils2.isPhoneNumber(phoneNumber)) {
            // The branch is chosen by the visible button text, so changing the label text in the
            // layout or in code changes which dialog opens.
            if ("降价通知" == fragment.register_result_btn.text) {
                fragment.showConsultingDialog("变价通知", "1", phoneNumber, true)
            } else if ("摇号结果订阅" == fragment.register_result_btn.text) { // 摇号
                var normalParams: MutableMap<String, String> = HashMap()
                normalParams["city"] = fragment.city
                normalParams["hid"] = fragment.hid
                normalParams["id"] = item.id
                // Joins the subscribe list with commas and drops the trailing one: [1, 2] becomes
                // "1,2", and an empty or null list gives "".
                val buffer = StringBuffer()
                val subscribeList = item.subscribe_list
                if (subscribeList != null) {
                    for (s in subscribeList) {
                        buffer.append(s.toString())
                        buffer.append(",")
                    }
                }
                if (buffer.isNotEmpty() && buffer.last() == ',') {
                    buffer.deleteCharAt(buffer.lastIndex)
                }
                normalParams["project_type"] = buffer.toString()
                val builder = ConsultingDialog2.Builder(fragment.mContext).setPhone(phoneNumber)
                builder.setTitle(fragment.register_result_btn.text.toString())
                        .setProject(item).setSubtitle("请您填写信息，如有结果及时通知您")
                        .setButtonText("确认").setParams(normalParams).build().show()
            }
            return
        }
        ToastUtils.getInstance().showText(fragment.mContext, fragment.mContext.getString(R.string.please_input_correct_mobile_num))
    }


    /**
     * Binds comments and Q&A; the comment widget also needs houseId, which showBuildingBasic sets
     * from the info block.
     */
    override fun showBuildingSide(side: BuildingInfoSide?) {
        if (side == null) {
            return
        }
        mCommentWidget.updateComments(side.comments_isopen, side.comments_title, side.comments, object : ClickListener<Any?> {
            override fun onClick(event: Int, homeType: Int, extras: Any?) {
                when (event) {
                    R.id.tv_btn_more ->
                        if (LoginManager.getInstance().isLoggedIn) {
                            val intent = Intent(mContext, WriteHouseComActivity::class.java)
                            intent.putExtra("unique_id", houseId)
                            startActivity(intent)
                        } else {
                            if (ClickThrottle.isIntervalElapsed()) {
                                OneKeyLogin.initOneKeyLogin(4, mActivity)
                            }
                        }
                    R.id.tv_more -> {
                        val intent = Intent(context, HouseCommentActivity::class.java)
                        intent.putExtra("city", city)
                        intent.putExtra("hid", hid)
                        intent.putExtra("house_id", houseId)
                        startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
        }, houseId, city, hid)
        mAskAnswer.bindAskList(side.ask_list_isopen, side.ask_list_title, side.city_status, side.ask_total, side.ask_list, object : ClickListener<BuildingInfoSide.AskList?> {
            override fun onClick(event: Int, homeType: Int, askList: BuildingInfoSide.AskList?) {
                when (event) {
                    R.id.tv_btn_more    //提问
                    -> openIssueQuestion()
                    R.id.tv_ask_title, R.id.tv_answer_content, R.id.tv_count -> {
                        //回答
                        val intent = Intent(mContext, QuestionDetailActivity::class.java)
                        intent.putExtra("city", city)
                        intent.putExtra("hid", hid)
                        intent.putExtra("questionid", askList?.questionid)
                        startActivity(intent)
                    }
                    R.id.tv_more ->  // 问答更多
                    {
                        val intent = Intent(context, HouseQueListActivity::class.java)
                        intent.putExtra("city", city)
                        intent.putExtra("hid", hid)
                        startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
        })
        // The Q&A tabs need both city_status "1" and a switch that is not "0".
        if ("1" == side.city_status && "0" != side.ask_list_isopen) {
            tab_rb_ask.visibility = View.VISIBLE
            tab_rb_top_ask.visibility = View.VISIBLE
        }
    }

    /**
     * Entry point for the basic block, first called from readArguments with the argument payload.
     * It starts the project, middle and side requests before its own null check, so those loads
     * run even when basic is null.
     */
    override fun showBuildingBasic(basic: BuildingInfoBasic?) {
        if (activity == null) {
            return
        }
        val mActivity = getActivity()
        if (mActivity != null && mActivity.isFinishing()) {
            return
        }
        // These replies arrive in showSunlight, showBuildingMiddle and showBuildingSide
        // respectively.
        mvpPresenter.loadProjectInfo(hid, city)// 查询楼盘信息项目
        mvpPresenter.loadBuildingInfoMiddle(mapOf("city" to city, "hid" to hid))
        mvpPresenter.loadBuildingInfoSide(mapOf("city" to city, "hid" to hid))
        if (basic == null) {
            return
        }

        // The cover popup is shown only when the payload carries a business cover.
        if (basic.business_cover != null) {
            showBusinessCover(basic)
        }

        val info = basic.info
        if (info != null) {
            buildingName = info.name ?: ""
            cityCn = info.city_cn ?: ""
            saleState = info.salestate ?: ""
            houseId = info.id ?: ""
            // Each visit stores a footprint with the current time; an existing record with the
            // same key is updated by saveFootPrint.
            val footPrint = FootPrintBean()
            footPrint.cover = info.cover ?: ""
            footPrint.special = info.special
            footPrint.hid = hid
            footPrint.city = info.city
            footPrint.houseName = info.name
            // Plain concatenation, so a null part shows up as the text "null".
            footPrint.district_name = info.city_cn + info.district_name
            footPrint.building_area = info.building_area
            // Keeps only the first house type, for example "A,B" gives "A"; a string without a
            // comma is kept whole.
            footPrint.hometype_name = info.hometype_name?.substringBefore(",")
            footPrint.timestamp = Calendar.getInstance().timeInMillis
            saveFootPrint(footPrint)
            tv_name.text = info.name
            tv_sale_status.text = info.saletext
            tv_sale_status.visibility = if (!TextUtils.isEmpty(info.saletext)) View.VISIBLE else View.GONE
            tv_house_tag.text = info.hometype_name?.substringBefore(",")
            tv_house_tag.visibility = if (!TextUtils.isEmpty(info.hometype_name)) View.VISIBLE else View.GONE
            tv_desc.text = info.special
            // INVISIBLE rather than GONE, so the description's space stays reserved when it is
            // empty.
            tv_desc.visibility = if (!TextUtils.isEmpty(info.special)) View.VISIBLE else View.INVISIBLE
            if (TextUtils.isEmpty(info.brand_hall_logo)) {
                iv_logo.visibility = View.GONE
            } else {
                iv_logo.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImageWithTransform(activity, iv_logo, info.brand_hall_logo, R.drawable.ic_brand_logo_default)
            }
            ll_price.visibility = if (info.price != null) View.VISIBLE else View.GONE
            val price = info.price
            if (price != null) {
                // Without a numeric price, the display text is shown whole at 20 dp in red.
                if (TextUtils.isEmpty(price.price)) {
                    tv_price.text = price.price_display
                    tv_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    tv_price.setTextColor(Color.parseColor("#EF341B"))
                } else {
                    // Example: price_type "avg", price "12000" and unit "/m2" give "avg12000/m2",
                    // whose digits are styled below.
                    val priceText = "${price.price_type}${price.price}${price.unit}"
                    val spannable = SpannableString(priceText)
                    val matcher = StringUtils2.numberMatcher(priceText)
                    // Each number match is enlarged, colored and made bold at the position where
                    // the matcher found it.
                    if (StringUtils2.containsDigit(priceText)) {
                        // 价格中的数字部分放大加粗并标红
                        while (matcher.find()) {
                            val group = matcher.group()
                            if (!TextUtils.isEmpty(group)) {
                                val start = matcher.start()
                                // end is start plus the match length; a match "12000" starting at
                                // 3 spans 3 to 8.
                                val end = group.length + start
                                val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                                // Size and color use EXCLUSIVE_INCLUSIVE, so text typed right
                                // after the number would take the same style; bold uses
                                // EXCLUSIVE_EXCLUSIVE.
                                spannable.setSpan(AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#EF341B")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    } else {
                        tv_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                        tv_price.setTextColor(Color.parseColor("#EF341B"))
                    }
                    tv_price.text = spannable
                }
                // District price wins when both flags are "1"; the reference price is shown only
                // when the district flag is not "1".
                if ("1" == price.is_show_district_price) {
                    tv_district_price.visibility = View.VISIBLE
                    tv_district_price.text = "区域价格 " + price.district_price
                } else if ("1" == price.is_show_reference_price) {
                    tv_reference_price.visibility = View.VISIBLE
                    tv_reference_price.text = "参考价格 " + price.reference_price
                }
                // The divider follows the reference flag alone, so it shows even when the district
                // price was the one shown.
                m_price_divide.visibility = if ("1" == price.is_show_reference_price) View.VISIBLE else View.GONE
                if (TextUtils.isEmpty(price.price_expire_date_desc)) {
                    iv_more_info.visibility = View.GONE
                } else {
                    iv_more_info.visibility = View.VISIBLE
                    iv_more_info.setOnClickListener {
                        onPriceInfoClick(this, price, it)
                    }
                }
            }
            // The basic tabs hide only when the section is off and has no title; either a title or
            // a non-"0" switch keeps them.
            if ("0" == basic.info_isopen && TextUtils.isEmpty(basic.info_title)) {
                tab_rb_basic.visibility = View.GONE
                tab_rb_top_basic.visibility = View.GONE
            }
            mBuildingInfo.bindBuildingInfo(basic.info_isopen, basic.info_title, info, object : ClickListener<Any?> {
                override fun onClick(event: Int, homeType: Int, extras: Any?) {
                    when (event) {
                        R.id.tv_more_info -> HouseInfoDetailActivity.start(mActivity!!, city, hid)
                        // The button is made unclickable until showSubscribe or showError2 turns
                        // it back on, which blocks duplicate requests.
                        R.id.tv_on_the_exchange -> {
                            tv_on_the_exchange.setClickable(false)
                            mvpPresenter.loadSubscribeStatus("2", city, hid, LoginManager.getInstance().uid ?: "", "2", "")
                        }
                        R.id.tv_price_change -> {
                            mvpPresenter.loadSubscribeStatus("2", city, hid, LoginManager.getInstance().uid ?: "", "3", "")
                            tv_price_change.setClickable(false)
                        }
                    }
                }
            })
            mAroundWidget.bindTitle(basic.map_isopen, basic.map_title)
            // The around tabs need both coordinates and a switch that is not "0".
            if (!TextUtils.isEmpty(info.coordx) && !TextUtils.isEmpty(info.coordy) && "0" != basic.map_isopen) {
                tab_rb_around.visibility = View.VISIBLE
                tab_rb_top_around.visibility = View.VISIBLE
            }
            if (TextUtils.isEmpty(info.tel400)) {
                ll_phone_layer.visibility = View.GONE
            } else {
                ll_phone_layer.visibility = View.VISIBLE
            }
            val tel400: CharSequence? = info.tel400
            if (tel400 != null) {
                if (tel400.length != 0) {
                    // A comma separates the main number from an extension: "A,B" shows as "A 转 B";
                    // a value without a comma is shown as is.
                    val list = tel400.split(",")
                    if (list.size > 1) {
                        tv_tel.text = String.format("%s 转 %s", list[0], list[1])
                    } else {
                        tv_tel.text = info.tel400
                    }
                    iv_call.setOnClickListener {
                        onCallClick(this, info, it)
                    }
                }
            }
        }
        val topCoupon = basic.house_coupon?.top_coupon
        // A non-numeric or missing total counts as 0: "5" gives 5, while "abc" and null give 0.
        val total: Int = if (topCoupon != null) {
            try {
                topCoupon.total?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
        // Copies the coupon list into a new ArrayList, or passes an empty one when there is no
        // list.
        mTopDiscountWidget.bindDiscounts(topCoupon?.module ?: "", total,
                if (topCoupon?.list == null) ArrayList() else ArrayList(topCoupon?.list))
        if (topCoupon != null) {
            // The click listener is attached only when a top coupon exists.
            mTopDiscountWidget.setTopDiscountWidgetClickListener(LayerCouponClickListener(basic, this))
        }
        mBusinessTopWidget.bind(basic.top_media, city, hid, buildingName ?: "", basic)
        mBusinessCheTicket.updateCoupons(basic.house_coupon?.sort_coupon?.che_ticket)
        mBusinessHotHouseWidget.bindHotHouses(basic.house_coupon?.sort_coupon?.sort_xuanfang_isopen,
                basic.house_coupon?.sort_coupon?.sort_xuanfang_title,
                basic.house_coupon?.sort_coupon?.sort_xuanfang)
        mBusinessCarSeat.updateSortCoupons(basic.house_coupon?.sort_coupon?.car_seat_isopen,
                basic.house_coupon?.sort_coupon?.car_seat_title,
                basic.house_coupon?.sort_coupon?.car_seat)
        mBusinessShakeHouse.updateShakeResult(basic.house_coupon?.sort_coupon?.shake_house_isopen,
                basic.house_coupon?.sort_coupon?.shake_house_title,
                basic.house_coupon?.sort_coupon?.shake_house)
        mBusinessLotterNumber.updateIntention(basic.house_coupon?.sort_coupon?.lot_number_open,
                basic.house_coupon?.sort_coupon?.lot_number_title,
                basic.house_coupon?.sort_coupon?.lot_number)
        mBusinessTwitter.updatePushCustomer(basic.house_coupon?.sort_coupon?.twitter_isopen,
                basic.house_coupon?.sort_coupon?.twitter_title,
                basic.house_coupon?.sort_coupon?.twitter)
        mBusinessCouponYZ.updateLockedSource(basic.house_coupon?.sort_coupon?.coupon_yz_isopen,
                basic.house_coupon?.sort_coupon?.coupon_yz_title,
                basic.house_coupon?.sort_coupon?.coupon_yz)
        mBusinessXuanFang.updateHotHouses(basic.house_coupon?.sort_coupon?.xuanfang_isopen,
                basic.house_coupon?.sort_coupon?.xuanfang_title,
                basic.house_coupon?.sort_coupon?.xuanfang)
    }


    /**
     * Stores the cover for later share and address callbacks, creates the popup on first use and
     * shows it at the bottom of the host window.
     */
    private fun showBusinessCover(info: BuildingInfoBasic) {
        businessCover = info.business_cover
        if (coverPopup == null) {
            coverPopup = BuildingCoverPopup(requireActivity())
        }
        coverPopup?.bindData(info)
        coverPopup?.setActionListener(object : BuildingCoverPopup.CoverActionListener {
            override fun onShareRequested(context: Context, type: String) {
                val entry = shareEntry
                if (entry != null) {
                    // Type "1" shares the entry unchanged, type "2" first replaces its picture,
                    // title and content with the cover's share layer, and any other type shares
                    // unchanged.
                    if ("1" == type) {
                        shareBuilding(context, entry)
                    } else if ("2" == type) {
                        // entry is the same object as shareEntry, so these replacements also apply
                        // to later shares from the share icon.
                        val share = businessCover?.share_layer
                        if (share != null) {
                            entry.pic = share.share_pic
                            entry.title = share.share_title
                            entry.content = share.share_content
                            shareBuilding(context, entry)
                        }
                    } else {
                        shareBuilding(context, entry)
                    }
                }
            }

            override fun onAddressRequested() {
                // Nothing happens without an address block; coordy is passed as latitude and
                // coordx as longitude, and unparseable values stop openMapNearSearch.
                businessCover?.house_adress?.let {
                    address = it.address ?: ""
                    openMapNearSearch(
                            it.coordy?.toDoubleOrNull(),
                            it.coordx?.toDoubleOrNull(),
                            it.address)
                }
            }
        })
        // -1 is passed as both offsets from the bottom gravity.
        coverPopup?.showAtLocation(activity?.window?.decorView, Gravity.BOTTOM, -1, -1)
    }

    /**
     * With no picture, it shares at once using a bundled logo bitmap as a mini-program card; with
     * a picture, the bitmap is preloaded first and ShareImageCallback finishes the share. The
     * click is tracked either way.
     */
    private fun shareBuilding(context: Context, bean: DetailShareBean.EntryBean) {
        val helper = ShareHelper(context)
        val qqImages = ArrayList<String?>()
        qqImages.add(bean.pic)
        // qqImages already holds bean.pic at this point, even when it is empty.
        if (TextUtils.isEmpty(bean.pic)) {
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_default_share_logo)
            helper.showShareMenu(Share.Builder()
                    .setTitle(bean.title)
                    .setBitmap(bitmap)
                    .setWType(Share.WXType.MINI)
                    .setQQShareImages(qqImages)
                    .setUrl(bean.url)
                    .setWebpageUrl(bean.url)
                    .setTransferPictureUrl(ShareUtils2.getPosterUrl(city, hid))
                    .setPath("/pages/detail/detail?hid=$hid&city_en=$city&isapp=true")
                    .setUserName("MINI_PROGRAM_USER_NAME")
                    .build())
        } else {
            ImageLoader.getInstance().preloadBitmap(this.context, bean.pic, ShareImageCallback(bean, qqImages, this, helper))
        }
        EventTracker.trackEvent(ShareClickEvent(BuildingInformationActivity::class.java))
    }

    /**
     * Result of a subscribe-status request. It re-enables the buttons disabled before the request,
     * then opens either the unfollow dialog (type_val "0") or the subscribe dialog.
     */
    override fun showSubscribe(data: SubscribeData?, city: String, hid: String, type: String, type_val: String) {
        if (getActivity() == null) {
            return
        }
        val mActivity: Activity? = getActivity()
        if (mActivity != null && mActivity.isFinishing()) {
            return
        }
        if (data == null) {
            return
        }
        // Type "2" and "3" re-enable only their own button; any other type re-enables both.
        if ("2" == type) { // 开盘通知
            tv_on_the_exchange.setClickable(true)
        } else if ("3" == type) { // 变价通知
            tv_price_change.setClickable(true)
        } else { // 其它
            tv_on_the_exchange.setClickable(true)
            tv_price_change.setClickable(true)
        }
        // Nothing to show when both lists are null, or when both exist and are empty.
        if (data.news == null && data.house == null) {
            return
        }
        if (data.news != null && data.news.isEmpty() && data.house != null && data.house.isEmpty()) {
            return //如果都为空，就直接返回
        }
        //取消订阅
        if ("0" == type_val) {
            // Splits each list by is_check: "1" entries go to the unsubscribe ids and "0" entries
            // to the follow ids; any other value is skipped.
            var unsubscribeId = StringBuffer()
            var remainingFollow = StringBuffer()
            if (data.house != null) {
                for (onSale in data.house) {
                    //已订阅的处理
                    if ("1" == onSale.is_check) {
                        unsubscribeId.append(onSale.id).append(",")
                    } else if ("0" == onSale.is_check) {
                        remainingFollow.append(onSale.id).append(",")
                    }
                }
            }
            // Drops the trailing comma, for example "3,5," becomes "3,5".
            if (unsubscribeId.length > 0) unsubscribeId.deleteCharAt(unsubscribeId.length - 1)
            if (remainingFollow.length > 0) remainingFollow.deleteCharAt(remainingFollow.length - 1)
            var unsubscribeJiang = StringBuffer()
            var jiangFollow = StringBuffer()
            if (data.news != null) {
                for (jiang in data.news) {
                    //已订阅的处理
                    if ("1" == jiang.is_check) {
                        unsubscribeJiang.append(jiang.id).append(",")
                    } else if ("0" == jiang.is_check) {
                        jiangFollow.append(jiang.id).append(",")
                    }
                }
            }
            if (unsubscribeJiang.length > 0) unsubscribeJiang.deleteCharAt(unsubscribeJiang.length - 1)
            if (jiangFollow.length > 0) jiangFollow.deleteCharAt(jiangFollow.length - 1)
            var sunscribeStr: String? = ""
            var followStr: String? = ""
            // Joins house and news ids: house "1,2" with news "7" gives "1,2,7"; when one side is
            // empty, the other is used alone.
            if (unsubscribeId.isNotEmpty() && unsubscribeJiang.isNotEmpty()) {
                sunscribeStr = "$unsubscribeId,$unsubscribeJiang"
            } else if (unsubscribeId.isNotEmpty()) {
                sunscribeStr = unsubscribeId.toString()
            } else if (unsubscribeJiang.isNotEmpty()) {
                sunscribeStr = unsubscribeJiang.toString()
            }
            if (remainingFollow.isNotEmpty() && jiangFollow.isNotEmpty()) {
                followStr = "$remainingFollow,$jiangFollow"
            } else if (remainingFollow.isNotEmpty()) {
                followStr = remainingFollow.toString()
            } else if (jiangFollow.isNotEmpty()) {
                followStr = jiangFollow.toString()
            }

            // The unfollow dialog receives only the unsubscribe ids.
            var endCer = SubscribeUnfollowDialog(SubscribeClickListener(city, hid, sunscribeStr, type, this))
            endCer.show(activity?.supportFragmentManager!!, "")
        } else {
            //订阅
            val typeName = when (type) {
                "1" -> "all"
                "2" -> "开盘通知"
                "3" -> "变价通知"
                else -> ""
            }
            // Event 4 (cancel) and the save button both simply dismiss the dialog.
            mDialog = SubscribeAttentionDialogFragment("", data, HouseSourceType.BUILDING_DETAIL, city, hid, type, typeName, object : ClickListener<Any?> {
                override fun onClick(event: Int, homeType: Int, extras: Any?) {
                    when (event) {
                        4 ->  // 取消
                            mDialog.dismiss()
                        R.id.tv_save ->  // 保存
                            mDialog.dismiss()
                    }
                }
            })
            // isAdded keeps the same dialog instance from being shown twice.
            if (getActivity() != null && getActivity()!!.supportFragmentManager != null && !mDialog.isAdded) {
                mDialog.show(activity?.supportFragmentManager!!, "")
            }
        }
    }

    /**
     * The share icon is wired only after the share info arrives, so tapping it earlier does
     * nothing.
     */
    override fun showShareInfo(d: DetailShareBean.EntryBean) {
        shareEntry = d
        if (d != null) {
            rightIv.setOnClickListener {
                onShareIconClick(this, d, it)
            }
        }
    }

    override fun showHotHouses(data: HotHouseBean) {
    }

    /**
     * Both tab rows call setSubscribeTab to scroll, then select the clicked tab within their own
     * row.
     */
    private fun onTopTabClick(fragment: BusinessBuildingInformationFragment, v: View) {
        AnalyticsAgent.onClick(v)
        fragment.setSubscribeTab(v.id)
        fragment.selectTab(fragment.ll_top_tabs, v.id)
    }

    private fun onTabClick(fragment: BusinessBuildingInformationFragment, v: View) {
        AnalyticsAgent.onClick(v)
        fragment.setSubscribeTab(v.id)
        fragment.selectTab(fragment.ll_tabs, v.id)
    }

    /**
     * Each tab id from either row scrolls to its section and collapses the app bar; the select tab
     * is the one that expands it again.
     */
    fun setSubscribeTab(id: Int) {
        when (id) {
            R.id.tab_rb_around, R.id.tab_rb_top_around -> {
                scrollToView(mAroundWidget)
                appBarLayout.setExpanded(false)
            }
            R.id.tab_rb_ask, R.id.tab_rb_top_ask -> {
                scrollToView(mAskAnswer)
                appBarLayout.setExpanded(false)
            }
            R.id.tab_rb_basic, R.id.tab_rb_top_basic -> {
                scrollToView(mBuildingInfo)
                appBarLayout.setExpanded(false)
            }
            R.id.tab_rb_dynamic, R.id.tab_rb_top_dynamic -> {
                scrollToView(mDynamicWidget)
                appBarLayout.setExpanded(false)
            }
            R.id.tab_rb_house_type, R.id.tab_rb_top_house_type -> {
                scrollToView(mHouseTypeWidget)
                appBarLayout.setExpanded(false)
            }
            R.id.tab_rb_select, R.id.tab_rb_top_select -> {
                scrollToView(ll_select)
                appBarLayout.setExpanded(true)
            }
        }
    }

    /**
     * Deselects every child of the row, then selects the view with the given id; an id not found
     * in the row leaves nothing selected.
     */
    private fun selectTab(tabs: ViewGroup, id: Int) {
        val childCount = tabs.getChildCount()
        if (childCount >= 0) {
            var nextIndex: Int
            var index = 0
            do {
                nextIndex = index + 1
                tabs.getChildAt(index)?.setSelected(false)
                // The loop runs from 0 through childCount; getChildAt returns null for index
                // childCount, so the safe call skips it.
                if (index == childCount) {
                    break
                }
                index = nextIndex
            } while (true)
        }
        val findViewById = tabs.findViewById<TextView>(id)
        findViewById?.isSelected = true
    }


    /**
     * Hides the message layer, shows the title bar again and opens a one-to-one chat with the
     * pushed consultant.
     */
    private fun onPopMessageClick(fragment: BusinessBuildingInformationFragment, view: View) {
        AnalyticsAgent.onClick(view)
        val potential = fragment.potential ?: return
        fragment.popMessageLayer.visibility = View.INVISIBLE
        fragment.common_title_rl.visibility = View.VISIBLE
        var intent = Intent()
        intent.putExtra("ext_hid", potential.hid)
        intent.putExtra("city", fragment.city)
        intent.putExtra("to_uid", potential.toId)
        intent.putExtra("chat_type", 3)
        var consultantName = potential.displayNickName
        intent.putExtra("to_avatar", potential.displayHeadImg)
        intent.putExtra("to_nick", consultantName)
        var groupId = potential.groupId
        // When the group id is a zero number, the group suffix is always appended; otherwise it is
        // appended only when the id has no "@".
        if (!StringUtils2.isZeroNumber(groupId)) {
            if (groupId == null || !groupId.contains("@")) {
                groupId += "@group/newhouse"
            }
        } else {
            groupId += "@group/newhouse"
        }
        intent.putExtra("msg_group", groupId)
        intent.putExtra("ext_phone", "")
        intent.putExtra("cityName", LocationConfig.cityName)
        intent.putExtra("bottom_tab", true)
        ChatActivity.launch(fragment.mContext, intent)
        // Logs the open with the building detail page added as the source in the event's extra
        // data.
        EventTracker.trackEvent(object : BaseEvent() {
            override fun getEventName(): String {
                return "ActivemessageClick"
            }

            override fun getExpandJson(): String {
                val para = expandMap
                para["newsource"] = "楼盘详情页"
                return ResourceUtils.toJsonStr(getExpandMap())
            }
        })
    }

    /**
     * 置业顾问消息浮层的触摸监听：上滑或快速滑动时收起浮层
     */
    private fun onPopMessageTouch(fragment: BusinessBuildingInformationFragment, v: View, event: MotionEvent): Boolean {
        var currX: Float
        var currY: Float
        var dx: Float
        var dy: Float
        // Gestures on the consultant layer hide it in two ways: a small upward move before the
        // slop is crossed, or a fling after a drag has started.
        when (event.action) {
            // A new tracker is obtained for each gesture and recycled on UP or CANCEL, so only one
            // exists at a time.
            MotionEvent.ACTION_DOWN -> {
                fragment.velocityTracker = VelocityTracker.obtain()
                fragment.velocityTracker?.addMovement(event)
                fragment.touchStartX = fragment.getEventX(event)
                fragment.touchStartY = fragment.getEventY(event)
                fragment.isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                currX = fragment.getEventX(event)
                currY = fragment.getEventY(event)
                dx = currX - fragment.touchStartX
                dy = currY - fragment.touchStartY
                if (!fragment.isDragging) {
                    // Example with slop 24: dx 10 and dy -20 give a distance of about 22.4, which
                    // is not yet a drag.
                    fragment.isDragging = sqrt((dx * dx + dy * dy).toDouble()) >= fragment.touchSlop
                }
                // While dragging, the start point follows the finger, so dx and dy become per-move
                // deltas rather than totals.
                if (fragment.isDragging) {
                    fragment.touchStartX = currX
                    fragment.touchStartY = currY
                    fragment.velocityTracker?.addMovement(event)
                } else {
                    // Continuing the example, dy -20 is upward and more than 2 px, so the layer
                    // hides and the event is consumed before any drag starts.
                    if (dy < 0 && abs(dy) > 2.0f) {
                        fragment.popMessageLayer.visibility = View.INVISIBLE
                        fragment.common_title_rl.visibility = View.VISIBLE
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (fragment.isDragging && fragment.velocityTracker != null) {
                    fragment.touchStartX = fragment.getEventX(event)
                    fragment.touchStartY = fragment.getEventY(event)
                    fragment.velocityTracker!!.addMovement(event)
                    // Velocity is in pixels per 500 ms, half of a per-second value: a 300 px/s
                    // fling reads as 150.
                    fragment.velocityTracker!!.computeCurrentVelocity(500)
                    val absXVelocity = abs(fragment.velocityTracker!!.xVelocity)
                    val absYVelocity = abs(fragment.velocityTracker!!.yVelocity)
                    val maxVelocity = max(absXVelocity, absYVelocity)
                    // The faster axis decides, so a sideways fling hides the layer as readily as a
                    // vertical one.
                    if (maxVelocity >= fragment.minFlingVelocity) {
                        fragment.popMessageLayer.visibility = View.INVISIBLE
                        fragment.common_title_rl.visibility = View.VISIBLE
                    }
                }
                // Recycled on every UP, dragging or not, because the tracker is not reused across
                // gestures.
                if (fragment.velocityTracker != null) {
                    fragment.velocityTracker!!.recycle()
                    fragment.velocityTracker = null
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (fragment.velocityTracker != null) {
                    fragment.velocityTracker!!.recycle()
                    fragment.velocityTracker = null
                }
            }
        }
        // Returning false for a tap leaves the view's own handling in place, so the click listener
        // still fires.
        return fragment.isDragging
    }

    /**
     * Selects the tab of the first section that is partly visible, checked in the fixed order
     * select, basic, house type, around, dynamic, Q&A; if none is visible, both rows keep their
     * selection.
     */
    private fun onNestedScroll(fragment: BusinessBuildingInformationFragment, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        var rect = Rect()
        fragment.mNestedScrollView.getHitRect(rect)

        // getLocalVisibleRect writes into rect, so each check overwrites it.
        var b_select = fragment.ll_select.getLocalVisibleRect(rect)
        if (b_select) {
            fragment.selectTab(fragment.ll_tabs, R.id.tab_rb_select)
            fragment.selectTab(fragment.ll_top_tabs, R.id.tab_rb_top_select)
        } else {
            var b_basic = fragment.mBuildingInfo.getLocalVisibleRect(rect)
            if (b_basic) {
                fragment.selectTab(fragment.ll_tabs, R.id.tab_rb_basic)
                fragment.selectTab(fragment.ll_top_tabs, R.id.tab_rb_top_basic)
            } else {
                var b_house_type = fragment.mHouseTypeWidget.getLocalVisibleRect(rect)
                if (b_house_type) {
                    fragment.selectTab(fragment.ll_tabs, R.id.tab_rb_house_type)
                    fragment.selectTab(fragment.ll_top_tabs, R.id.tab_rb_top_house_type)
                } else {
                    var b_around = fragment.mAroundWidget.getLocalVisibleRect(rect)
                    if (b_around) {
                        fragment.selectTab(fragment.ll_tabs, R.id.tab_rb_around)
                        fragment.selectTab(fragment.ll_top_tabs, R.id.tab_rb_top_around)
                    } else {
                        var b_dynamic = fragment.mDynamicWidget.getLocalVisibleRect(rect)
                        if (b_dynamic) {
                            fragment.selectTab(fragment.ll_tabs, R.id.tab_rb_dynamic)
                            fragment.selectTab(fragment.ll_top_tabs, R.id.tab_rb_top_dynamic)
                        } else {
                            var b_ask = fragment.mAskAnswer.getLocalVisibleRect(rect)
                            if (b_ask) {
                                fragment.selectTab(fragment.ll_tabs, R.id.tab_rb_ask)
                                fragment.selectTab(fragment.ll_top_tabs, R.id.tab_rb_top_ask)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Fades the top icons as the app bar collapses; once fully collapsed it shows the title and
     * top tabs, swaps in the dark icon set and restores full alpha.
     */
    private fun onAppBarOffset(fragment: BusinessBuildingInformationFragment, appBarLayout: AppBarLayout, verticalOffset: Int) {
        //滑动中

        var offset = abs(verticalOffset).toFloat()
        // p is the fraction of the collapse. Example: totalScrollRange 300 and verticalOffset = -150 give p
        // 0.5, so the top icons get alpha 0.5.
        var p: Float = offset / fragment.appBarLayout.totalScrollRange
        var rotationChange: Float = 1.0f - p

        fragment.rl_back.alpha = rotationChange
        fragment.rl_message.alpha = rotationChange
        fragment.rl_share.alpha = rotationChange
        // The verticalOffset != 0 test keeps a bar with a scroll range of 0 from counting as
        // collapsed at offset 0.
        if (abs(verticalOffset) >= fragment.appBarLayout.totalScrollRange && verticalOffset != 0) {
            //折叠完毕
            fragment.tv_top_title.setText(fragment.buildingName ?: "楼盘详情")
            fragment.ll_top_tabs.visibility = View.VISIBLE
            fragment.backButton.setImageResource(R.drawable.ic_arrow_back_dark)
            fragment.message.setImageResource(R.drawable.ic_message_shape_lable2)
            fragment.rightIv.setImageResource(R.drawable.ic_popwindow_share)
            // Overrides the faded alpha set above, so the collapsed icons are fully opaque.
            fragment.rl_back.alpha = 1.0f
            fragment.rl_message.alpha = 1.0f
            fragment.rl_share.alpha = 1.0f

        } else {
            fragment.ll_top_tabs.visibility = View.INVISIBLE
            fragment.tv_top_title.setText("")
            fragment.backButton.setImageResource(R.drawable.ic_business_app_back)
            fragment.message.setImageResource(R.drawable.ic_business_app_message)
            fragment.rightIv.setImageResource(R.drawable.ic_business_app_top_right_share)
        }
    }

    /**
     * Finishes the host only when it is present and not already finishing; the return event is
     * tracked after finish unless the fragment had no host or the host was already finishing.
     */
    private fun onBackClick(fragment: BusinessBuildingInformationFragment, v: View) {
        AnalyticsAgent.onClick(v)
        if (fragment.getActivity() == null) {
            return
        }
        val hostActivity: Activity? = fragment.getActivity()
        if (hostActivity != null) {
            if (hostActivity.isFinishing()) {
                return
            }
            // Finishing the host activity closes this whole screen, not only the fragment.
            hostActivity.finish()
        }
        EventTracker.trackEvent(object : BaseEvent(BuildingInformationActivity::class.java) {
            override fun getEventName(): String {
                return "returnClick"
            }

            override fun getExpandJson(): String {
                val para = expandMap
                para["newsource"] = "楼盘详情页"
                return ResourceUtils.toJsonStr(getExpandMap())
            }
        })
    }

    /**
     * 读取页面参数
     */
    private fun readArguments() {
        // Missing arguments leave city and hid empty and skip the first basic binding and the
        // loads it starts.
        val bundle = arguments
        if (bundle != null) {
            hid = bundle.getString("hid", "")
            city = bundle.getString("city", "")
            // A null payload still triggers the project, middle and side requests inside
            // showBuildingBasic.
            showBuildingBasic(bundle.getParcelable("tag_top_info"))
        }
    }

    /**
     * Matches ".pdf" or ".PDF" anywhere in the URL, which also covers the endsWith checks; mixed
     * case such as ".Pdf" does not match.
     */
    private fun isPdfUrl(url: String): Boolean {
        return url.endsWith(".pdf") || url.endsWith(".PDF") || url.contains(".pdf") || url.contains(".PDF")
    }

    // 弹窗上的问题列表
    class PopLayoutManager(activity: FragmentActivity?) : LinearLayoutManager(activity) {
        /**
         * The popup is sized for all six rows, so vertical scrolling is turned off.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Shows a fixed list of six preset questions; a tap reports the question text through the
     * listener, which sends it into the chat.
     */
    class QuestionAdapter(event: ClickListener<String?>) : RecyclerView.Adapter<QuestionAdapter.QuestionHolder>() {
        var event: ClickListener<String?> = event
        /**
         * The count here must stay at six to match the popup height computed in initPopWindow.
         */
        private val questions: MutableList<String> = mutableListOf(
                "有预售证吗？绿化怎样？",
                "这里附近有商场逛吗？",
                "什么时候交房？装修了吗？",
                "具体位置在哪？",
                "非本地户籍什么资格可以买？",
                "这里附近有幼儿园吗？"
        )

        class QuestionHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            val title: TextView = mView.findViewById<TextView>(R.id.tv_router)
        }

        override fun getItemCount(): Int {
            return questions.size
        }


        override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
            holder.title.setText(questions[position])
            holder.itemView.setOnClickListener { v: View ->
                AnalyticsAgent.onClick(v)
                // The event value is the item view's id, which the popup listener ignores; the
                // question text is the payload that matters.
                event.onClick(holder.itemView.id, 0, questions[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.business_router_popupwindow_consulting_item, parent, false)
            return QuestionHolder(view)
        }
    }

    /**
     * Runs on every dismiss, including the one started by onFloatingBtnClick, so the label and
     * icon set here are the ones left on screen after closing.
     */
    private fun onPopupDismiss(fragment: BusinessBuildingInformationFragment) {
        fragment.tv_floatingbtn.setText("提问")
        var mDrawable4Right = fragment.getActivity()?.let { ContextCompat.getDrawable(it, R.drawable.icon_view_close) }
        fragment.tv_floatingbtn.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable4Right, null)
    }

    /**
     * Toggles the question popup and swaps the button's label and trailing icon to match.
     */
    private fun onFloatingBtnClick(fragment: BusinessBuildingInformationFragment, view: View) {
        AnalyticsAgent.onClick(view)
        fragment.mPop.isShowing()
        if (fragment.mPop.isShowing()) {
            fragment.tv_floatingbtn.setText("提问")
            var mDrawable4Right = fragment.getActivity()?.let { ContextCompat.getDrawable(it, R.drawable.ic_floating_close) }
            fragment.tv_floatingbtn.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable4Right, null)
            // dismiss fires onPopupDismiss, which replaces the icon just set with the close icon.
            fragment.mPop.dismiss()
        } else {
            fragment.tv_floatingbtn.setText("收起")
            var mDrawable4Right = fragment.getActivity()?.let { ContextCompat.getDrawable(it, R.drawable.icon_view_open) }
            fragment.tv_floatingbtn.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable4Right, null)
            //显示popupWindow菜单
            fragment.mPop.setFocusable(true)
            fragment.mPop.setTouchable(true)
            fragment.mPop.showAsDropDown(fragment.floatingBtn)
        }
    }

    /**
     * Shows the loading layer again and repeats the full building request with the current city
     * and hid.
     */
    private fun onLoadRetryClick(fragment: BusinessBuildingInformationFragment, v: View) {
        AnalyticsAgent.onClick(v)
        fragment.mLoadingLayer.showLoading()
        fragment.mvpPresenter.loadBuildingInfo(mapOf("city" to fragment.city, "hid" to fragment.hid))
    }

    /**
     * A touch on the popup's root view closes it and is consumed.
     */
    private fun onPopWindowTouch(fragment: BusinessBuildingInformationFragment, v: View?, event: MotionEvent?): Boolean {
        if (fragment.mPop.isShowing()) {
            fragment.mPop.dismiss()
        }
        return true
    }

    /**
     * Scrolls to the lottery history only when that widget is visible; otherwise the tap does
     * nothing.
     */
    private fun onSunlightMoreClick(fragment: BusinessBuildingInformationFragment, view: View) {
        AnalyticsAgent.onClick(view)
        if (fragment.lotteryHistoryWidget.visibility == View.VISIBLE) {
            fragment.scrollToView(fragment.lotteryHistoryWidget)
            fragment.appBarLayout.setExpanded(false)
        }
    }

    /**
     * Scrolls so the view's top ends topOffsetPx above the scroll view's top. Example: base 300,
     * offset 10 and view at 900 give scrollBy(0, 610).
     */
    private fun scrollToView(view: View) {
        // Measured once and cached, so later scrolls reuse the first measured position.
        if (scrollBaseY == 0) {
            val base = IntArray(2)
            mNestedScrollView.getLocationOnScreen(base)
            scrollBaseY = base[1]
        }
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        // A negative result, for a view above the current position, scrolls upward.
        val top = loc[1] - (scrollBaseY - topOffsetPx)
        val scrollView: NestedScrollView = this.mNestedScrollView
        scrollView.scrollBy(0, top)
    }

    /**
     * Footer types 1 and 2 open the chat, type 3 places a call with the footer's phone data, and
     * any other type is ignored.
     */
    private fun handleFooterClick(entity: HouseFooterEntity?) {
        if (entity == null) {
            return
        }
        if (1 == entity.type) {
            openChatFromFooter(entity)
        } else if (3 == entity.type) {
            val data = entity.data
            if (data != null) {
                PhoneCaller.startCall(activity, data.tel400, hid, city, data.tel_type, data.tel_zid)
            }
        } else if (2 == entity.type) {
            openChatFromFooter(entity)
        }
    }

    /**
     * Same routing as the question popup's click, without an auto-send message: a consultant with
     * an IM id gets a one-to-one chat, otherwise a group chat is opened.
     */
    private fun openChatFromFooter(entity: HouseFooterEntity?) {
        if (entity == null) {
            return
        }
        val data = entity.data ?: return

        // 打开聊天界面
        var intent = Intent()
        // The footer's group id is used only when none is known; if both are empty, no chat is
        // opened.
        if (TextUtils.isEmpty(groupId) || "0" == groupId) {
            groupId = data.le_im_id
        }
        if (TextUtils.isEmpty(groupId)) {
            return
        }

        var specialCar = data.special_car
        if (specialCar != null) {
            intent.putExtra("ext_taxi", "1" == specialCar.status)
            intent.putExtra("ext_link", specialCar.url)
        }
        val expoActivity = data.huodong
        if (expoActivity != null) {
            intent.putExtra("ext_activity", "1" == expoActivity.status)
        }
        intent.putExtra("ext_hid", hid)
        intent.putExtra("city", city)
        intent.putExtra("ext_page_source", "buildDetail")
        var consultant = data.zhiye
        // The consultant branch returns early, so the group-chat extras below are set only when no
        // consultant IM id exists.
        if (consultant != null && !TextUtils.isEmpty(consultant.imid)) {
            intent.putExtra("to_uid", consultant.imid)
            intent.putExtra("chat_type", 3)
            intent.putExtra("to_avatar", consultant.logo)
            intent.putExtra("to_nick", consultant.username)
            intent.putExtra("msg_group", groupId)
            intent.putExtra("ext_phone", consultant.mobile_tel)
            intent.putExtra("cityName", LocationConfig.cityName)
            intent.putExtra("bottom_tab", true)
            ChatActivity.launch(mContext, intent)
            return
        }

        groupId.contains("@")
        var msgGroup = groupId
        // In the group branch the group id is both the recipient and the message group.
        intent.putExtra("chat_type", 2)
        intent.putExtra("to_nick", buildingName)
        intent.putExtra("msg_group", msgGroup)
        intent.putExtra("to_uid", groupId)
        intent.putExtra("ext_phone", data.tel400)
        intent.putExtra("bottom_tab", true)
        ChatActivity.launch(mContext, intent)
        EventTracker.trackEvent(LocationEventWrapper("浮层", ServiceEventWrapper("置业顾问", ImClickEvent(BuildingInformationActivity::class.java))))
    }

    /**
     * Calls the project's 400 line with its tel type and no consultant id.
     */
    private fun onCallClick(fragment: BusinessBuildingInformationFragment, info: BuildingInfoBasic.Info, view: View) {
        AnalyticsAgent.onClick(view)
        PhoneCaller.startCall(fragment.activity, info.tel400, fragment.hid, fragment.city, info.tel_type, null)
    }

    private fun onMessageIconClick(fragment: BusinessBuildingInformationFragment, view: View) {
        AnalyticsAgent.onClick(view)
        //跳转至消息列表
        fragment.startActivity(Intent(fragment.mContext, MessageActivity::class.java))
    }

    private fun onShareIconClick(fragment: BusinessBuildingInformationFragment, share: DetailShareBean.EntryBean, view: View) {
        AnalyticsAgent.onClick(view)
        val hostActivity = fragment.activity
        if (hostActivity != null) {
            fragment.shareBuilding(hostActivity, share)
        }
    }

    private fun onPriceInfoClick(fragment: BusinessBuildingInformationFragment, price: BuildingInfoBasic.Price, view: View) {
        AnalyticsAgent.onClick(view)
        val hostActivity = fragment.activity
        if (hostActivity != null) {
            BuildingInfoTipDialog(hostActivity).showMessage(price.price_expire_date_desc)
        }
    }

    /**
     * Opens the nearby-search map centred on the given point; the stored address is used both as
     * the address and as the circle location, and star is the displayed name.
     */
    private fun openMapNearSearch(latitude: Double?, longitude: Double?, star: String?) {
        // Either coordinate missing, or failing to parse earlier, cancels the navigation.
        if (longitude == null || latitude == null) {
            return
        }
        var bundle = Bundle()

        bundle.putDouble("latitude", latitude)
        bundle.putDouble("longitude", longitude)
        bundle.putInt("index", 2)
        bundle.putString("address", address)
        bundle.putString("name", star)
        bundle.putString("circlelocation", address)
        bundle.putString("city", city)
        bundle.putInt("searchFlag", 1)
        val intent = Intent(context, MapNearSearchActivity::class.java)
        // NEW_TASK makes the start work even when the context passed in is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object {

    }
}
