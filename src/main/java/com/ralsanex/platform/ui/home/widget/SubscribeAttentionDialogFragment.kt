/*
 * A dialog fragment that lets a user subscribe to building and news items, or follow a building,
 * and collects a phone number and verification code when the user is not logged in. onCreateView
 * picks the title, text and image from pageSource and type, and binds two SubscribeWidget lists
 * whose change callbacks set whether the confirm button is enabled. The confirm handler joins the
 * selected and unselected ids of both lists into selectedIds and unselectedIds, builds the request
 * params and calls requestSubscribe. That call posts the request, logs in with any returned token,
 * notifies the companion Observable on a follow, may add a calendar event and shows a success
 * dialog. Pending requests live in compositeDisposable until onDestroyView clears them.
 */
package com.ralsanex.platform.ui.home.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.dradafen.R
import com.ralratra.chat.EIMManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R as PlatformR
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.data.prefs.SpUtil
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.ui.home.model.LinkData
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.util.CalendarUtil
import com.ralsanex.platform.util.display.FloatingView
import com.ralsanex.platform.widget.BottomAgreeWidget
import com.platform.lib.util.Logger2
import com.platform.lib.util.ToastUtils
import java.util.HashMap
import java.util.Observable
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * timeStamp is read only for type "2", to place a calendar reminder. event receives the
 * close-button and back-key clicks, and defSelect is passed to both subscription lists as their
 * default selection.
 */
@SuppressLint("StaticFieldLeak")
class SubscribeAttentionDialogFragment constructor(
    var timeStamp: String?,
    private var subscribeData: SubscribeData?,
    val pageSource: HouseSourceType,
    val city: String,
    val hid: String,
    val type: String,
    private val defSelect: String,
    var event: ClickListener<Any?>

) : DimDialogFragment() {
    /**
     * Written by the house list's change callback; the confirm button is enabled whenever this or
     * newsChecked is true.
     */
    var houseChecked = false
    var newsChecked = false
    /**
     * Read once in onCreateView for the building-detail follow text, so it must be set to
     * "building_dynamic" before the view is created to get the dynamic-news title.
     */
    var pageTag = ""
    /**
     * Assigned near the end of onCreateView; the confirm handler and the initial enable logic read
     * it only after that point.
     */
    lateinit var houseSubscribe: SubscribeWidget
    lateinit var newsSubscribe: SubscribeWidget
    lateinit var btnConfirm: TextView
    /**
     * Comma-joined ids from both lists, rebuilt on each confirm tap; e.g. house "1,2" and news "7"
     * give "1,2,7", and two empty lists give "".
     */
    var selectedIds: String? = ""
    var unselectedIds: String? = ""
    lateinit var root: View
    /**
     * Holds every subscribe request so onDestroyView can drop their callbacks together.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * For the system, which rebuilds a shown dialog (after a rotation or a restored process)
     * without its arguments; such a one dismisses itself in onCreate.
     */
    constructor() : this(null, null, HouseSourceType.HOME, "", "", "", "", object : ClickListener<Any?> {
        override fun onClick(type: Int, state: Int, item: Any?) {}
    })

    /**
     * savedInstanceState is null on a first show, so only a dialog rebuilt by the system reaches
     * dismiss here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * The companion is one Observable shared by every instance; observers registered on it receive
     * a FocusBean when a follow succeeds.
     */
    companion object : Observable() {
        private var buildingName: String? = ""
        private var detailLink: String? = ""

        /**
         * setChanged is protected in java.util.Observable and notifyObservers does nothing until
         * it is called, so callers must call this first; notifyObservers resets the flag
         * afterwards.
         */
        fun markChanged() {
            setChanged()
        }

        /**
         * Stored statically and read into the calendar text after a successful type "2"
         * subscription, so it should be updated before the request returns.
         */
        fun updateDetailLink(detailLink: String?) {
            this.detailLink = detailLink
        }

        fun updateBuildingName(buildingName: String?) {
            this.buildingName = buildingName
        }
    }

    /**
     * Inflated with the activity's inflater and a null parent; the dialog window supplies the size
     * and position instead of group.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val activityInflater: LayoutInflater = LayoutInflater.from(activity)
        root = activityInflater.inflate(R.layout.subscribe_frame_fragment, null)

        // Tells event about the close, hides the keyboard, and dismisses only while the fragment
        // is added and not detached.
        root.findViewById<ImageView>(R.id.tv_close).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            event.onClick(R.id.tv_close, 0, null)
            cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(it)
            if (!isDetached && isAdded) {
                dismiss()
            }
        }

        val ivTop: ImageView = root.findViewById(R.id.iv_top)

        // Home and building-detail sources get the same top image; any other source keeps the
        // image set in the layout.
        when (pageSource) {
            HouseSourceType.HOME -> {
                ivTop.setImageResource(R.drawable.img_subscribe_neawest_building)
            }

            HouseSourceType.BUILDING_DETAIL -> {
                ivTop.setImageResource(R.drawable.img_subscribe_neawest_building)
            }

            else -> {}
        }

        // Link titles for the agreement line come from code, and their targets come from string
        // resources.
        val urlList = listOf(
            LinkData(
                title = "《服务协议》",
                link = getString(R.string.auth_fw)
            ),
            LinkData(
                title = "《隐私政策》",
                link = getString(R.string.auth_pop_yszc)
            )
        )
        val str = getString(R.string.privacy_protocol)

        root.findViewById<BottomAgreeWidget>(R.id.mBottomAgree)
            .showAgreement(str, urlList)

        btnConfirm = root.findViewById(R.id.btn_confirm)
        val title: TextView = root.findViewById(R.id.tv_title)
        val desc: TextView = root.findViewById(R.id.tv_desc)
        // Default text for the cancel button; the follow case below replaces it with the plain
        // cancel string.
        var cancel: String = getString(R.string.sub_next_time)

        when (pageSource) {
            HouseSourceType.HOME -> {
                title.text = "订阅推荐"
                desc.text = "订阅后获取相关内容"
            }

            HouseSourceType.BUILDING_DETAIL -> {
                // Types "2", "3" and "5" only change the title and description. Every other type,
                // including "1" (the follow type that adds type_val), also changes the button
                // text, the image and the cancel label.
                when (type) {
                    "2" -> {
                        title.text = "订阅开盘通知"
                        desc.text = "订阅后将为您推送送开盘信息，准确把握买房时机"
                    }

                    "3" -> {
                        title.text = "订阅变价通知"
                        desc.text = "订阅后将为您推送变价信息，准确把握买房时机"
                    }

                    "5" -> {
                        title.text = "订阅楼盘评测"
                        desc.text = "订阅后将为您推送评测信息，了解更多楼盘动态"

                    }

                    else -> {
                        btnConfirm.text = "立即关注"
                        ivTop.setImageResource(R.drawable.img_subscribe_building)

                        if (pageTag == "building_dynamic") {
                            title.text = "关注楼盘动态"
                            desc.text = "关注楼盘动态后，将为您推送更多精彩动态信息"
                        } else {
                            title.text = "关注楼盘"
                            desc.text = "关注楼盘后，将为您推送更多楼盘信息"
                        }

                        cancel = getString(R.string.cancel)
                    }
                }
            }

            else -> {}
        }

        // Mutable holders, so VerifyTextChangeListener can write the latest phone and code, and
        // the confirm handler can read them later.
        val mPhone = ObjectRef<String>()
        mPhone.element = ""

        val mCode = ObjectRef<String>()
        mCode.element = ""

        val verifyWidget: VerifyWidget = root.findViewById(R.id.et_vertify_widget)
        val linTop: LinearLayout = root.findViewById(R.id.ll_top)

        // ll_top holds the phone and code inputs. Its visibility, fixed here, later decides which
        // branch the confirm handler takes.
        if (LoginManager.getInstance().isLoggedIn) {
            linTop.visibility = View.GONE
        } else {
            linTop.visibility = View.VISIBLE
        }

        verifyWidget.addWatcher(VerifyTextChangeListener(mPhone, verifyWidget, mCode))

        val btnCancel = verifyWidget.findViewById<TextView>(R.id.btn_cancel)
        btnCancel.text = cancel
        btnCancel.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            // A second tap within the throttle interval is ignored, so rapid taps cannot dismiss
            // twice.
            if (ClickThrottle.isWithinInterval()) {
                return@setOnClickListener
            }

            this@SubscribeAttentionDialogFragment.dismiss()
            cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(it)
        }


        // Builds both id strings and the params, then sends the request, either after checking the
        // phone inputs or directly when that section is hidden.
        btnConfirm.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val sb1 = StringBuilder()
            val sb2 = StringBuilder()

            val selected = houseSubscribe.getSelected()
            val unselected = houseSubscribe.getUnselected()
            val selectedE = newsSubscribe.getSelected()
            val unselectedE = newsSubscribe.getUnselected()

            // A comma goes between the two parts only when both are non-empty, so an empty list
            // never leaves a leading or trailing comma.
            if (!TextUtils.isEmpty(selected) && !TextUtils.isEmpty(selectedE)) {
                sb1.append(selected).append(",").append(selectedE)
            } else if (!TextUtils.isEmpty(selected)) {
                sb1.append(selected)
            } else if (!TextUtils.isEmpty(selectedE)) {
                sb1.append(selectedE)
            }
            selectedIds = sb1.toString()

            if (!TextUtils.isEmpty(unselected) && !TextUtils.isEmpty(unselectedE)) {
                sb2.append(unselected).append(",").append(unselectedE)
            } else if (!TextUtils.isEmpty(unselected)) {
                sb2.append(unselected)
            } else if (!TextUtils.isEmpty(unselectedE)) {
                sb2.append(unselectedE)
            }
            unselectedIds = sb2.toString()

            // hid is always sent. requestSubscribe puts the same type and type_val keys again for
            // building detail, which leaves the values unchanged.
            val params = HashMap<String, String>()
            params["hid"] = hid
            if (HouseSourceType.BUILDING_DETAIL == pageSource) {
                params["type"] = type
                if ("1" == type) {
                    params.put("type_val", "1")
                }
            }

            // The section is visible only when the user was not logged in as the view was built.
            // The checks run in order and stop at the first failure, and the request is sent only
            // if the agreement box is also ticked.
            if (view?.findViewById<LinearLayout>(PlatformR.id.ll_top)!!.visibility == View.VISIBLE) {
                if (VerifyWidget.checkPhone(verifyWidget) && verifyWidget.checkGraphCode() && verifyWidget.checkCode()) {
                    if (isAgreementChecked()) {
                        params["mobile"] = mPhone.element ?: ""
                        params["code"] = mCode.element ?: ""
                        requestSubscribe(pageSource, city, type, params, context as Activity)
                        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(it)
                    }
                }
            } else {
                // Without a logged-in user, no mobile key is sent.
                if (LoginManager.getInstance().isLoggedIn) {
                    params["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
                }
                requestSubscribe(pageSource, city, type, params, context as Activity)
                cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(it)

            }
        }


        // Returning true consumes the back key, so the dialog stays open and only event learns of
        // the press; other keys get the default handling.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    this@SubscribeAttentionDialogFragment.event.onClick(KeyEvent.KEYCODE_BACK, 0, null)
                    true
                }

                else -> false
            }
        }

        houseSubscribe = root.findViewById(R.id.mHouseSubscribe)
        // The list reports changes with id rv_content and a value. houseChecked becomes true only
        // when the selection differs from its starting state and value is above zero.
        houseSubscribe.bindData(
            describe = "楼盘订阅",
            defSelect = defSelect,
            iconRes = R.drawable.agent_defult_bg,
            list = subscribeData?.house,
            event = object : ClickListener<Any?> {
                override fun onClick(id: Int, value: Int, data: Any?) {
                    when (id) {
                        R.id.rv_content -> {                                //检测改变时选项是否大于0
                            houseChecked = houseSubscribe.hasSelectionChanged() && value > 0
                            btnConfirm.isEnabled = houseChecked || newsChecked
                        }
                    }
                }
            })

        newsSubscribe = root.findViewById(R.id.mNewsSubscribe)
        newsSubscribe.bindData(
            describe = "资讯订阅",
            defSelect = defSelect,
            iconRes = R.drawable.news_default_bg,
            list = subscribeData?.news,
            event = object : ClickListener<Any?> {
                override fun onClick(id: Int, value: Int, data: Any?) {
                    when (id) {
                        //检测改变时选项是否大于0
                        R.id.rv_content -> {
                            // Same rule as the house list; a change in either list re-evaluates
                            // the button from both flags.
                            newsChecked = newsSubscribe.hasSelectionChanged() && value > 0
                            btnConfirm.isEnabled = houseChecked || newsChecked
                        }
                    }
                }
            })

        // Building-detail dialogs hide both lists, so their id strings are normally empty and the
        // request relies on hid and type.
        if (pageSource == HouseSourceType.BUILDING_DETAIL) {
            houseSubscribe.visibility = View.GONE
            newsSubscribe.visibility = View.GONE
        }

        // Sets the starting enabled state. A logged-in follow (type "1") is always enabled;
        // is_check "0" enables types "2" and "3"; is_check "1" enables only if the house selection
        // already differs from its starting state.
        if (LoginManager.getInstance().isLoggedIn) {
            if ("1" == type) {
                btnConfirm.isEnabled = true
            }

            subscribeData.let { it ->
                it?.run {
                    if ("0" == is_check && ("3" == type || "2" == type)) {
                        btnConfirm.isEnabled = true
                    } else if ("1" == is_check) {
                        if (houseSubscribe.hasSelectionChanged()) {
                            btnConfirm.isEnabled = true
                        }
                    }
                }
            }

        } else {
            // Logged out, this sets only houseChecked and leaves the button untouched; the flag
            // counts when the news callback next computes the enabled state.
            if ("1" == type) {
                houseChecked = true
            } else if ("2" == type || "3" == type) {
                if (houseSubscribe.hasSelectionChanged()) {
                    houseChecked = true
                }
            }
        }


        return root
    }

    /**
     * Sends the subscription and handles the result. The building page can call it without showing
     * the dialog, which is why btnConfirm is touched only for other sources.
     */
    fun requestSubscribe(
        pageSource: HouseSourceType,
        city: String,
        type: String,
        params: HashMap<String, String>,
        activity: Activity?
    ) {

        if (HouseSourceType.BUILDING_DETAIL == pageSource) {
            params["type"] = type
            if ("1" == type) {
                params.put("type_val", "1")
            }
        }

        // The building page calls this without showing the dialog, so its button is left alone there.
        if (pageSource != HouseSourceType.BUILDING_DETAIL) {
            btnConfirm.isClickable = false
        }
        // The encrypted service call is passed through ResponseTransformer.handleResult and then
        // the project's scheduler transformer. Failures from either step reach the error callback
        // below.
        val disposable =
            NetworkManager.getInstance().createEncryptedService(HomeApi::class.java).addSubscribe(
                pageSource.source,
                city,
                selectedIds.orEmpty(),
                unselectedIds.orEmpty(),
                LejuApplication.deviceId,
                params
            ).compose(
                ResponseTransformer.handleResult()
            ).compose(
                RxSchedulers.getInstance().transformer()
            ).subscribe({ response: SubscribeResult? ->

                if (activity == null || activity.isFinishing) {
                    return@subscribe
                }

                // Restores the click that was blocked before the request, so the user can retry.
                if (pageSource != HouseSourceType.BUILDING_DETAIL) {
                    btnConfirm.isClickable = true
                }

                // Dismisses the dialog only if one exists and is showing.
                dialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }

                // response.data carries status and msg; its inner data carries the user fields,
                // including token and uid, used for login.
                response.run {
                    this?.data.let { data ->
                        data?.run {
                            data.data?.run {
                                // A non-empty token means the request also logged the user in. The
                                // uid is appended to a comma-separated preference, e.g. "" becomes
                                // "u1" and "u1" becomes "u1,u2", with no duplicate check. Then the
                                // user is stored, the chat connection is reopened under uid, and
                                // login listeners are notified.
                                if (!TextUtils.isEmpty(token)) {
                                    val deviceIds = SpUtil.getString("com.ralsanex.platform.SUBSCRIBE_DEVICE", "")
                                    if (TextUtils.isEmpty(deviceIds)) {
                                        SpUtil.putString(
                                            "com.ralsanex.platform.SUBSCRIBE_DEVICE",
                                            uid
                                        )
                                    } else {
                                        SpUtil.putString(
                                            "com.ralsanex.platform.SUBSCRIBE_DEVICE",
                                            "$deviceIds,$uid"
                                        )
                                    }
                                    LoginManager.getInstance().login(this)
                                    EIMManager.INST.disconnect()
                                    EIMManager.INST.login(uid, LejuApplication.deviceId)
                                    LoginManager.getInstance().isLoggedIn = true
                                    LoginManager.getInstance().notifyListeners(true)
                                }
                            }

                            // Status "0" means success; any other status shows the server message
                            // as a toast.
                            if ("0" == data.status) {
                                // A successful follow tells every observer of the companion about
                                // hid with op "xadd"; markChanged must come first or nothing is
                                // delivered.
                                if ("1" == type) {
                                    val focusBean = FocusBean()
                                    focusBean.op = "xadd"
                                    focusBean.hid = hid
                                    SubscribeAttentionDialogFragment.markChanged()
                                    SubscribeAttentionDialogFragment.notifyObservers(focusBean)

                                }

                                // Built from the shared companion fields; a null buildingName or
                                // detailLink appears as the text "null".
                                val desc =
                                    "【好房】您订阅的【${buildingName}】马上就要开盘啦，赶紧点击（${detailLink}）了解详情吧，预祝您顺利购房。"

                                // The reminder is added only for type "2" and only when timeStamp
                                // is neither empty nor "0"; the value is parsed as a Long.
                                if ("2" == type) {
                                    if (!TextUtils.isEmpty(timeStamp) && !(TextUtils.equals(
                                            "0",
                                            timeStamp
                                        ))
                                    ) {
                                        // 添加日历提醒
                                        val title = "$buildingName" + "开盘时间提醒"
                                        Logger2.debug(
                                            "calendar", "title====  $title" +
                                                    "   desc=== $desc  " +
                                                    "" + "timeStamp=== $timeStamp"
                                        )
                                        CalendarUtil.addCalendarEvent(
                                            activity,
                                            title,
                                            desc,
                                            timeStamp!!.toLong(),
                                            0
                                        )
                                    }
                                }

                                // The floating view is removed only after a successful
                                // subscription from home.
                                if (HouseSourceType.HOME == pageSource) {
                                    FloatingView.getInstance().removeView()
                                }
                                SubscribeSuccessDialog(
                                    activity,
                                    pageSource,
                                    data.msg,
                                    type
                                ).show()

                            } else {
                                ToastUtils.getInstance().showToast(data.msg)
                            }
                        }
                    }
                }
            }) { throwable: Throwable ->

                if (activity == null || activity.isFinishing) {
                    return@subscribe
                }

                if (pageSource != HouseSourceType.BUILDING_DETAIL) {
                    btnConfirm.isClickable = true
                }
                ToastUtils.getInstance().showToast(throwable.message)
            }
        // the request is added to the fragment's composite container
        compositeDisposable.add(disposable)
    }

    /**
     * clear disposes pending requests so their callbacks cannot reach views of a destroyed layout,
     * while the container stays usable if the view is created again.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Shows a toast when the box is unticked and returns the box's current state; it must be
     * called only while the view exists.
     */
    fun isAgreementChecked(): Boolean {
        val bottomAgreeWidget = view?.findViewById<BottomAgreeWidget>(PlatformR.id.mBottomAgree)
        if (!bottomAgreeWidget!!.isAgreeChecked())
            ToastUtils.getInstance().showToast("需要您同意用户服务协议")
        return view?.findViewById<BottomAgreeWidget>(PlatformR.id.mBottomAgree)!!.isAgreeChecked()
    }

    /**
     * Routes each text change by field id: the phone and code go into the shared holders, and the
     * graphic code is stored on the widget itself for checkGraphCode.
     */
    class VerifyTextChangeListener(
        private val mPhone: ObjectRef<String>,
        private val verifyWidget: VerifyWidget,
        private val mCode: ObjectRef<String>
    ) : SelectionListener {

        override fun onSelectionChanged(id: Int, newText: String?) {
            when (id) {
                R.id.et_mobile -> {
                    mPhone.element = newText
                }

                R.id.et_code -> {
                    mCode.element = newText
                }

                R.id.et_graph_code -> {
                    verifyWidget.mGraphCode = newText
                }
            }
        }
    }
}
