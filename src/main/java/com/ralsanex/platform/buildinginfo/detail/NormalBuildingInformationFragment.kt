/*
 * Shows the building information block of a building detail screen and wires every action on it.
 * onViewCreated reads city and hid from the arguments, registers with BottomFloatWidget,
 * SubscribeAttentionDialogFragment and ChangeNotifier, and binds the basic info passed in. Binding
 * that info asks the presenter for the middle and side blocks, whose results come back through
 * showBuildingMiddle and showBuildingSide. The follow button's selected state is the shared follow
 * flag: the footer fetch, FocusBean updates, ChangeNotifier broadcasts and unfollow results all
 * write it through setFollowed, and onFollowClick reads it. A scroll listener maps the visible
 * banner picture to its TrickBanner to update the album label and indicator tabs.
 */
package com.ralsanex.platform.buildinginfo.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ResultCallback
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.base.BaseFragment
import com.ralsanex.platform.base.ErrorDisplay
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.TrickBanner
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.DynamicType
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle.TrickDynamic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide
import com.ralsanex.platform.buildinginfo.beans.HotHouseBean
import com.ralsanex.platform.buildinginfo.beans.SunlightHouseData
import com.ralsanex.platform.buildinginfo.beans.VrTakeLookBean
import com.ralsanex.platform.buildinginfo.beans.ZhiyeBean
import com.ralsanex.platform.buildinginfo.widget.BottomFloatWidget
import com.ralsanex.platform.common.bean.Share
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.mine.houbuild.HouseQueListActivity
import com.ralsanex.platform.mine.houbuild.V2.HouseBuildDynamicActivity
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.openLink
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.question.ui.IssueQuestionActivity
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity
import com.ralsanex.platform.recommend.ui.album.api.HouseFooterApi
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.bean.DetailShareBean
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.recommend.ui.houseBanner.ScanAlbumActivity
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.ui.home.widget.HouseSourceType
import com.ralsanex.platform.ui.home.widget.SubscribeAttentionDialogFragment
import com.ralsanex.platform.ui.home.widget.SubscribeUnfollowDialog
import com.ralsanex.platform.ui.live.IMManager
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.ShareHelper
import com.ralsanex.platform.util.ShareUtils2
import com.ralsanex.platform.view.PhoneCaller
import com.platform.lib.glide.ImageLoader
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import com.tbruyelle.rxpermissions3.Permission
import kotlinx.android.synthetic.main.fragment_normal_building_information.*
import kotlin.jvm.internal.Ref
import java.util.HashMap
import java.util.Observable
import java.util.Observer

/**
 * Desc: 楼盘详情页楼盘信息
 */
class NormalBuildingInformationFragment : BaseFragment<HouseInfoReactor.HouseInfoView, HouseInfoReactor.HouseInfoPrecent>(),
        HouseInfoReactor.HouseInfoView, Observer, ChangeNotifier.StringListener {

    /**
     * Filled from the "city" and "hid" arguments in onViewCreated, empty when absent;
     * BannerScrollListener reads both for the album link.
     */
    var cityCode: String = ""
    var hid: String = ""
    /**
     * The banner under the current scroll position, written by BannerScrollListener; null until
     * the banner first scrolls.
     */
    private var trickBanner: TrickBanner? = null
    /**
     * One dialog instance, reused by ConsultUserListener and ConsultTagUserListener through
     * getAttentionDialog.
     */
    private val attentionDialog = BuildingAttentionDialog()
    /**
     * Set by showBuildingBasic and stays empty until then; the album, house type and dynamic
     * widgets receive it.
     */
    private var buildingName = ""
    /**
     * Null until showShareInfo runs, and while it is null onShareClick does nothing.
     */
    private var shareEntry: DetailShareBean.EntryBean? = null
    /**
     * Kept so that onUnfollowed can dismiss the dialog after the unfollow request is answered.
     */
    private var unfollowDialog: SubscribeUnfollowDialog? = null
    /**
     * Held in a Ref so BitmapLoadCallback can fill it later; while it is still null, sharing uses
     * the default logo.
     */
    private val shareBitmap = Ref.ObjectRef<Bitmap?>()
    /**
     * Shared with BannerScrollListener; bindBanner swaps the element, so the listener always
     * indexes the list that matches the current adapter.
     */
    private val banners = Ref.ObjectRef<ArrayList<TrickBanner>>().apply { element = ArrayList() }

    override fun getRootLayoutId(): Int = R.layout.fragment_normal_building_information

    override fun initPresenter(): HouseInfoReactor.HouseInfoPrecent = NormalHouseInfoPrecentImpl()

    /**
     * Setup happens in onViewCreated, where the views already exist.
     */
    override fun init() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cityCode = arguments?.getString("city") ?: ""
        hid = arguments?.getString("hid") ?: ""
        // Each of these three registrations is undone in onDestroy.
        BottomFloatWidget.addObserver(this)
        SubscribeAttentionDialogFragment.addObserver(this)
        ChangeNotifier.getInstance().addListener(this)
        tv_attention_status.setOnClickListener { onFollowClick(it) }
        tv_consult.setOnClickListener { onConsultClick(it) }
        iv_share.setOnClickListener { onShareClick(it) }
        // The activity hands over the basic info it loaded; the middle and side blocks follow from it.
        showBuildingBasic(arguments?.getParcelable("tag_top_info"))
        // The result arrives in showShareInfo.
        mvpPresenter.loadShareInfo(hid, cityCode)
        // 关注状态
        HouseFooterApi.fetchHouseFooter(cityCode, hid, object : BaseObserver<BaseResponse<HouseFooterEntity>>() {
            override fun success(result: BaseResponse<HouseFooterEntity>?) {
                val entry = result?.data?.data ?: return
                // setFollowed touches the views, so an answer that comes after the view is gone is
                // dropped.
                if (this@NormalBuildingInformationFragment.view == null) return
                // Only "1" shows the building as followed; any other value, null included, shows
                // the unfollowed state.
                setFollowed("1" == entry.guanzhu_status)
            }

            // On failure the button keeps the state the layout gives it.
            override fun error(e: Throwable?) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        BottomFloatWidget.deleteObserver(this)
        SubscribeAttentionDialogFragment.deleteObserver(this)
        ChangeNotifier.getInstance().removeListener(this)
        mvpPresenter?.disposables?.dispose()
    }

    fun setTrickBanner(banner: TrickBanner?) {
        // Only the stored value changes; applyTrickBanner updates the label.
        trickBanner = banner
    }

    fun getTrickBanner(): TrickBanner? = trickBanner

    /**
     * Shows the banner's type name on the album entry.
     */
    fun applyTrickBanner(banner: TrickBanner?) {
        // Example: typeName "VR" gives "相册 · VR", while a null or empty name leaves just "相册".
        val name = banner?.typeName
        view?.findViewById<TextView>(R.id.tv_total_count)?.text = if (TextUtils.isEmpty(name)) "相册" else "相册 · $name"
    }

    /**
     * Marks the indicator tab with the given id as selected and clears the others.
     */
    fun selectBannerIndicator(tabId: Int) {
        // Returns quietly when the view or the indicator layout is missing.
        val tabs = view?.findViewById<ViewGroup>(R.id.banner_indicator_layout) ?: return
        for (i in 0 until tabs.childCount) {
            val child = tabs.getChildAt(i)
            // At most one tab ends up selected; an id that matches no child clears every tab.
            child.isSelected = child.id == tabId
        }
    }

    fun getAttentionDialog(): BuildingAttentionDialog = attentionDialog

    override fun showBuildingBasic(basicInfo: BuildingInfoBasic?) {
        // Nothing is bound once the activity is gone or finishing, or the view is not created.
        if (activity == null || requireActivity().isFinishing || view == null) {
            return
        }
        // Both loads start before the null check below, so the middle and side blocks still load
        // when no basic info was passed.
        mvpPresenter.loadBuildingInfoMiddle(mapOf("city" to cityCode, "hid" to hid))
        mvpPresenter.loadBuildingInfoSide(mapOf("city" to cityCode, "hid" to hid))
        // A null basic leaves the header, tags and banner as the layout defines them.
        val basic = basicInfo ?: return
        val info = basic.info
        // Prefers info.name, then basic.name, else an empty string.
        buildingName = info?.name ?: basic.name ?: ""
        tv_building_name.text = buildingName
        tv_sale_status.text = info?.saletext
        tv_sale_status.visibility = if (TextUtils.isEmpty(info?.saletext)) View.GONE else View.VISIBLE
        val price = info?.price
        // No price object gives an empty text; an empty price falls back to price_display;
        // otherwise the parts are joined, e.g. price_type "均价", price "30000", unit "元/㎡" gives
        // "均价30000元/㎡".
        tv_price.text = when {
            price == null -> ""
            TextUtils.isEmpty(price.price) -> price.price_display
            else -> "${price.price_type ?: ""}${price.price}${price.unit ?: ""}"
        }
        tv_address.text = info?.address ?: ""
        tv_address.visibility = if (TextUtils.isEmpty(info?.address)) View.GONE else View.VISIBLE
        val tags = info?.tags ?: emptyList()
        rv_tags.layoutManager = BasicInfoLayoutManager(context)
        // The adapter gets a copy of tags, in the same order, so the click handler below can index
        // the original list by position.
        rv_tags.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.normal_building_tag_item, ArrayList(tags)) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(R.id.tv_tag, item)
            }
        }.apply {
            setOnItemClickListener { _, v, position -> onTagClick(v, tags[position]) }
        }
        // An empty tag list hides the row.
        rv_tags.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        bindBanner(basic)
    }

    /**
     * The banner's pictures in their order, one TrickBanner each (indexed like the adapter, as
     * BannerScrollListener reads them); a type's tab shows when the type has a picture and scrolls
     * to its first one.
     */
    private fun bindBanner(basic: BuildingInfoBasic) {
        // One TrickBanner per picture, in the same order as the adapter list below, so a scroll
        // position indexes both.
        val pics = basic.banner ?: emptyList()
        val list = ArrayList<TrickBanner>()
        pics.forEach { list.add(TrickBanner(it.type, it.type_name, it.sub_type_name)) }
        banners.element = list
        // Tab id to picture type; onBannerClick uses the same codes, 1 for video and 2 for VR.
        val tabs = mapOf(R.id.tv_tab_video to 1, R.id.tv_tab_vr to 2, R.id.tv_tab_pic to 3, R.id.tv_tab_housetype to 4, R.id.tv_tab_shortvideo to 5)
        for ((tabId, type) in tabs) {
            // The first picture of that type, or -1 when there is none, in which case the tab is
            // hidden. Example: types [1,3,3,4] let the video tab scroll to 0, the picture tab to 1
            // and the house type tab to 3, and hide VR and short video.
            val first = pics.indexOfFirst { it.type == type }
            val tab = banner_indicator_layout.findViewById<View>(tabId)
            tab.visibility = if (first >= 0) View.VISIBLE else View.GONE
            tab.setOnClickListener {
                AnalyticsAgent.onClick(it)
                rv_banner.scrollToPosition(first)
            }
        }
        banner_indicator_layout.visibility = if (pics.isEmpty()) View.GONE else View.VISIBLE
        rv_banner.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // PagerSnapHelper.attachToRecyclerView throws when another fling listener is already set,
        // so a second bindBanner skips attaching again.
        if (rv_banner.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(rv_banner)
        }
        rv_banner.adapter = object : BaseQuickAdapter<BuildingInfoBasic.BannerPic, BaseViewHolder>(R.layout.normal_building_banner_item, ArrayList(pics)) {
            override fun convert(helper: BaseViewHolder, item: BuildingInfoBasic.BannerPic) {
                ImageLoader.getInstance().loadImageWithTransform(mContext, helper.getView(R.id.iv_banner_pic), item.pic, R.drawable.default_bg_rect_4)
            }
        }.apply {
            // Position indexes pics, the list the adapter copied.
            setOnItemClickListener { _, v, position -> onBannerClick(v, basic, pics[position]) }
        }
        // Clears the listener from an earlier bind, so only one listener, holding the current
        // basic, reacts to scrolling.
        rv_banner.clearOnScrollListeners()
        rv_banner.addOnScrollListener(BannerScrollListener(banners, this, basic))
        // Opens the album at the first picture's type; BannerScrollListener replaces this handler
        // with the visible banner's type once the banner scrolls.
        tv_total_count.setOnClickListener {
            AnalyticsAgent.onClick(it)
            ScanAlbumActivity.start(requireContext(), cityCode, hid, list.firstOrNull()?.typeName ?: "", buildingName, "")
        }
    }

    /** A VR picture opens the VR view, a video plays, any other picture opens the album at its type. */
    private fun onBannerClick(v: View, basic: BuildingInfoBasic, pic: BuildingInfoBasic.BannerPic) {
        AnalyticsAgent.onClick(v)
        // VR and video data come from top_media, not from the picture, so a type 2 or 1 picture
        // without that data falls through to the album.
        val vr = basic.top_media?.vr
        val video = basic.top_media?.video
        if (pic.type == 2 && vr != null) {
            // VR viewing with a consultant needs the record audio permission;
            // TakeLookPermissionListener opens it once the permission is granted.
            if ("1" == vr.vr_is_take_look) {
                val bean = VrTakeLookBean(consultantUids = vr.vr_take_look?.consultant_uids, vrHouseId = vr.vr_id, hid = hid,
                        city = cityCode, takeurl = vr.link, url = vr.vr_take_look?.url, vrHouseImg = vr.img)
                // Without an AppCompatActivity host the tap does nothing.
                val host = activity as? AppCompatActivity ?: return
                PermissionHelper.instance.requestPermissionFromActivity(host, PermissionDescriptor.RecordAudioPermission(),
                        TakeLookPermissionListener(bean, this, "vr"))
            } else {
                startActivity(Intent(mContext, WebViewActivity::class.java).putExtra("url", vr.link).putExtra("title", vr.title))
            }
        } else if (pic.type == 1 && video != null) {
            openLink(mContext, "", video.room_id, "", video.vertical, video.link, video.is_pay)
        } else {
            ScanAlbumActivity.start(mContext, cityCode, hid, pic.type_name ?: "", buildingName, "")
        }
    }

    override fun showBuildingMiddle(middleInfo: BuildingInfoMiddle?) {
        // Nothing is bound for a null result or after the view is gone.
        val b = middleInfo ?: return
        if (view == null) return
        mHouseTypeWidget.bindHouseTypes(b.housetype_isopen, b.housetype_title ?: "", b.housetype_total, cityCode, hid, buildingName, "",
                b.housetype, ZhiyeBean(null, null, null, null, null, null, null, null, null), 1)
        // 动态
        val dynamics = ArrayList<TrickDynamic>()
        b.news?.takeIf { !TextUtils.isEmpty(it.type) }?.let { dynamics.add(TrickDynamic(DynamicType.NEWS, it)) }
        b.kuaixun?.takeIf { !TextUtils.isEmpty(it.type) }?.let { dynamics.add(TrickDynamic(DynamicType.KUAIXUN, null, it)) }
        b.sale_dynamic?.takeIf { !TextUtils.isEmpty(it.id) }?.let { dynamics.add(TrickDynamic(DynamicType.DYNAMIC, null, null, it)) }
        b.user_dynamic?.takeIf { !TextUtils.isEmpty(it.id) }?.let { dynamics.add(TrickDynamic(DynamicType.DYNAMIC, null, null, it)) }
        b.shortvideo?.takeIf { !TextUtils.isEmpty(it.id) }?.let { dynamics.add(TrickDynamic(DynamicType.SHORTVIDEO, null, null, null, it)) }
        mDynamicWidget.setDynamic(b.news_isopen, b.news_title, buildingName, b.news_total, "楼盘详情页", dynamics, object : ClickListener<BuildingInfoMiddle.UserDynamic?> {
            override fun onClick(event: Int, homeType: Int, dynamic: BuildingInfoMiddle.UserDynamic?) {
                when (event) {
                    // The full dynamic list for this building.
                    R.id.tv_more -> startActivity(Intent(mContext, HouseBuildDynamicActivity::class.java)
                            .putExtra(HouseBuildDynamicActivity.CITY, cityCode).putExtra(HouseBuildDynamicActivity.HID, hid))
                    // 关注楼盘，接收最新楼盘动态
                    R.id.tv_btn_more -> ConsultingDialog.Builder(mContext)
                            .setTitle("关注楼盘")
                            .setSubtitle("关注楼盘，接收最新楼盘动态")
                            .setSubmitText("关注")
                            .setNormalParams(hashMapOf("city" to cityCode, "hid" to hid, "type" to ConsultingDialog.TYPE_SALE_STATUS,
                                    "uid" to (LoginManager.getInstance().uid ?: "")))
                            .setmCommitApiListener(FollowCommitListener())
                            .create()
                            .show()
                    R.id.iv_phone -> {
                        val user = dynamic?.user
                        // Takes the first non-empty number among user_400, tel400 and the house's
                        // tel400; when all are empty the call gets null.
                        val tel = listOf(user?.user_400, user?.tel400, dynamic?.house?.tel400).firstOrNull { !it.isNullOrEmpty() }
                        PhoneCaller.startCall(activity, tel, hid, cityCode, "laike", user?.zid)
                    }
                }
            }
        })
        mConsultant.setConsultants(b.zhiye_isopen, b.zhiye_title, b.zhiye, object : ClickListener<BuildingInfoMiddle.Zhiye?> {
            override fun onClick(event: Int, homeType: Int, zhiye: BuildingInfoMiddle.Zhiye?) {
                when (event) {
                    R.id.iv_consultant_message -> {
                        // A consultant without an IM id cannot be messaged, so the tap is ignored.
                        if (TextUtils.isEmpty(zhiye?.imid)) return
                        val intent = Intent()
                        intent.putExtra("ext_hid", hid)
                        intent.putExtra("city", cityCode)
                        intent.putExtra("to_uid", zhiye?.imid)
                        intent.putExtra("chat_type", 3)
                        intent.putExtra("to_avatar", zhiye?.logo)
                        intent.putExtra("to_nick", zhiye?.username)
                        intent.putExtra("ext_phone", zhiye?.mobile_tel)
                        intent.putExtra("ext_page_source", "buildDetail")
                        intent.putExtra("bottom_tab", true)
                        ChatActivity.launch(mContext, intent)
                    }
                    // Calls the consultant's mobile and passes the consultant id.
                    R.id.tv_call -> PhoneCaller.startCall(activity, zhiye?.mobile_tel, hid, cityCode, "laike", zhiye?.id)
                }
            }
        })
    }

    override fun showBuildingSide(sideInfo: BuildingInfoSide?) {
        val side = sideInfo ?: return
        if (view == null) return
        mAskAnswer.bindAskList(side.ask_list_isopen, side.ask_list_title, side.city_status, side.ask_total, side.ask_list, object : ClickListener<BuildingInfoSide.AskList?> {
            override fun onClick(event: Int, homeType: Int, askList: BuildingInfoSide.AskList?) {
                when (event) {
                    R.id.tv_btn_more -> {
                        // A guest gets the one-key login, at most once per throttle interval, and
                        // the tap ends there; the question page opens only on a tap made while
                        // logged in.
                        if (!LoginManager.getInstance().isLoggedIn) {
                            if (ClickThrottle.isIntervalElapsed()) {
                                OneKeyLogin.initOneKeyLogin(4, mActivity)
                            }
                            return
                        }
                        startActivity(Intent(mContext, IssueQuestionActivity::class.java).putExtra("city", cityCode).putExtra("hid", hid))
                    }
                    // Any of these three views opens the answer page for that question id.
                    R.id.tv_ask_title, R.id.tv_answer_content, R.id.tv_count -> startActivity(Intent(mContext, QuestionDetailActivity::class.java)
                            .putExtra("city", cityCode).putExtra("hid", hid).putExtra("questionid", askList?.questionid))
                    // The full question list for the building.
                    R.id.tv_more -> startActivity(Intent(mContext, HouseQueListActivity::class.java).putExtra("city", cityCode).putExtra("hid", hid))
                }
            }
        })
    }

    /**
     * Sunlight and hot house results are not shown in this block.
     */
    override fun showSunlight(houseData: SunlightHouseData?) {
    }

    override fun showHotHouses(hotHouseBean: HotHouseBean) {
    }

    /**
     * The follow state the server answers: unfollowing ("0") asks to confirm, with the checked
     * subscriptions' ids when there are any; otherwise the subscribe sheet opens.
     */
    override fun showSubscribe(subscribeData: SubscribeData?, city: String, hid: String, type: String, type_val: String) {
        // Re-enables the button that onFollowClick disabled, before any early return can skip it.
        tv_attention_status?.isClickable = true
        val host = activity ?: return
        if (host.isFinishing || subscribeData == null) return
        // type_val "0" is the answer to an unfollow request, which onFollowClick sends for a
        // followed building.
        if ("0" == type_val) {
            val ids = StringBuffer()
            // Joins the ids of checked house and news subscriptions with commas, e.g. checked
            // house 11 and 12 plus news 30 give "11,12,30"; the trailing comma is removed below.
            subscribeData.house?.forEach { if ("1" == it.is_check) ids.append(it.id).append(",") }
            subscribeData.news?.forEach { if ("1" == it.is_check) ids.append(it.id).append(",") }
            if (ids.isNotEmpty()) ids.deleteCharAt(ids.length - 1)
            // With no checked id the plain listener is used; otherwise the ids go to the server as
            // tagid_n.
            val listener: ClickListener<Any?> = if (ids.isEmpty()) {
                SubscribeClickListener(city, hid, type, this)
            } else {
                TagSubscribeClickListener(city, hid, Ref.ObjectRef<String>().apply { element = ids.toString() }, type, this)
            }
            // Kept so onUnfollowed can close it.
            unfollowDialog = SubscribeUnfollowDialog(listener).also { it.show(host.supportFragmentManager, "") }
        } else {
            // Declared before the listener is built, so the listener can dismiss the dialog that
            // holds it.
            var dialog: SubscribeAttentionDialogFragment? = null
            dialog = SubscribeAttentionDialogFragment("", subscribeData, HouseSourceType.BUILDING_DETAIL, city, hid, type, "all", object : ClickListener<Any?> {
                override fun onClick(event: Int, homeType: Int, extras: Any?) {
                    // Event 4 or the save button closes the sheet; other events leave it open.
                    if (4 == event || R.id.tv_save == event) dialog?.dismiss()
                }
            })
            dialog.show(host.supportFragmentManager, "")
        }
    }

    override fun showShareInfo(detailShareBean: DetailShareBean.EntryBean) {
        // Stored even without a view, so a later share still has the entry.
        shareEntry = detailShareBean
        if (view == null) return
        iv_share.visibility = View.VISIBLE
        // Without a picture nothing is preloaded, and sharing uses the default logo.
        if (!TextUtils.isEmpty(detailShareBean.pic)) {
            ImageLoader.getInstance().preloadBitmap(context, detailShareBean.pic, BitmapLoadCallback(shareBitmap))
        }
    }

    override fun showError2(msg: String?, type: String) {
        // An error also ends the request started by onFollowClick, so the button is enabled again.
        tv_attention_status?.isClickable = true
    }

    override fun showError(errorMsg: String?) {
        // ErrorDisplay decides how the message is shown.
        ErrorDisplay.showError(this, errorMsg)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /** Follow changes posted by the subscribe sheet and the footer (FocusBean) for this building. */
    override fun update(o: Observable?, arg: Any?) {
        // Only FocusBean updates for this hid count, and only op "xadd" or "xdel"; other ops
        // change nothing.
        if (arg is FocusBean && hid == arg.hid && view != null) {
            if ("xadd" == arg.op) setFollowed(true) else if ("xdel" == arg.op) setFollowed(false)
        }
    }

    /** FollowCommitListener's broadcast: "关注楼盘" with the follow status the server gave. */
    override fun onChanged(city: String?, englishCity: String?) {
        // ChangeNotifier carries the key in city and the value in englishCity; only the value "1"
        // marks followed. FollowCommitListener also sends error text under the same key, and that
        // is ignored unless it reads "1".
        if ("关注楼盘" == city && "1" == englishCity && view != null) {
            setFollowed(true)
        }
    }

    /** The unfollow request was answered: its dialog closes and the button shows 关注. */
    fun onUnfollowed() {
        // Dismissed before the view check, so the dialog closes even when the view is gone.
        unfollowDialog?.dismiss()
        if (view != null) setFollowed(false)
    }

    private fun setFollowed(followed: Boolean) {
        // The selected state is what onFollowClick reads to choose between follow and unfollow.
        tv_attention_status.isSelected = followed
        tv_attention_status.text = if (followed) "已关注" else "关注"
    }

    /**
     * Follows the building (type "1"); a guest signs in first and the follow is sent when the
     * login succeeds. A followed building asks the server for its subscriptions to unfollow.
     */
    private fun onFollowClick(v: View) {
        AnalyticsAgent.onClick(v)
        // A followed building disables the button and asks for its subscription state with
        // type_val "0"; showSubscribe or showError2 enables it again.
        if (v.isSelected) {
            v.isClickable = false
            mvpPresenter.loadSubscribeStatus("2", cityCode, hid, LoginManager.getInstance().uid ?: "", "1", "0")
            return
        }
        // Logged-in users follow right away.
        if (LoginManager.getInstance().isLoggedIn) {
            requestFollow()
            return
        }
        // The login screen opens at most once per throttle interval, but the success listener is
        // set on every tap, so a login started by an earlier tap still sends the follow.
        if (ClickThrottle.isIntervalElapsed()) {
            OneKeyLogin.initOneKeyLogin(4, mActivity)
        }
        OneKeyLogin.setLoginSuccessListener(object : OneKeyLogin.SuccessListener {
            override fun onLoginSuccess(userBean: UserBean?) {
                requestFollow()
            }
        })
    }

    private fun requestFollow() {
        // Without an activity no request is sent.
        val host = activity ?: return
        val params = HashMap<String, String>()
        params["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
        params["hid"] = hid
        // The sheet is built only to call requestSubscribe with type "1"; it is not shown here and
        // its click listener does nothing.
        SubscribeAttentionDialogFragment("", null, HouseSourceType.BUILDING_DETAIL, cityCode, hid, "1", "all", object : ClickListener<Any?> {
            override fun onClick(event: Int, homeType: Int, extras: Any?) {
            }
        }).requestSubscribe(HouseSourceType.BUILDING_DETAIL, cityCode, "1", params, host)
    }

    /** 咨询楼盘: the consult form, after signing in a guest. */
    private fun onConsultClick(v: View) {
        AnalyticsAgent.onClick(v)
        // The same path as a tag tap, with channel "consult" and the page name as source.
        openConsult(ConsultUserListener(hid, this, "consult", "楼盘详情页"))
    }

    /** A feature tag asks about that tag. */
    private fun onTagClick(v: View, tag: String) {
        AnalyticsAgent.onClick(v)
        // The tag text goes in as the source, with channel "tag".
        openConsult(ConsultTagUserListener(hid, this, "tag", tag))
    }

    private fun openConsult(listener: OneKeyLogin.SuccessListener) {
        // A logged-in user gets the listener at once with the current user, so both paths end in
        // the same onLoginSuccess.
        if (LoginManager.getInstance().isLoggedIn) {
            listener.onLoginSuccess(LoginManager.getInstance().user)
            return
        }
        if (ClickThrottle.isIntervalElapsed()) {
            OneKeyLogin.initOneKeyLogin(4, mActivity)
        }
        // Replaces any success listener an earlier tap set, so only the latest action runs after
        // login.
        OneKeyLogin.setLoginSuccessListener(listener)
    }

    private fun onShareClick(v: View) {
        AnalyticsAgent.onClick(v)
        // Nothing is shared until showShareInfo has stored the entry.
        val entry = shareEntry ?: return
        // The preloaded picture if it is ready, otherwise the bundled default share logo.
        val bitmap = shareBitmap.element ?: BitmapFactory.decodeResource(resources, R.drawable.icon_default_share_logo)
        ShareHelper(mContext).showShareMenu(Share.Builder()
                .setTitle(entry.title)
                .setBitmap(bitmap)
                .setWType(Share.WXType.MINI)
                .setQQShareImages(arrayListOf(entry.pic))
                .setUrl(entry.url)
                .setWebpageUrl(entry.url)
                .setTransferPictureUrl(ShareUtils2.getPosterUrl(cityCode, hid))
                .setPath("/pages/detail/detail?hid=$hid&city_en=$cityCode&isapp=true")
                .setUserName("MINI_PROGRAM_USER_NAME")
                .build())
    }

    /** 基础信息布局管理器 */
    class BasicInfoLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {
        /**
         * Horizontal only; it never reports vertical scrolling.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Desc: 权限回调监听器
     */
    class TakeLookPermissionListener(
        private val bean: VrTakeLookBean,
        private val fragment: NormalBuildingInformationFragment,
        private val sourceTag: String
    ) : PermissionCallback {
        override fun granted(permission: Permission) {
            // When ImLoginManager reports status 1 the VR view opens at once; any other status
            // logs in to IM first and opens it in ImLoginCallback.
            if (ImLoginManager.getLoginStatus() == 1) {
                VrTakeLookNavigator.getInstance()!!.open(bean, fragment.mContext, sourceTag, "")
            } else {
                // IM登录
                IMManager.initAndLogin(
                    fragment.mContext,
                    ImLoginCallback(bean, fragment, sourceTag)
                )
            }
        }

        /** IM登录回调 */
        class ImLoginCallback(
            private val bean: VrTakeLookBean,
            private val fragment: NormalBuildingInformationFragment,
            private val sourceTag: String
        ) : ResultCallback {
            override fun onError(errorCode: Int, errorMsg: String?) {
                // A failed IM login is only logged; the VR view does not open.
                Logger2.logDebug("TIM err")
            }

            override fun onSuccess() {
                Logger2.logDebug("TIM ok")
                // Opens the same view that granted opens directly.
                VrTakeLookNavigator.getInstance()!!.open(bean, fragment.mContext, sourceTag, "")
            }
        }
    }

    /**
     * Desc: 图片加载回调
     */
    class BitmapLoadCallback(private val bitmapHolder: Ref.ObjectRef<Bitmap?>) : ImageLoader.LoadCallback {
        override fun onReady(bitmap: Bitmap) {
            // Writes into the holder the fragment reads in onShareClick; a failed load leaves the
            // earlier value.
            bitmapHolder.element = bitmap
        }

        override fun onFailed() {}

        override fun onAnimationFinished() {}

        override fun onStart() {}

        override fun onComplete() {}
    }

    /**
     * Desc: 楼盘关注点击事件
     */
    class SubscribeClickListener(
        private val cityCode: String,
        private val hid: String,
        private val type: String,
        private val fragment: NormalBuildingInformationFragment
    ) : ClickListener<Any?> {
        /**
         * Only the unfollow dialog's confirm (positiveButton) submits; every other view id is ignored.
         */
        override fun onClick(vid: Int, position: Int, data: Any?) {
            if (R.id.positiveButton == vid) {
                val params = HashMap<String, String>()
                // Page "2" and type_val "0" make this an unfollow; the mobile is added only for a
                // logged-in user, and no tag ids are sent.
                params["page"] = "2"
                params["city"] = cityCode
                params["hid"] = hid
                params["device"] = LejuApplication.IMEI
                val loginManager: LoginManager = LoginManager.getInstance()
                if (loginManager.isLoggedIn()) {
                    params["mobile"] = loginManager.getUser()?.mobile ?: ""
                }
                params["type"] = type
                params["type_val"] = "0"
                SubscribeHelper.subscribe(params, object : BaseObserver<BaseResponse<SubscribeResult>>() {
                    override fun success(result: BaseResponse<SubscribeResult>?) {
                    // Any non-null answer toasts its error_code and marks the building unfollowed;
                    // a null answer or an error changes nothing.
                    result?.let {
                            it.error_code.showToast(fragment.activity)
                            fragment.onUnfollowed()
                        }
                    }
                    override fun error(error: Throwable?) {
                    }
                })
            }
        }
    }

    /**
     * Desc: 咨询或者报名user监听器
     */
    class ConsultUserListener(
        private val hid: String?,
        private val fragment: NormalBuildingInformationFragment,
        private val channel: String,
        private val source: String?
    ) : OneKeyLogin.SuccessListener {
        override fun onLoginSuccess(user: UserBean?) {
            // The user argument is not used; the mobile comes from LoginManager, and is empty when
            // no user is stored.
            val params = HashMap<String, String?>()
            params["mobile"] = LoginManager.getInstance().getUser()?.mobile ?: ""
            params["hid"] = hid
            // Goes through the fragment's one shared attention dialog, with the channel and source
            // this listener was built with.
            fragment.getAttentionDialog().openContact(HouseSourceType.BUILDING_DETAIL, channel, source, params,
                fragment.activity)
        }
    }

    /**
     * Desc: 咨询user监听器
     */
    class ConsultTagUserListener(
        private val hid: String?,
        private val fragment: NormalBuildingInformationFragment,
        private val channel: String,
        private val source: String?
    ) : OneKeyLogin.SuccessListener {
        override fun onLoginSuccess(user: UserBean?) {
            // Same flow as ConsultUserListener; the tag arrives as source.
            val params = HashMap<String, String?>()
            params["mobile"] = LoginManager.getInstance().getUser()?.mobile ?: ""
            params["hid"] = hid
            fragment.getAttentionDialog().openContact(HouseSourceType.BUILDING_DETAIL, channel, source, params,
                fragment.activity)
        }
    }

    /**
     * Desc: 关注楼盘提交监听器
     */
    class FollowCommitListener : ConsultingDialog.CommitApiListener {
        override fun onSuccess(registInfoBean: RegistInfoBean?) {
            // Only a non-null status is broadcast; onChanged acts on "1".
            if (registInfoBean?.data?.guanzhu_status != null) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", registInfoBean.data.guanzhu_status)
            }
        }

        override fun onFailure(error: String) {
            // Blank errors are not broadcast.
            if (StringUtils2.isNotBlank(error)) {
                ChangeNotifier.getInstance().notifyChanged("关注楼盘", error)
            }
        }
    }

    /**
     * Desc: 图片类型滚动监听器
     */
    class BannerScrollListener(
        private val banners: Ref.ObjectRef<ArrayList<TrickBanner>>,
        private val fragment: NormalBuildingInformationFragment,
        private val basic: BuildingInfoBasic
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The first visible picture's position; -1 when none is visible, which skips the
            // update.
            val index: Int = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()!!
            if (index >= 0) {
                // banners has the same order as the adapter, so the position picks the matching
                // TrickBanner.
                val banner: TrickBanner = banners.element.get(index)
                fragment.setTrickBanner(banner)
                // The album label shows the visible banner's type name.
                fragment.applyTrickBanner(fragment.getTrickBanner())
                // 当有滑动操作时，先隐藏图片类型名称和类型图标
                fragment.view!!.findViewById<TextView>(R.id.tv_pic_type_name).setVisibility(View.INVISIBLE)
                fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setVisibility(View.INVISIBLE)
                // 根据数据来动态的更改banner的位置展示
                if (banner.type == 1) {
                    // Video pictures select their tab and show a static type icon.
                    fragment.selectBannerIndicator(2131302287)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setVisibility(View.VISIBLE)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setImageResource(2131232408)
                } else if (banner.type == 3) {
                    // Pictures show their sub-type name in tv_pic_type_name.
                    fragment.selectBannerIndicator(2131302284)
                    // 单独显示属于哪个户型类型
                    if (index == 0) {
                        // 第一张图时延后到下一次消息处理再设置名称
                        val h: Handler = Handler()
                        // The text is set after the current message finishes; the visibility below
                        // is set at once.
                        h.post { updatePicTypeName(fragment, banner) }
                    } else {
                        fragment.view!!.findViewById<TextView>(R.id.tv_pic_type_name).setText(banner.subTypeName ?: "")
                    }
                    fragment.view!!.findViewById<TextView>(R.id.tv_pic_type_name).setVisibility(View.VISIBLE)
                } else if (banner.type == 4) {
                    // House type pictures only select their tab.
                    fragment.selectBannerIndicator(2131302283)
                } else if (banner.type == 5) {
                    // Short video pictures select their tab and show a static type icon.
                    fragment.selectBannerIndicator(2131302285)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setVisibility(View.VISIBLE)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setImageResource(2131231268)
                } else if (banner.type == 2) {
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setVisibility(View.VISIBLE)
                    fragment.view!!.findViewById<ImageView>(R.id.iv_banner_pic_type).setImageResource(2131234338)
                    val drawable: Drawable? = fragment.view!!.findViewById<ImageView>(
                        R.id.iv_banner_pic_type
                    ).getDrawable()
                    // If the icon is an AnimationDrawable it loops; any other drawable stays
                    // static.
                    if (drawable != null && drawable is AnimationDrawable) {
                        (drawable as AnimationDrawable).setOneShot(false)
                        (drawable as AnimationDrawable).start()
                    }
                    fragment.selectBannerIndicator(2131302288)
                }
                // Each scroll replaces the album handler set in bindBanner, so the album opens at
                // the visible banner's type; it passes basic.name, not buildingName.
                fragment.view!!.findViewById<TextView>(R.id.tv_total_count).setOnClickListener { v ->
                    AnalyticsAgent.onViewClick(v)
                    // 打开楼盘相册
                    fragment.context?.let { context ->
                        ScanAlbumActivity.start(context, fragment.cityCode, fragment.hid, banner.typeName ?: "", basic.name ?: "", "")
                    }
                }
            }
        }

        /**
         * 更改单独的图片类型名称
         */
        private fun updatePicTypeName(fragment: NormalBuildingInformationFragment, banner: TrickBanner) {
            // Runs from the runnable posted for the first picture.
            fragment.view!!.findViewById<TextView>(R.id.tv_pic_type_name)
                .setText(banner.subTypeName ?: "")
        }

    }

    /**
     * Desc: 特色标签关注点击事件
     */
    class TagSubscribeClickListener(
        private val cityCode: String,
        private val hid: String,
        private val tagId: Ref.ObjectRef<String>,
        private val type: String,
        private val fragment: NormalBuildingInformationFragment
    ) : ClickListener<Any?> {
        override fun onClick(vid: Int, position: Int, data: Any?) {
            if (R.id.positiveButton == vid) {
                val params = HashMap<String, String>()
                params["page"] = "2"
                params["city"] = cityCode
                params["hid"] = hid
                // The comma-joined ids of the checked subscriptions built in showSubscribe; the
                // rest matches SubscribeClickListener.
                params["tagid_n"] = tagId.element
                params["device"] = LejuApplication.IMEI
                val loginManager: LoginManager = LoginManager.getInstance()
                if (loginManager.isLoggedIn()) {
                    params["mobile"] = loginManager.getUser()?.mobile ?: ""
                }
                params["type"] = type
                params["type_val"] = "0"
                SubscribeHelper.subscribe(params, object : BaseObserver<BaseResponse<SubscribeResult>>() {
                    override fun success(result: BaseResponse<SubscribeResult>?) {
                    // As in SubscribeClickListener, any non-null answer toasts and marks the
                    // building unfollowed.
                    result?.let {
                            it.error_code.showToast(fragment.activity)
                            fragment.onUnfollowed()
                        }
                    }

                    override fun error(error: Throwable?) {
                    }

                })
            }
        }
    }
}
