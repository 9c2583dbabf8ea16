/*
 * Shows a property page's bottom bar with a call action and a chat action, and fills both from
 * footer data fetched from the network. The init block reads the XML attributes, onFinishInflate
 * inflates the binding and applies them, and the host then calls bindHouse, which stores city and
 * houseId and starts the fetch. A successful fetch goes to setView, which fills the title and
 * price, stores the phone fields and greys out any action that lacks data; a failed fetch disables
 * both actions. Call taps pass through dialFreePhone to dialPhone, chat taps go to
 * openChatWithIntent or openWxChat, and ClickThrottle lets repeated taps through only after its
 * interval has passed.
 */
package com.ralsanex.platform.recommend.ui.house_banner.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.ralratra.chat.utils.StringUtils
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LocationConfig
import com.ralsanex.platform.R
import com.ralsanex.platform.binding.PriceTableBinding
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.buildinginfo.widget.BottomFloatWidget
import com.ralsanex.platform.buildinginfo.widget.FooterTrackHelper
import com.ralsanex.platform.buildinginfo.widget.FooterZygwDialog
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.message.ChatActivity
import com.ralsanex.platform.network.BaseObserver
import com.ralsanex.platform.network.response.BaseResponse
import com.ralsanex.platform.recommend.ui.album.api.HouseFooterApi
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.house_banner.bean.HouseFooterEntity
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.view.PhoneCaller

import razerdp.basepopup.BasePopupWindow

/**
 * @des  楼盘底部互动栏（免费电话、在线咨询）
 */
class BottomInteractView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set in initView; the other methods use the View's own context.
     */
    private var mContext: Context? = null
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var consultView: TextView
    private lateinit var consultLayout: LinearLayout
    private lateinit var freePhoneView: TextView
    private lateinit var bottomDividerView: View
    private lateinit var rootLayout: ConstraintLayout
    /**
     * Holds the last successful footer response and is null until one arrives; dialPhone routes
     * calls from it and openChatWithIntent reads le_im_id from it.
     */
    private var chatData: HouseFooterEntity? = null
    /**
     * Only valid after onFinishInflate has run initView.
     */
    lateinit var binding: PriceTableBinding

    /**
     * 自定义属性
     */
    private var backgroundColor: Int? = 0
    /**
     * Typed as nullable, but init always assigns a resolved color, so the let in initView always
     * applies it.
     */
    private var titleColor: Int? = 0
    private var bottomLineVisible = false

    /**
     * Kept so showZhiyeDialog can tell whether a dialog is already on screen and skip opening a
     * second one.
     */
    private var zygwDialog: FooterZygwDialog? = null
    private var houseName: String? = ""
    private var city: String = ""
    private var houseId: String = ""
    /**
     * Set in setView from zhiye_imid, or from le_im_id when zhiye_imid is empty; if both are empty
     * it keeps its earlier value.
     */
    private var zhiyeImId: String? = ""
    /**
     * True only when the latest footer had a non-empty zhiye_imid.
     */
    private var zhiyeImAvailable = false
    /**
     * The setter ignores null, so the field keeps its last non-null value; it is sent to the chat
     * page as ext_page_source.
     */
    var pageSource: String? = ""
        get() = field
        set(pageSource) {
            if (pageSource != null) {
                field = pageSource
            }
        }

    /**
     * Null writes are ignored; setView copies tel_zid into it from each footer.
     */
    var telZid: String? = ""
        get() = field
        set(value) {
            if (value != null) {
                field = value
            }
        }
    /**
     * Starts empty and is only assigned tel400 when setView finds it non-empty, so a tap before
     * loading passes an empty number.
     */
    private var phoneNumber: String? = ""
    /**
     * Copied from the footer's tel_type; the value "directly_sale" makes dialFreePhone skip its
     * number checks.
     */
    var phoneType: String? = ""
        get() = field
        set(telType) {
            if (telType != null) {
                field = telType
            }
        }

    var houseUniqueId: String? = ""
    /**
     * A new dialog is built on every call unless one is showing, but it is bound and shown only
     * for a non-empty list. It appears above this view, and taps outside it do not close it.
     */
    private fun showZhiyeDialog(zhiyeList: List<HouseFooterEntity.LKTZhiye>?, qygwStatus: String?, trackParams: HashMap<String, String>) {
        if (zygwDialog?.isShowing() == true) return
        zygwDialog = FooterZygwDialog(context)
        if (!zhiyeList.isNullOrEmpty()) {
            zygwDialog?.bindData(
                zhiyeList, houseName, city, houseId, qygwStatus ?: "",
                FooterTrackHelper.buildPositionTrack(reportSource, FooterTrackHelper.FooterPosition.BOTTOMFLOAT),
                trackParams
            )
            zygwDialog?.apply {
                setOutSideDismiss(false)
                setOutSideTouchable(true)
                setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                setAlignBackground(true)
                setAlignBackgroundGravity(Gravity.BOTTOM)
                showPopupWindow(this@BottomInteractView)
            }
        }
    }

    /**
     * For directly_sale the number goes through unchanged, even when empty. For any other type, an
     * empty number shows a toast, and hyphens are stripped, so "400-123-4567" becomes
     * "4001234567".
     */
    @SuppressLint("MissingPermission")
    private fun dialFreePhone(phoneNumber: String, phoneType: String?) {
        //需要判断是否是直售类型
        if ("directly_sale" == phoneType) {
            dialPhone(phoneNumber, phoneType)
        } else {
            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(context, "当前楼盘信息获取失败 不能打电话", Toast.LENGTH_SHORT).show()
                return
            }
            val replaceNum = phoneNumber.replace("-", "")
            // A number made only of hyphens, such as "--", becomes empty here and returns without
            // a toast.
            if (TextUtils.isEmpty(replaceNum)) {
                return
            }
            dialPhone(replaceNum, phoneType)
        }
    }

    /**
     * On success, a null response or a finishing activity is dropped, so views are not updated
     * after the screen closes. Non-null data is stored and applied, while null data or a network
     * error disables both actions.
     */
    private fun requestHouseFooter(city: String, houseId: String) {
        HouseFooterApi.fetchHouseFooter(city, houseId, object : BaseObserver<BaseResponse<HouseFooterEntity>>() {
            override fun success(response: BaseResponse<HouseFooterEntity>?) {
                if (response == null || context == null || (context as Activity).isFinishing) {
                    return
                }
                if (response.data != null) {
                    chatData = response.data
                    setView(chatData!!)
                } else {
                    disableActions()
                }
            }

            override fun error(e: Throwable) {
                disableActions()
            }
        })
    }

    /**
     * Does nothing unless the context is an AppCompatActivity and footer data has loaded. Types 2,
     * 3 and 5 with advisers call the single adviser directly, or open the picker dialog for 2 to 5
     * advisers; with no advisers they fall back to tel400. Types 1 and 4 always call tel400 with
     * tel_type and tel_zid, and any other type does nothing.
     */
    private fun dialPhone(phoneNumber: String, phoneType: String?) {
        if (context is AppCompatActivity) {
            chatData?.data?.apply {
                // 1、4 拨打 tel400；2、3、5 有 laiketong 顾问时优先联系顾问
                when (type) {
                    2, 3, 5 -> {
                        if (!laiketong_zygw.isNullOrEmpty()) {
                            laiketong_zygw?.let { zhiyeList ->
                                when {
                                    // The adviser's own mobile, zid and store codes are passed
                                    // instead of tel400 and tel_zid.
                                    zhiyeList.size == 1 -> {
                                        PhoneCaller.callWithType(
                                            context as Activity, is_qygw.toString(), zhiyeList[0].mobile,
                                            houseId, city, "laiketong",
                                            zhiyeList[0].zid, zhiyeList[0].store_code, zhiyeList[0].p_store_code,
                                            FooterTrackHelper.buildPositionTrack(reportSource, FooterTrackHelper.FooterPosition.BOTTOM),
                                            FooterTrackHelper.buildFooterParams(this).apply {
                                                put("hid", houseId)
                                                put("city", city)
                                            })
                                    }

                                    // A list of six or more advisers matches neither branch, so
                                    // the tap places no call and opens no dialog.
                                    zhiyeList.size in 2..5 -> {
                                        showZhiyeDialog(zhiyeList, is_qygw.toString(), FooterTrackHelper.buildFooterParams(this))
                                    }
                                }
                            }
                        } else {
                            PhoneCaller.callWithType(
                                context as Activity, is_qygw.toString(), tel400,
                                houseId, city, tel_type,
                                tel_zid, "", "",
                                FooterTrackHelper.buildPositionTrack(reportSource, FooterTrackHelper.FooterPosition.BOTTOM),
                                FooterTrackHelper.buildFooterParams(this).apply {
                                    put("hid", houseId)
                                    put("city", city)
                                })
                        }
                    }
                    1, 4 -> {
                        PhoneCaller.callWithType(
                            context as Activity, is_qygw.toString(), tel400,
                            houseId, city, tel_type,
                            tel_zid, "", "",
                            FooterTrackHelper.buildPositionTrack(reportSource, FooterTrackHelper.FooterPosition.BOTTOM),
                            FooterTrackHelper.buildFooterParams(this).apply {
                                put("hid", houseId)
                                put("city", city)
                            })
                    }
                }
            }
        }
    }

    /**
     * Must run before setView or disableActions, because it assigns every lateinit view reference
     * used there.
     */
    private fun initView(context: Context) {
        mContext = context
        //inflate
        binding = PriceTableBinding.inflate(LayoutInflater.from(context), this, true)
        rootLayout = binding.rootBottomInteract
        titleView = binding.tvBottomInteractTitle
        descriptionView = binding!!.tvBottomInteractDescription
        consultLayout = binding.linBottomInteractConsult
        consultView = binding.tvBottomInteractConsult
        freePhoneView = binding.tvBottomInteractFreePhone
        bottomDividerView = binding.bottomDivider

        //listen click action
        freePhoneView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // The action runs only when isIntervalElapsed returns true, so the throttle controls
            // whether repeated taps go through.
            if (ClickThrottle.isIntervalElapsed()) {
                // phoneNumber is private and is only assigned non-null values, so this non-null
                // assertion holds.
                dialFreePhone(phoneNumber!!, phoneType)
            }
        }

        titleView.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            openBuildingInfo()
        }

        // These values were read from the XML attributes in init, which runs before this method.
        titleColor?.let {
            titleView.setTextColor(it)
        }
        backgroundColor?.let {
            rootLayout.setBackgroundColor(it)
        }

        if (bottomLineVisible) {
            bottomDividerView.visibility = View.VISIBLE
        } else {
            bottomDividerView.visibility = View.GONE
        }
    }

    /**
     * Before bindHouse runs, city and houseId are still empty and are sent that way.
     */
    private fun openBuildingInfo() {
        val intent = Intent()
        intent.setClass(context, BuildingInformationActivity::class.java)
        intent.putExtra("city", city)
        intent.putExtra("hid", houseId)
        context.startActivity(intent)
    }

    /**
     * A blank description keeps whatever text the label already shows.
     */
    private fun setBottomInteractDescription(description: String?) {
        if (description.isNullOrBlank()) {
            return
        }
        descriptionView.text = description
    }

    /**
     * A blank title keeps the current title text.
     */
    private fun setBottomInteractTitle(title: String?) {
        if (title.isNullOrBlank()) {
            return
        }
        titleView.text = title
    }

    /**
     * For types 1 and 4, zhiye_imid takes priority over wx_im for the label. The click listener is
     * set either way and goes to openChatWithIntent, which can fall back to WeChat. For types 2, 3
     * and 5, a listener is set only when wx_im exists, and any other type leaves the consult
     * button untouched.
     */
    private fun setConsultUI(chatData: HouseFooterEntity?) {
        chatData?.data?.apply {
            when (type) {
                1, 4 -> {
                    if (!zhiye_imid.isNullOrEmpty()) {// 优先逻辑：有执业顾问 IM 展示在线咨询
                        binding.logoView.visibility = View.GONE
                        binding.tvBottomInteractConsult.text = "在线咨询"
                        binding.tvBottomInteractConsult.typeface = Typeface.DEFAULT
                    } else if (!wx_im.isNullOrEmpty()) {// 次要逻辑：无执业（理客通）展示 && 有 微信（微聊）展示
                        binding.logoView.visibility = View.VISIBLE
                        binding.tvBottomInteractConsult.text = "微信聊"
                        binding.tvBottomInteractConsult.typeface = Typeface.DEFAULT_BOLD
                    }
                    binding.linBottomInteractConsult.setOnClickListener {
                        AnalyticsAgent.trackViewClick(it)
                        if (ClickThrottle.isIntervalElapsed()) {
                            openChatWithIntent(this)
                        }
                    }
                }
                2, 3, 5 -> {
                    if (!wx_im.isNullOrEmpty()) {
                        binding.logoView.visibility = View.VISIBLE
                        binding.tvBottomInteractConsult.text = "微信聊"
                        binding.tvBottomInteractConsult.typeface = Typeface.DEFAULT_BOLD
                        binding.linBottomInteractConsult.setOnClickListener {
                            AnalyticsAgent.trackViewClick(it)
                            if (ClickThrottle.isIntervalElapsed()) {
                                openWxChat(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * @param clickView 点击控件
     * 设置控件不可点击
     */
    private fun setUnClickableUI(clickView: TextView?) {
        // Nothing in this class sets isEnabled back to true, so a greyed button stays disabled
        // across later binds.
        clickView!!.setBackgroundResource(R.drawable.bg_house_footer_round_8dp_solid_fffffbf8)
        clickView.setTextColor(resources.getColor(R.color.grey_bb))
        clickView.isEnabled = false
    }

    /**
     * Stores the footer fields first, then sets the consult UI, then applies the disable checks,
     * so a disable always overrides the styling set by setConsultUI.
     */
    private fun setView(chatData: HouseFooterEntity) {
        //houseFooter变量重赋值
        houseName = chatData.data.house_name
        phoneType = chatData.data?.tel_type
        telZid = chatData.data.tel_zid
        houseUniqueId = chatData.data?.house_unique_id


        setConsultUI(chatData)

        // Disables consult when le_im_id, zhiye_imid and wx_im are all empty.
        if (chatData.data.le_im_id.isNullOrEmpty() && chatData.data.zhiye_imid.isNullOrEmpty() && chatData.data.wx_im.isNullOrEmpty()) {
            this.setConsultDisabled(consultLayout, consultView)
        }

        if (!TextUtils.isEmpty(chatData.data.zhiye_imid)) {
            zhiyeImId = chatData.data.zhiye_imid
            zhiyeImAvailable = true
        } else {
            zhiyeImAvailable = false
            if (!TextUtils.isEmpty(chatData.data.le_im_id)) {
                zhiyeImId = chatData.data.le_im_id
            }
        }

        // Example: zhiye_imid is empty, le_im_id is "0" and wx_im is empty, so zhiyeImId becomes
        // "0" and consult is disabled here.
        if (zhiyeImId == "0" || TextUtils.isEmpty(zhiyeImId)) {
            if (chatData.data.wx_im.isNullOrEmpty()) {
                this.setConsultDisabled(consultLayout, consultView)
            }
        }
        //直售楼盘按 house_unique_id 判断是否可拨打，其余按 tel400
        if ("directly_sale" == (chatData.data?.tel_type)) {
            if (TextUtils.isEmpty(chatData.data?.house_unique_id)) {
                setUnClickableUI(freePhoneView)
            }
        } else {
            if (chatData.data.tel400.isEmpty()) {
                setUnClickableUI(freePhoneView)
            } else {
                // This is the only place phoneNumber gets a value, which dialFreePhone later has
                // hyphens stripped from.
                phoneNumber = chatData.data.tel400
            }
        }
        setBottomInteractTitle(chatData.data.house_name)
        setBottomInteractDescription(chatData.data.price_display)
    }

    /**
     * 置灰在线咨询
     */
    private fun setConsultDisabled(consultLayout: View?, consultView: TextView?) {
        // Disabling the layout stops its click listener; the inner text view is only greyed.
        consultLayout!!.setBackgroundResource(R.drawable.bg_house_footer_round_8dp_solid_fffffbf8)
        consultView!!.setTextColor(resources.getColor(R.color.grey_bb))
        consultLayout.isEnabled = false
    }

    /**
     * Called on fetch failure, on empty data, and from bindHouse when city or houseId is empty.
     */
    fun disableActions() {
        setConsultDisabled(consultLayout, consultView)
        setUnClickableUI(freePhoneView)
    }

    /**
     * Returns early when the intent is null, or when both zhiye_imid and wx_im are empty. If
     * footer.zhiye is missing or has no imid, it calls openWxChat and returns before the chat
     * intent is launched or the IM event is tracked.
     */
    fun openChatWithIntent(footer: HouseFooterEntity.FooterEntry, intent: Intent? = Intent()) {
        if (intent == null) {
            return
        }
        if (TextUtils.isEmpty(footer.zhiye_imid)) {
            if (footer.wx_im.isNullOrEmpty()) {
                return
            }
        }
        if (footer.special_car != null) {
            intent.putExtra("ext_taxi", "1" == footer.special_car!!.status)
            intent.putExtra("ext_link", footer.special_car!!.url)
        }
        if (footer.huodong != null) {
            intent.putExtra("ext_activity", "1" == footer.huodong!!.status)
        }
        intent.putExtra("ext_hid", houseId)
        intent.putExtra("city", city)
        intent.putExtra("ext_page_source", pageSource)
        val zhiye = footer.zhiye
        if (zhiye == null || TextUtils.isEmpty(zhiye.imid)) {
            openWxChat(footer);
            return;
        }
        intent.putExtra("to_uid", zhiye.imid)
        intent.putExtra("chat_type", 3)
        intent.putExtra("to_avatar", zhiye.logo)
        intent.putExtra("to_nick", zhiye.username)
        // msg_group uses the trimmed zhiye.id and falls back to the trimmed le_im_id from the
        // stored footer.
        val zId = if (!TextUtils.isEmpty(zhiye.id)) StringUtils.trimSymbol(zhiye.id) else ""
        intent.putExtra(
            "msg_group",
            if (TextUtils.isEmpty(zId)) StringUtils.trimSymbol(
                chatData!!.data!!.le_im_id
            )
            else zId
        )
        intent.putExtra("ext_phone", zhiye.mobile_tel)
        intent.putExtra("cityName", LocationConfig.cityName)
        intent.putExtra("bottom_tab", true)
        // The tracking below runs only on this adviser-chat path.
        ChatActivity.launch(context, intent)

        // Report LIUZI_IM_CLICK tracking event
        EventTracker.trackEvent(com.ralsanex.platform.buildinginfo.widget.BottomFloatWidget::class.java, BaseEvent.LIUZI_IM_CLICK, mapOf("page" to reportSource, "position" to "bottom"));
    }

    /**
     * Sent as the "page" value in tracking events and passed to FooterTrackHelper when building
     * position tracks.
     */
    var reportSource: String = ""

    /**
     * open WeChat chat page.
     */
    fun openWxChat(footer: HouseFooterEntity.FooterEntry) {
        footer.also {
            if (!it.wx_im.isNullOrEmpty()) {
                val intent = Intent()
                intent.putExtra("wx_im", it.wx_im)
                ChatActivity.launch(context, intent)
            }
        }
        // 微信聊点击埋点
        EventTracker.trackEvent(BottomFloatWidget::class.java, BaseEvent.LIUZI_WX_CLICK, mapOf("page" to reportSource, "position" to "bottom"))
    }

    /**
     * Android calls this only when the view is inflated from XML; a view built in code never runs
     * initView.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView(context)
    }

    /**
     * Empty values disable both actions, yet the ids are still stored and the fetch still runs,
     * and a successful response can re-style the bar.
     */
    fun bindHouse(city: String, houseId: String) {
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(houseId)) {
            this.disableActions()
        }
        this.city = city
        this.houseId = houseId
        requestHouseFooter(city, houseId)
    }




    /**
     * Runs before onFinishInflate, so the colors and divider flag read here are already set when
     * initView applies them. Defaults: white background, black title, divider shown.
     */
    init {
        // Indices 0, 1 and 2 are positions within the BottomInteractView styleable array, so they
        // follow that array's attribute order.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BottomInteractView, defStyleAttr, 0)
        backgroundColor = a.getColor(0, Color.parseColor("#FFFFFF"))
        titleColor = a.getColor(1, Color.BLACK)
        bottomLineVisible = a.getBoolean(2, true)
        a.recycle()
    }


}
