/*
 * Shows the detail screen for one building's floor plans. start packs city, hid, seq and id into
 * the intent, and initParams reads them back. init then shows the loading layer and asks the
 * presenter for the plan data, which comes back through showHouseTypeInfo. That method binds the
 * banner and the building info, then requests side data, which arrives in showHouseTypeSide. The
 * bottom footer loads at the same time and stores footerEntry, which the consultant card reads
 * later. curInfo tracks the plan on the current banner page for binding, sharing and the VR tour.
 * EventBus and the two observer lists are joined in init and left in onDestroy.
 */
package com.ralsanex.platform.buildinginfo.housetype

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ralratra.chat.utils.EIMSPData
import com.google.android.material.appbar.AppBarLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.analytics.sdk.AnalyticsManager
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.base.BaseActivity
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.SpecialOfferType
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.TrickSpecialOffer
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.beans.HouseTypeInfo
import com.ralsanex.platform.buildinginfo.beans.HouseTypeSide
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.beans.VrTakeLookBean
import com.ralsanex.platform.buildinginfo.beans.ZhiyeBean
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.buildinginfo.detail.NormalBuildingInformationFragment
import com.ralsanex.platform.buildinginfo.detail.VrTakeLookNavigator
import com.ralsanex.platform.buildinginfo.widget.BottomFloatWidget
import com.ralsanex.platform.buildinginfo.widget.HouseAnalysisWidget
import com.ralsanex.platform.common.bean.PageFrom
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.message.ConversationManager
import com.ralsanex.platform.mine.houbuild.HouseCommentActivity
import com.ralsanex.platform.mine.houbuild.HouseQueListActivity
import com.ralsanex.platform.mine.houbuild.WriteHouseComActivity
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.question.ui.IssueQuestionActivity
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.message.MessageActivity
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.DateUtils
import com.ralsanex.platform.util.ResourceUtils
import com.ralsanex.platform.util.ShareHelper
import com.ralsanex.platform.util.UrlRouter
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.util.event.click.AttentClickEvent
import com.ralsanex.platform.util.event.click.ImClickEvent
import com.ralsanex.platform.util.event.wrap.LocationEventWrapper
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper
import com.ralsanex.platform.util.EventReporter
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.StatusBarHelper
import com.platform.lib.util.StringUtils2
import com.ralsanex.exposure.support.ExposureGlobals
import com.tbruyelle.rxpermissions3.Permission
import com.zhouwei.mzbanner.MZBannerView
import kotlinx.android.synthetic.main.housetype_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Observable
import java.util.Observer

/**
 * Implements the presenter's view callbacks, and Observer so that BottomFloatWidget and
 * SubscribeAttentionDialogFragment can push attention changes into update().
 */
class HouseTypeInformationActivity :
    BaseActivity<HouseTypeInfoReactor.HouseTypeView, HouseTypeInfoReactor.HouseTypePrecent>(),
    HouseTypeInfoReactor.HouseTypeView, Observer {

    companion object {
        /**
         * Each argument becomes a string extra under the key initParams reads. A null argument
         * still creates the key, so initParams finds it and Kotlin's nullable toString turns it
         * into the text "null".
         */
        fun start(context: Context, city: String?, hid: String?, seq: String?, id: String?) {
            val intent = Intent(context, HouseTypeInformationActivity::class.java)
            intent.putExtra("city", city)
            intent.putExtra("hid", hid)
            intent.putExtra("seq", seq)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * The four lateinit fields are assigned only in initParams. id is overwritten later from
     * house_info.id in showHouseTypeInfo.
     */
    private lateinit var hid: String
    private lateinit var city: String
    private lateinit var seq: String
    private lateinit var id: String

    /**
     * Filled from house_info.name and handed to ScanAlbumActivity when a banner page is clicked.
     * It stays empty until the plan data arrives.
     */
    private  var houseName: String = ""
    /**
     * The plan shown by the banner: first the plan at index 0, then whichever page is selected.
     * shareCurrentInfo checks that it is initialized, because no plan may have loaded yet.
     */
    private lateinit var curInfo: HouseTypeInfo.HousetypeInfos
    /**
     * Null until the footer callback stores it. showHouseTypeSide builds a consultant from it only
     * when it is non-null and has zhiye.
     */
    private  var footerEntry: HouseFooterEntity.FooterEntry? = null

    override fun getRootLayoutId() = R.layout.housetype_layout

    override fun initPresenter() = HouseTypePrecentImpl()

    /**
     * The overload with a message shows that message through ErrorDisplay. The overload without
     * one switches the loading layer to its error state.
     */
    override fun showError(error: String?) {
        ErrorDisplay.showError(this, error)
    }

    override fun showError() {
        if (isFinishing) return
        mLoadingLayer.showError()
    }

    /**
     * initParams must run before loadHouseTypeInfo and loadFooter, because both read city and hid,
     * and the first also reads seq.
     */
    override fun init(bundle: Bundle?) {
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setDarkFont(this, true)
        StatusBarHelper.setToolbarPadding(this, mToolBar)
        // The check keeps a second register call away from EventBus, which rejects a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsAgent.trackViewClick(v)
                finish()
                EventReporter.report(object : BaseEvent(BuildingInformationActivity::class.java) {
                    override fun getEventName(): String = "returnClick"

                    override fun getExpandJson(): String {
                        expandMap["newsource"] = "楼盘详情页"
                        return ResourceUtils.toJsonStr(getExpandMap())
                    }
                })
            }
        })
        // fraction is 0 when the bar is fully expanded and 1 when it is fully collapsed. For
        // example, with a scroll range of 400 and an offset of -100, fraction is 0.25 and the
        // three icon holders fade to alpha 0.75.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val fraction: Float = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            rl_back.alpha = 1 - fraction
            rl_message.alpha = 1 - fraction
            rl_share.alpha = 1 - fraction
            // Only a full collapse switches in the title and the _nor icons and resets alpha to 1.
            // The verticalOffset != 0 test keeps a zero scroll range, where 0 >= 0, from counting
            // as collapsed.
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange && verticalOffset != 0) {
                tv_title.text = "户型图"
                backButton.setImageResource(R.drawable.back_nor)
                message.setImageResource(R.drawable.message_nor)
                rightIv.setImageResource(R.drawable.share_nor)

                rl_back.alpha = 1f
                rl_message.alpha = 1f
                rl_share.alpha = 1f
            } else {
                tv_title.text = ""
                backButton.setImageResource(R.drawable.back_all_nor)
                message.setImageResource(R.drawable.message_all_nor)
                rightIv.setImageResource(R.drawable.share_all_nor)
            }
        })

        initParams()

        // The loading layer stays up until showHouseTypeInfo hides it or showError replaces it.
        mLoadingLayer.showLoading()
        mPresenter.loadHouseTypeInfo(city, hid, seq)
        mBottomWidget.pageSource = "户型详情"
        mBottomWidget.pageFrom = PageFrom.HOUSE_DETAIL
        // The footer is loaded by city and hid alone. Its callback receives the id of the clicked
        // view, and the branches below react to it.
        mBottomWidget.loadFooter(this, city, hid, object : ClickListener<HouseFooterEntity> {
            override fun onClick(id: Int, position: Int, data: HouseFooterEntity) {
                // Branches that are not listed fall through to the empty else and do nothing.
                when (id) {
                    // keeps the footer data for the consultant card
                    2131296804 -> footerEntry = data?.data
                    // If the footer data has zhiye, only the IM tracker event fires and the return
                    // skips MessageClickEvent. If the data has no zhiye, the WX event and the
                    // wrapped ImClickEvent fire before MessageClickEvent. If there is no data at
                    // all, only MessageClickEvent is reported.
                    R.id.tv_im -> {
                        if (data?.data != null) {
                            if (data.data?.zhiye != null) {
                                EventTracker.trackEvent(NormalBuildingInformationFragment::class.java,
                                    BaseEvent.LIUZI_IM_CLICK,
                                    hashMapOf(
                                        "page" to "户型详情",
                                        "position" to "bottom"
                                    )
                                )
                                return
                            } else {
                                EventTracker.trackEvent(NormalBuildingInformationFragment::class.java,
                                    BaseEvent.LIUZI_WX_CLICK,
                                    hashMapOf(
                                        "page" to "户型详情",
                                        "position" to "bottom"
                                    )
                                )
                                EventReporter.report(LocationEventWrapper("浮层", ServiceEventWrapper("置业顾问", ImClickEvent(
                                    BuildingInformationActivity::class.java))))
                            }
                        }
                        EventReporter.report(MessageClickEvent(BuildingInformationActivity::class.java))
                    }
                    // The phone button only records a tracker event here.
                    R.id.tv_phone -> EventTracker.trackEvent(NormalBuildingInformationFragment::class.java, BaseEvent.LIUZI_IVRCALL_CLICK, hashMapOf(
                        "page" to "户型详情",
                        "position" to "bottom"
                    ))
                    // toggleAttention changes the attention state through the widget. The new
                    // status comes back to this screen later through update().
                    R.id.tv_attention -> {
                        mBottomWidget.toggleAttention(city, hid, "楼盘详情页")
                        EventReporter.report(AttentClickEvent(this@HouseTypeInformationActivity.javaClass))
                        EventTracker.trackEvent(NormalBuildingInformationFragment::class.java, BaseEvent.LIUZI_ATTENT_CLICK, hashMapOf(
                            "page" to "户型详情",
                            "position" to "bottom"
                        ))
                    }
                    else -> {}
                }
            }
        })

        backButton.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            finish()
        }
        message.setOnClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            startActivity(Intent(mContext, MessageActivity::class.java))
        }
        // A retry repeats the same request init makes, with the same city, hid and seq.
        mLoadingLayer.setErrorClickListener { view ->
            AnalyticsAgent.trackViewClick(view)
            mLoadingLayer.showLoading()
            mPresenter.loadHouseTypeInfo(city, hid, seq)
        }

        // Both registrations are undone in onDestroy, so the shared observer lists do not keep
        // calling this screen after it is gone.
        BottomFloatWidget.addObserver(this)
        SubscribeAttentionDialogFragment.addObserver(this)
    }

    /**
     * A missing extra becomes an empty string. The exposure page id set here is "city-hid", while
     * onStart and onPause set it to hid and to "" respectively.
     */
    private fun initParams() {
        if (intent == null) return
        hid = if (intent.hasExtra("hid")) intent.getStringExtra("hid").toString() else ""
        city = if (intent.hasExtra("city")) intent.getStringExtra("city").toString() else ""
        seq = if (intent.hasExtra("seq")) intent.getStringExtra("seq").toString() else ""
        id =if (intent.hasExtra("id")) intent.getStringExtra("id").toString() else ""
        ExposureGlobals.setPageId("$city-$hid")
    }

    /**
     * onStart points analytics at this page's city and onPause switches it back to the current
     * location's city code, so the two must stay paired.
     */
    override fun onStart() {
        super.onStart()
        ExposureGlobals.setPageId(hid)
        AnalyticsManager.getInstance().setCity(city)
    }

    override fun onResume() {
        super.onResume()
        // Installs a fallback that does nothing. onDestroy clears it.
        OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
            override fun onFallback() {
                // do nothing
            }
        })
        // The badge shows "99+" above 99, is emptied at 0, and otherwise shows the count, so 5
        // shows "5".
        val unReadCount = ConversationManager.getInstance().getUnreadCount(EIMSPData.getUid())
        if (unReadCount > 99) {
            tv_unread.setBadgeString("99+")
        } else if (unReadCount == 0) {
            tv_unread.setBadgeString("")
        } else {
            tv_unread.setBadgeString(unReadCount.toString())
        }
    }

    override fun onPause() {
        super.onPause()
        ExposureGlobals.setPageId("")
        AnalyticsManager.getInstance().setCity(LocationConfig.currentCityCode.toString())
    }

    /**
     * A logged-out user gets the one-key login, which is throttled by ClickThrottle, and the
     * method returns either way without opening the question page. A logged-in user goes to
     * IssueQuestionActivity with city and hid.
     */
    private fun goAskQuetionPage() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, this)
            }
            return
        }
        val intent = Intent(this, IssueQuestionActivity::class.java)
        intent.putExtra("city", city)
        intent.putExtra("hid", hid)
        startActivity(intent)
    }

    /**
     * Delivered on the main thread. Only type 5 reloads the plan data, without showing the loading
     * layer, and the reload also triggers a new side-data request through showHouseTypeInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ticketClicked(bean: EventBusBean) {
        if (bean.type == 5) {
            mPresenter.loadHouseTypeInfo(city, hid, seq)
        }
    }

    /**
     * Undoes what init and onResume set up: the observers, the presenter's disposables, banner
     * playback, the login fallback and the EventBus registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        BottomFloatWidget.deleteObserver(this)
        SubscribeAttentionDialogFragment.deleteObserver(this)
        mPresenter?.getDisposables()?.dispose()
        mHouseTypeBanner?.pause()
        OneKeyLogin.clearFallbackListener()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The side request starts before the plan list is checked, so it is made even when
     * housetype_info is null or empty. Its answer arrives in showHouseTypeSide.
     */
    override fun showHouseTypeInfo(houseTypeInfo: HouseTypeInfo?) {
        if (isFinishing) return
        mLoadingLayer.hideAll()
        mPresenter.loadHouseTypeSide(city, hid, seq)
        // Because let is inline, the return below leaves showHouseTypeInfo itself. An empty plan
        // list therefore also skips the house_info block.
        houseTypeInfo?.housetype_info?.let { housetypeList ->
            if (housetypeList.isEmpty()) return
            val infos = housetypeList[0]
            curInfo = infos
            bindHouseType(curInfo)
            //轮播图
            mHouseTypeBanner.setIndicatorVisible(false)
            if (housetypeList.isEmpty()) return
            tv_index.visibility = View.VISIBLE
            // The counter starts at the first page: with 3 plans it reads "1/3".
            tv_index.text = "%s/%s".format(1, housetypeList.size)

            // The album opens with the houseName that is current at click time, not the one at
            // binding time.
            mHouseTypeBanner.setBannerPageClickListener { view, position ->
                ScanAlbumActivity.start(this, city, hid, "户型", houseName, "")
            }

            mHouseTypeBanner.addPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {}

                // A selected index moves curInfo and rebinds the plan details. For example, index
                // 2 of 5 plans shows "3/5".
                override fun onPageSelected(index: Int) {
                    if (index >= 0) {
                        curInfo = housetypeList[index]
                        tv_index.text = "%s/%s".format(index + 1, housetypeList.size)
                        bindHouseType(curInfo)
                    }
                }
            })
            (mHouseTypeBanner as MZBannerView<HouseTypeInfo.HousetypeInfos?>).setPages(housetypeList) { BannerHolder() }

            // The banner starts on index 0, so only a later plan whose seq matches the intent's
            // seq needs a jump. If several plans match, the last one wins.
            housetypeList.forEachIndexed { index, it ->
                if (it.seq == seq && index > 0 && index < housetypeList.size) {
                    mHouseTypeBanner.viewPager.currentItem = index
                }
            }


            // Sharing is wired only after a non-empty plan list is bound, so before that the share
            // icon does nothing.
            rightIv.setOnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                shareCurrentInfo()
            }

        }
        houseTypeInfo?.house_info?.let { info ->
            tv_building_name.text = info.name ?: ""
            // Opens the building detail with the hid and city from house_info, not the ones from
            // the intent.
            tv_building_name.setOnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                startActivity(Intent(this,BuildingInformationActivity::class.java).apply {
                    putExtra("hid",info.hid)
                    putExtra("city",info.city)
                })
            }
            houseName=info.name ?: ""
            // Replaces the id from the intent. The comment widget, WriteHouseComActivity and
            // HouseCommentActivity all use this value later.
            id = info.id ?: ""
            // The list stays empty unless the coupon check below adds a divider followed by the
            // coupon offer.
            val offerList: MutableList<TrickSpecialOffer> = mutableListOf()
            // A coupon list with at least one entry adds a divider and a coupon offer. A null
            // list counts as empty.
            if (info.coupon != null && (info.coupon?.list?.size ?: 0) > 0) {
                val couponOffer = TrickSpecialOffer(
                    SpecialOfferType.COUPON,
                    coupon = info.coupon,
                    city = city,
                    hid = hid
                )
                offerList.add(TrickSpecialOffer(SpecialOfferType.DIVIDE))
                offerList.add(couponOffer)
            }
            // Adds up five list sizes, counting a null list as 0. For example, 2 coupons, 1
            // activity and the rest null give 3, which is passed on as the text "3" in limit.
            var hasDouticketCount = (info.coupon?.list?.size ?: 0)
            hasDouticketCount += (info.special_car?.size ?: 0)
            hasDouticketCount += (info.activity?.size ?: 0)
            hasDouticketCount += (info.new_ticket?.size ?: 0)
            hasDouticketCount += (info.car_ticket?.size ?: 0)

            // servertime and elapsedRealtime are captured together, so the server clock is paired
            // with the device's elapsed time at the same moment.
            val param = SkuTransferField(
                city = info.city ?: "",
                hid = info.hid ?: "",
                name = info.name ?: "",
                area_name = info.area_name ?: "",
                saletext = info.saletext,
                salestate = info.salestate ?: "",
                pic = info.pic120,
                servertime = DateUtils.toMillis(info.now_time),
                elapsedRealtime = SystemClock.elapsedRealtime(),
                house_unique_id = info.house_unique_id ?: "",
                pageSource = "6",
                district_name = info.district_name ?: ""
            )

            // Receives the activity lifecycle together with the shared SkuTransferField and the
            // special model.
            mSpecialHouse.bind(
                lifecycle = lifecycle,
                skuTransferField = param,
                model = info.special,
                tag = "户型详情"
            )
            //特惠推荐
            mPromotionWidget.bindHost(param, null, this)
            // Uses the same param that was bound into the widget just before, plus the offer list
            // and the ticket total built above.
            mPromotionWidget.showPromotions(
                lifecycleOwner = this,
                page = info.salestate,
                account = info.guanzhu_count ?: "",
                houseName = info.name ?: "",
                city = city,
                hid = hid,
                activityId = "",
                list = offerList,
                s = info.coupon_total,
                limit = "$hasDouticketCount",
                position = "4"
            )

            mWeChatGroup.bind(info.weiguan)

        }

    }

    /**
     * Banner page holder. createView inflates one image view and onBind loads that plan's picture into it,
     * center-cropped.
     */
    class BannerHolder() : com.zhouwei.mzbanner.holder.MZViewHolder<HouseTypeInfo.HousetypeInfos?> {
        /**
         * Assigned in createView, which must run before onBind for the same holder.
         */
        lateinit var image: ImageView
        override fun createView(context: Context): View {
            val root = LayoutInflater.from(context).inflate(R.layout.layout_housetype_banner_item, null)
            image = root.findViewById<ImageView>(R.id.img)
            return root
        }

        override fun onBind(context: Context, position: Int, data: HouseTypeInfo.HousetypeInfos?) {
            ImageLoader.getInstance().loadCenterCrop(context, image, data?.pic_url)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun showHouseTypeSide(sideBean: HouseTypeSide?) {
        if (sideBean == null) return

        // 处理数据:置业顾问

        var consultantBean=ZhiyeBean(null, null, null, null, null, null, null, null, null)
        // In the comments widget, tv_btn_more opens WriteHouseComActivity with unique_id for a
        // logged-in user and otherwise starts a throttled login. tv_more opens
        // HouseCommentActivity with city, hid and house_id.
        mCommentWidget.updateComments(module_show = "", module_title = "", comments = sideBean.comment,
            event = object : ClickListener<Any?> {
                override fun onClick(viewId: Int, position: Int, data: Any?) {
                    when (viewId) {
                        R.id.tv_btn_more -> {
                            if (LoginManager.getInstance().isLoggedIn()) {
                                val intent = Intent(mContext, WriteHouseComActivity::class.java)
                                intent.putExtra("unique_id", id)
                                startActivity(intent)
                            } else if (ClickThrottle.isIntervalElapsed()) {
                                OneKeyLogin.initOneKeyLogin(4, this@HouseTypeInformationActivity)
                            }
                        }
                        R.id.tv_more -> {
                            val intent = Intent(this@HouseTypeInformationActivity, HouseCommentActivity::class.java)
                            intent.putExtra("city", city)
                            intent.putExtra("hid", hid)
                            intent.putExtra("house_id",id)
                            startActivity(intent)
                        }

                    }

                    }

            },id,city,hid)
        //问答
        mAskAnswer.bindAskList(total = sideBean.ask_total, title = "",
            flag = sideBean.city_status,
            count = sideBean.ask_total,
            askAnswers = sideBean.ask,
            event = object : ClickListener<BuildingInfoSide.AskList?> {
                // tv_btn_more goes through the login check in goAskQuetionPage. The three content
                // views open the question detail, with a null questionid when data is null.
                // tv_more opens the question list.
                override fun onClick(viewId: Int, position: Int, data: BuildingInfoSide.AskList?) {
                    when (viewId) {
                        R.id.tv_btn_more -> {
                            goAskQuetionPage()
                        }
                        R.id.tv_ask_title, R.id.tv_answer_content, R.id.tv_count -> {
                            val intent = Intent(mContext, QuestionDetailActivity::class.java)
                            intent.putExtra("city", city)
                            intent.putExtra("hid", hid)
                            intent.putExtra("questionid", data?.questionid)
                            startActivity(intent)
                        }
                        R.id.tv_more -> {
                            val intent = Intent(this@HouseTypeInformationActivity, HouseQueListActivity::class.java)
                            intent.putExtra("city", city)
                            intent.putExtra("hid", hid)
                            startActivity(intent)
                        }
                    }

                }
            })
        // Copies the consultant fields from footerEntry.zhiye, plus house_unique_id and le_im_id
        // from footerEntry itself.
        if (footerEntry?.zhiye != null) {
            consultantBean = ZhiyeBean(footerEntry?.zhiye?.imid,
                footerEntry?.zhiye?.username,
                footerEntry?.zhiye?.mobile_tel,
                footerEntry?.zhiye?.subphone,
                footerEntry?.zhiye?.years,
                footerEntry?.zhiye?.logo,
                footerEntry?.zhiye?.id,
                footerEntry?.house_unique_id,
                footerEntry?.le_im_id
            )
        }
        //其他户型
        mHouseTypeWidget.bindHouseTypes("", "本楼盘其他户型", "${sideBean.other_housetype?.size}", city, hid, sideBean.name ?: "", sideBean.wx_im, sideBean.other_housetype, zheyeData = consultantBean, pageType = 2)
        //其他户型
        mHouseTypeWidget.source = "1"
        //同面积户型
        mHouseTypeSimilarityWidget.setSimilarHouseTypes(sideBean.same_housetype)
    }

    @SuppressLint("SetTextI18n")
    private fun bindHouseType(currentInfo: HouseTypeInfo.HousetypeInfos?) {
        currentInfo?.let { info ->
            if ("1" == info.is_vr) {
                iv_banner_vr.visibility = View.VISIBLE
                iv_banner_vr.setImageResource(R.drawable.anim_vr_housetype)
                (iv_banner_vr.drawable as? AnimationDrawable)?.apply {
                    isOneShot = false
                    start()
                }
            } else {
                iv_banner_vr.visibility = View.INVISIBLE
            }
            if ("1" == info.vr_is_take_look) {
                cl_housetype_vr.visibility = View.VISIBLE
            } else {
                cl_housetype_vr.visibility = View.INVISIBLE
            }
            // The listener is attached even while the VR entry is invisible, and it carries this
            // plan's info.
            cl_housetype_vr.setOnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                openVrTour(info)
            }

            tv_building_desc.visibility = if (TextUtils.isEmpty(info.descrip)) View.GONE else View.VISIBLE
            tv_building_desc.text = info.descrip ?: ""
            // With no main_housetype, tags_name is shown as is. Otherwise the main type goes
            // first, so main "A" with tags ["B","C"] gives ["A","B","C"], and main "A" with null
            // tags gives ["A"].
            if (TextUtils.isEmpty(info.main_housetype)) {
                mTagWidget.setTags(false, info.tags_name)
            } else {
                if (info.tags_name != null) {
                    mTagWidget.setTags(true, listOf(info.main_housetype) + info.tags_name!!)
                } else {
                    mutableListOf<String?>().add(info.main_housetype)
                    mTagWidget.setTags(true, info.main_housetype?.let { listOf(it) })
                }
            }
            // Because && binds tighter than ||, the row hides when both parts are empty, or when
            // the sum is "0" whatever the unit. An empty sum with a non-empty unit still shows.
            if (TextUtils.isEmpty(info.price_unit) && TextUtils.isEmpty(info.hx_price_sum) || "0" == info.hx_price_sum) {
                ll_selling_price.visibility = View.GONE
            } else {
                ll_selling_price.visibility = View.VISIBLE
            }
            // A null part is treated as empty.
            val priceStr = (info.hx_price_sum ?: "") + (info.price_unit ?: "")
            val spannableString = SpannableString(priceStr)
            val numberMatcher = StringUtils2.numberMatcher(priceStr)
            // Each number in the price is shown at 20dp in bold, at the matcher's own position, so
            // a repeated number is styled in each place.
            while (numberMatcher.find()) {
                val group = numberMatcher.group()
                if (!TextUtils.isEmpty(group)) {
                    val indexStart = numberMatcher.start()
                    val indexEnd = numberMatcher.end()
                    // AbsoluteSizeSpan with an int takes pixels, so 20dp is converted to pixels
                    // first and the size scales with screen density.
                    val sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                    val span = AbsoluteSizeSpan(sp)
                    spannableString.setSpan(span, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val boldWeightSpan = StyleSpan(Typeface.BOLD)
                    spannableString.setSpan(boldWeightSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            tv_price.text = spannableString


            if (!TextUtils.isEmpty(info.room_parlor_toilet_desc)) {
                ll_house_type.visibility = View.VISIBLE
            } else {
                ll_house_type.visibility = View.GONE
            }
            tv_house_desc.text = info.room_parlor_toilet_desc ?: ""
            // The first divider shows only when both the price row and the type row are visible.
            // INVISIBLE keeps its width in the row.
            v_divide_one.visibility =
                if (ll_selling_price.visibility == View.VISIBLE && ll_house_type.visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE


            if (!TextUtils.isEmpty(info.area_value)) {
                ll_house_area.visibility = View.VISIBLE
            } else {
                ll_house_area.visibility = View.GONE
            }
            tv_house_area.text = info.area_value ?: ""
            // The second divider depends on the area and type rows, not on the price row.
            v_divide_two.visibility =
                if (ll_house_area.visibility == View.VISIBLE && ll_house_type.visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE

            rl_distribution.visibility = if (TextUtils.isEmpty(info.building_num)) View.GONE else View.VISIBLE
            tv_house_distribution.text = info.building_num ?: ""

            rl_loan.visibility = if (TextUtils.isEmpty(info.loan)) View.GONE else View.VISIBLE
            tv_loan.text = info.loan ?: ""
            // Uses the first entry of each string array. It does nothing when there is no app id
            // or the first id is empty, and it falls back to an empty path when the path array is
            // empty.
            tv_loan.setOnClickListener { view ->
                AnalyticsAgent.trackViewClick(view)
                val appIds = resources.getStringArray(R.array.my_tool_mini_id)
                val path = resources.getStringArray(R.array.my_tool_link)
                if (appIds.isNotEmpty()) {
                    val appId = appIds[0]
                    if (!TextUtils.isEmpty(appId)) {
                        val appPath = if (path.isNotEmpty()) path[0] else ""
                        UrlRouter.openWeChatMiniProgram(appId, appPath)
                    }
                }
            }

            //户型点评
            val houseAnalysisList: MutableList<HouseTypeInfo.HouseAnalysis> = ArrayList()
            // The review list holds only the non-empty entries, at most three, in a fixed order.
            // An empty list is still passed to the widget.
            if (!TextUtils.isEmpty(info.comment))
                houseAnalysisList.add(HouseTypeInfo.HouseAnalysis("户型特色", info.comment))
            if (!TextUtils.isEmpty(info.hx_direction))
                houseAnalysisList.add(HouseTypeInfo.HouseAnalysis("户型朝向", info.hx_direction))
            if (!TextUtils.isEmpty(info.hx_space))
                houseAnalysisList.add(HouseTypeInfo.HouseAnalysis("户型空间", info.hx_space))
            // The widget is looked up by findViewById on each bind.
            val mHouseAnalysisWidget = findViewById<HouseAnalysisWidget>(R.id.mHouseAnalysisWidget)
            mHouseAnalysisWidget.bindHouseAnalysis(houseAnalysisList)

        }
    }

    private fun shareCurrentInfo() {
        // Does nothing before a plan has been bound. The QQ image list holds pic_url, or an empty
        // string when there is none.
        if (::curInfo.isInitialized) {
            val shareHelper = ShareHelper(this)
            val list: ArrayList<String> = ArrayList()
            list.add(curInfo.pic_url ?: "")
            var share: Share
            // With no picture, a bundled bitmap is used and the menu opens at once. Otherwise the
            // menu waits for the picture to load.
            if (TextUtils.isEmpty(curInfo.pic_url)) {
                val bitmap = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_share_housetype)
                share = Share.Builder()
                    .setTitle(curInfo.descrip)
                    .setBitmap(bitmap)
                    .setWType(Share.WXType.MINI)
                    .setQQShareImages(list)
                    .setUrl(curInfo.share_link)
                    .setWebpageUrl(curInfo.share_link)
                    .setPath("pages/detail/house-type?pictype=3&city_en=" + city + "&hid=" + hid)
                    .setUserName("gh_xxxxxxxxxxxx").build()
                shareHelper.showShareMenu(share)
            } else {
                // The menu opens only from onReady. curInfo is read when the picture arrives, and
                // onFailed shows no menu.
                ImageLoader.getInstance().preloadBitmap(mContext, curInfo.pic_url, object : ImageLoader.LoadCallback {
                    override fun onReady(bitmap: Bitmap) {
                        share = Share.Builder()
                            .setTitle(curInfo.descrip)
                            .setBitmap(bitmap)
                            .setWType(Share.WXType.MINI)
                            .setQQShareImages(list)
                            .setUrl(curInfo.share_link)
                            .setWebpageUrl(curInfo.share_link)
                            .setPath("pages/detail/house-type?pictype=3&city_en=" + city + "&hid=" + hid)
                            .setUserName("gh_xxxxxxxxxxxx").build()
                        shareHelper.showShareMenu(share)
                    }

                    override fun onFailed() {
                    }
                })
            }
        }
    }

    private fun openVrTour(infos: HouseTypeInfo.HousetypeInfos?) {
        // The !! requires a non-null plan. The consultant uids come from vr_take_look, and
        // profession is passed as an empty string.
        infos!!.let {
            val id = it.vr_take_look.consultant_uids
            requestVrPermission(VrTakeLookBean(id, it.vr_id, hid, city, it.vr_url, it.vr_take_look.url, it.pic_url), "")
        }
    }
    /**
     * Only FocusBean arguments are handled. The attention button gets the bean's op together with
     * the widget's current focusableStatus.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (arg is FocusBean) {
            mBottomWidget.updateAttentionStatus(arg.op, mBottomWidget.focusableStatus)
        }
    }
    /**
     * Asks for the record-audio permission and opens the VR viewer only from the granted callback.
     */
    private fun requestVrPermission(bean: VrTakeLookBean, profession: String) {
        val descriptor: PermissionDescriptor = PermissionDescriptor.RecordAudioPermission()
        val callback = object : PermissionCallback {
            override fun granted(p: Permission) {
                VrTakeLookNavigator.getInstance()!!.open(bean, mContext, profession, "")
            }
        }
        PermissionHelper.request(this, descriptor, callback)
    }
}
