/*
 * Shows a subscription dialog where the user picks house and news tags, or, when opened from a
 * building detail page, subscribes to a single kind of notice. When the user is not logged in, the
 * dialog also checks a phone number and codes before sending anything. onCreateView builds the
 * view, sets the houseChecked and newsChecked flags and the confirm button state, and wires the
 * confirm button. Confirm joins the tag choices into comma strings and builds request params for
 * startSubscribe. startSubscribe sends the request, tracked in compositeDisposable, and hands the
 * reply to handleSubscribeResult or handleSubscribeError. A success may log the user in, notify
 * the companion Observable, add a calendar event and show a success dialog.
 */
package com.ralsanex.platform.ui.home.widget

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralratra.chat.EIMManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.detail.ClickListener
import com.ralsanex.platform.data.prefs.SpUtil
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.bean.FocusBean
import com.ralsanex.platform.ui.home.api.HomeApi
import com.ralsanex.platform.ui.home.model.SubscribeData
import com.ralsanex.platform.ui.home.model.SubscribeResult
import com.ralsanex.platform.util.CalendarUtil
import com.ralsanex.platform.util.display.FloatingView
import com.platform.lib.util.Logger2
import com.platform.lib.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Observable

/**
 * timeStamp is only used for the calendar event after a type "2" success, subscribeData feeds both
 * tag widgets and the is_check rule, and event receives the close (R.id.iv_close) and back key
 * (KEYCODE_BACK) notices.
 */
class HomePageAttentionDialogFragment(val timeStamp: String?, private var subscribeData: SubscribeData?, val pageSource: HouseSourceType, val city: String, val hid: String, val type: String, private val defSelect: String, var event: ClickListener<Any?>) : DimDialogFragment() {


    lateinit var root: View
    lateinit var houseSubscribe: SubscribeWidget
    lateinit var newsSubscribe: SubscribeWidget
    lateinit var btnConfirm: TextView
    /**
     * These flags are the only input to checkTagSelected; the widget tag_click callbacks and the
     * logged-out branch at the end of onCreateView set them.
     */
    var houseChecked: Boolean = false
    var newsChecked: Boolean = false
    /**
     * Comma-joined tag strings written by the confirm click and read by startSubscribe, which
     * sends empty strings when they are null.
     */
    var selectedTags: String? = ""
    var unselectedTags: String? = ""
    /**
     * Cleared in onDestroyView, so a reply that arrives after the view is gone never reaches the
     * result handlers.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * For the system, which rebuilds a shown dialog (after a rotation or a restored process)
     * without its arguments; such a one dismisses itself in onCreate.
     */
    constructor() : this(null, null, HouseSourceType.HOME, "", "", "", "", object : ClickListener<Any?> {
        override fun onClick(type: Int, state: Int, item: Any?) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * Passes when either flag is true; otherwise it shows a toast and returns false. Only the
     * logged-out verify path calls it.
     */
    private fun checkTagSelected(): Boolean {
        val selected = houseChecked || newsChecked
        if (!selected) ToastUtils.getInstance().showToast("请选择订阅标签")
        return selected
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a null parent, so its root layout params from XML are not
        // applied.
        root = LayoutInflater.from(activity).inflate(R.layout.layout_homepage_subscribe, null)

        root.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            event.onClick(R.id.iv_close, 0, null)
            // The dismiss only happens while the fragment is still attached; the event callback
            // runs either way.
            if (!isDetached && isAdded) dismiss()
        }

        val ivTop = root.findViewById<ImageView>(R.id.iv_top)
        // Sources other than these two keep the image set in the layout.
        when (pageSource) {
            HouseSourceType.BUILDING_DETAIL -> ivTop.setImageResource(R.drawable.ic_building_top)

            HouseSourceType.HOME -> ivTop.setImageResource(R.drawable.ic_home_tab_top)

            else -> {}
        }

        btnConfirm = root.findViewById(R.id.btn_confirm)

        val tvTitle = root.findViewById<TextView>(R.id.tv_title)
        val tvSubTitle = root.findViewById<TextView>(R.id.tv_sub_title)
        when (pageSource) {
            HouseSourceType.BUILDING_DETAIL -> {
                // Only types "2", "3" and "5" change the texts; any other type, such as "1", keeps
                // the layout's default title.
                when (type) {
                    "2" -> {
                        tvTitle.setText("订阅开盘通知")
                        tvSubTitle.setText("订阅后将为您已送开盘信息，准确把我买房时机")
                    }
                    "3" -> {
                        tvTitle.setText("订阅变价通知")
                        tvSubTitle.setText("订阅后将为您已送变价信息，准确把我买房时机")
                    }
                    "5" -> {
                        tvTitle.setText("订阅楼盘评测")
                        tvSubTitle.setText("订阅后将为您推送评测信息，了解更多楼盘动态")
                    }
                }
            }
            HouseSourceType.HOME -> {
                tvTitle.setText("订阅推荐")
                tvSubTitle.setText("订阅后获取相关内容")
            }
            else -> {}
        }

        // Both values are captured by the text listener and the confirm click, so confirm sends
        // whatever the fields held at their last change.
        var mPhone: String? = ""
        var mCode: String? = ""
        val mHomePageHomePageVerifyWidget = root.findViewById<HomePageVerifyWidget>(R.id.verify)
        if (LoginManager.getInstance().isLoggedIn()) {
            mHomePageHomePageVerifyWidget.visibility = View.GONE
        } else {
            mHomePageHomePageVerifyWidget.visibility = View.VISIBLE
        }
        // The listener routes by field id, and the graph code is stored on the widget itself
        // instead of in a local.
        mHomePageHomePageVerifyWidget.onTextChange = object : SelectionListener {
            override fun onSelectionChanged(id: Int, element: String?) {
                when (id) {
                    R.id.et_code -> mCode = element
                    R.id.et_graph_code -> mHomePageHomePageVerifyWidget.mGraphCode = element
                    R.id.et_mobile -> mPhone = element
                }
            }
        }
        btnConfirm.setOnClickListener {
            AnalyticsAgent.trackViewClick(it)
            val houseSelected = houseSubscribe.getSelected()
            val houseUnselected = houseSubscribe.getUnselected()

            val newsSelected = newsSubscribe.getSelected()
            val newsUnselected = newsSubscribe.getUnselected()

            val selectBuilder = StringBuilder()
            val unselectBuilder = StringBuilder()

            // Example: house "a,b" and news "c" give "a,b,c", news "c" alone gives "c", and both
            // empty give "", so no stray comma appears.
            if (!TextUtils.isEmpty(houseSelected) && !TextUtils.isEmpty(newsSelected)) {
                selectBuilder.append(houseSelected).append(",").append(newsSelected)
            } else if (!TextUtils.isEmpty(houseSelected)) {
                selectBuilder.append(houseSelected)
            } else if (!TextUtils.isEmpty(newsSelected)) {
                selectBuilder.append(newsSelected)
            }
            selectedTags = selectBuilder.toString()

            if (!TextUtils.isEmpty(houseUnselected) && !TextUtils.isEmpty(newsUnselected)) {
                unselectBuilder.append(houseUnselected).append(",").append(newsUnselected)
            } else if (!TextUtils.isEmpty(houseUnselected)) {
                unselectBuilder.append(houseUnselected)
            } else if (!TextUtils.isEmpty(newsUnselected)) {
                unselectBuilder.append(newsUnselected)
            }
            unselectedTags = unselectBuilder.toString()

            val params = HashMap<String, String>()
            params["hid"] = hid
            // hid is always sent; type goes only from building detail pages, and type_val "1" is
            // added only when type is "1".
            if (pageSource == HouseSourceType.BUILDING_DETAIL) {

                params["type"] = type
                if ("1" == type) {
                    params["type_val"] = "1"
                }
            }

            // A visible verify widget means the user was logged out when the view was built. The
            // checks short-circuit in order (tags, phone, graph code, code, agreement), so the
            // first failure stops the request.
            if (mHomePageHomePageVerifyWidget.visibility == View.VISIBLE) {
                if (checkTagSelected() && HomePageVerifyWidget.isPhoneValid(mHomePageHomePageVerifyWidget) && mHomePageHomePageVerifyWidget.checkGraphCode() && mHomePageHomePageVerifyWidget.checkCode() && mHomePageHomePageVerifyWidget.checkAgreement()) {
                    params["mobile"] = mPhone ?: ""
                    params["code"] = mCode ?: ""
                    startSubscribe(pageSource, city, type, params, context as Activity)
                }
            } else {
                // No verification and no tag check happen here; the mobile is taken from the
                // logged-in user, or is empty if there is none.
                if (LoginManager.getInstance().isLoggedIn()) {
                    params["mobile"] = LoginManager.getInstance().user?.mobile ?: ""
                }
                startSubscribe(pageSource, city, type, params, context as Activity)
            }
        }
        // Returning true consumes the back key, so the dialog stays open and only the event
        // callback is told.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this@HomePageAttentionDialogFragment.event.onClick(KeyEvent.KEYCODE_BACK, 0, null)
                return@setOnKeyListener true
            }
            false
        }

        houseSubscribe = root.findViewById(R.id.mHouseSubscribe)
        // houseChecked becomes true only when the widget reports a changed selection and a
        // positive count; a count of 0 resets it to false.
        houseSubscribe.bindData("楼盘订阅", defSelect, R.drawable.fz_ic_home_subscribe_house, subscribeData?.house, object : ClickListener<Any?> {
            override fun onClick(id: Int, count: Int, t: Any?) {
                if (id == R.id.tag_click) {
                    houseChecked = houseSubscribe.hasSelectionChanged() && count > 0
                }
            }
        })

        newsSubscribe = root.findViewById(R.id.mNewsSubscribe)
        newsSubscribe.bindData("资讯订阅", defSelect, R.drawable.fz_ic_home_attention_news, subscribeData?.news, object : ClickListener<Any?> {
            override fun onClick(id: Int, count: Int, t: Any?) {
                if (id == R.id.tag_click) {
                    newsChecked = newsSubscribe.hasSelectionChanged() && count > 0
                }
            }
        })

        // Building detail pages hide both tag lists, so no tags are chosen there and the flags
        // come from the branch below.
        if (pageSource == HouseSourceType.BUILDING_DETAIL) {
            houseSubscribe.visibility = View.GONE
            newsSubscribe.visibility = View.GONE
        }

        // The button state is set once, here: logged in, it is enabled for type "1", for is_check
        // "0" with type "2" or "3", or for is_check "1" with a changed house selection. Otherwise
        // it keeps its layout state, because the tag callbacks only change flags.
        if (LoginManager.getInstance().isLoggedIn()) {
            if ("1" == type) {
                btnConfirm.isEnabled = true
            }

            subscribeData?.apply {
                if ("0" == is_check && ("3" == type || "2" == type)) {
                    btnConfirm.isEnabled = true
                } else if ("1" == is_check && houseSubscribe.hasSelectionChanged()) {
                    btnConfirm.isEnabled = true
                }
            }
        } else {
            // Without login, type "1" and building detail need no tag choice, so checkTagSelected
            // passes once the phone checks succeed.
            if ("1" == type || pageSource == HouseSourceType.BUILDING_DETAIL) houseChecked = true
            else if (("2" == type || "3" == type) && houseSubscribe.hasSelectionChanged()) houseChecked = true
        }

        return root
    }

    /**
     * Clearing before super disposes any pending request while btnConfirm and the dialog still
     * exist.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Outside building detail pages, the button stays unclickable until either handler runs, which
     * blocks repeat sends. The type argument is not sent and is only used to handle the result.
     */
    fun startSubscribe(pageSource: HouseSourceType, city: String, type: String, params: HashMap<String, String>, activity: Activity?) {
        if (pageSource != HouseSourceType.BUILDING_DETAIL) btnConfirm.isClickable = false
        val disposable = NetworkManager.getInstance()
            .createEncryptedService(HomeApi::class.java)
            .addSubscribe(pageSource.source, city, selectedTags.orEmpty(), unselectedTags.orEmpty(), LejuApplication.deviceId, params)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ result ->
                handleSubscribeResult(activity, pageSource, this, type, result)
            }, { e ->
                handleSubscribeError(activity, pageSource, this, e)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * When the activity is null or finishing, the method returns before anything else, so
     * btnConfirm stays unclickable.
     */
    private fun handleSubscribeResult(activity: Activity?, pageSource: HouseSourceType, dialog: HomePageAttentionDialogFragment, type: String, result: SubscribeResult?) {
        if (activity == null) return
        if (activity.isFinishing) return

        if (pageSource != HouseSourceType.BUILDING_DETAIL) dialog.btnConfirm.isClickable = true

        // The underlying Dialog is dismissed directly, before the reply is read, so the success
        // dialog or toast shows without it.
        if (dialog.dialog != null && dialog.dialog!!.isShowing) dialog.dialog!!.dismiss()

        result?.let {
            it.data?.let { data ->
                data.data?.let {
                    // A non-empty token means the reply carries a user session. Its uid is
                    // appended to the stored comma list, so "u1" plus uid "u2" gives "u1,u2", and
                    // an empty list gives "u2". Then the chat connection is dropped before logging
                    // in again under the new uid, and the login listeners are notified.
                    if (!TextUtils.isEmpty(it.token)) {
                        val subscribeDevices = SpUtil.getString("com.ralsanex.platform.SUBSCRIBE_DEVICE", "")
                        if (TextUtils.isEmpty(subscribeDevices)) {
                            SpUtil.putString("com.ralsanex.platform.SUBSCRIBE_DEVICE", it.uid)
                        } else {
                            SpUtil.putString("com.ralsanex.platform.SUBSCRIBE_DEVICE", subscribeDevices + "," + it.uid)
                        }

                        LoginManager.getInstance().login(it)
                        EIMManager.INST.disconnect()
                        EIMManager.INST.login(it.uid, LejuApplication.deviceId)
                        LoginManager.getInstance().isLoggedIn = true
                        LoginManager.getInstance().notifyListeners(true)
                    }
                }
                // Status "0" counts as success; any other status only shows the server message.
                if ("0" == data.status) {
                    if (type == "1") {
                        val focusData = FocusBean()
                        focusData.op = "xadd"
                        focusData.hid = dialog.hid
                        // java.util.Observable notifies observers only after setChanged, and it
                        // clears the flag again, so each follow needs its own setChanged call.
                        setChanged()
                        notifyObservers(focusData)
                    }

                    // The text is built from the shared companion fields, whatever they hold at
                    // this moment.
                    val desc = "【安家】您订阅的【$buildingName】马上就要开盘啦，赶紧点击（$buildingHint）了解详情吧，预祝您顺利购房。"
                    if ("2" == type) {
                        // A timestamp that is empty or "0" adds no calendar event; any other value
                        // is parsed with toLong and passed on to CalendarUtil as it is.
                        if (!TextUtils.isEmpty(dialog.timeStamp) && !TextUtils.equals("0", dialog.timeStamp)) {
                            Logger2.debug("calendar", "title====  ${buildingName}开盘时间提醒   desc=== $desc  timeStamp=== ${dialog.timeStamp}")
                            CalendarUtil.addCalendarEvent(dialog.context, "${buildingName}开盘时间提醒", desc, dialog.timeStamp!!.toLong(), 0)
                        }
                    }

                    // Only the home source removes the floating view.
                    if (pageSource == HouseSourceType.HOME) FloatingView.getInstance().removeView()

                    val msg = data.msg
                    SubscribeSuccessDialog(activity, pageSource, msg, "").show()
                } else {
                    ToastUtils.getInstance().showToast(data.msg)
                }
            }
        }
    }

    /**
     * Runs the same activity checks as the result path, makes the button clickable again and
     * toasts the error message. The dialog stays open, so the user can retry.
     */
    private fun handleSubscribeError(activity: Activity?, pageSource: HouseSourceType, dialog: HomePageAttentionDialogFragment, error: Throwable) {
        if (activity == null) return
        if (activity.isFinishing) return
        if (pageSource != HouseSourceType.BUILDING_DETAIL) dialog.btnConfirm.isClickable = true
        ToastUtils.getInstance().showToast(error.message)
    }

    // Observers are notified with a FocusBean after a successful follow
    companion object : Observable() {
        /**
         * buildingName and buildingHint live in the companion, so all dialog instances share them,
         * just as they share the registered observers.
         */
        private var buildingName = ""
        private var buildingHint = ""
    }
}
