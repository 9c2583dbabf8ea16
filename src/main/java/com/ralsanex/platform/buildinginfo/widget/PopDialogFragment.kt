/*
 * A dimmed dialog collects a phone number and codes, checks that the agreement box is ticked, then
 * asks the server for a house-viewing car ticket. In onViewCreated the fragment arguments set the
 * title and wire the buttons, and a VerifyWidget watcher copies typed text into mobile and code.
 * On confirm, the source argument picks either fetchTicket or requestReceiveTicket, and each
 * result goes to whichever callback the host assigned. Every request subscription lives in one
 * CompositeDisposable, which onDestroy releases. The companion helpers build tracking parameters
 * and finish a login for hosts.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.ralratra.chat.EIMManager
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.app.LejuApplication
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean
import com.ralsanex.platform.car.bean.GetTicketBean
import com.ralsanex.platform.car.ui.TicketRuleActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.model.RecommendApi
import com.ralsanex.platform.ticket.api.TicketApi
import com.ralsanex.platform.ui.home.model.LinkData
import com.ralsanex.platform.ui.home.widget.DimDialogFragment
import com.ralsanex.platform.ui.home.widget.SelectionListener
import com.ralsanex.platform.ui.home.widget.VerifyWidget
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.widget.BottomAgreeWidget
import com.platform.lib.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable

class PopDialogFragment : DimDialogFragment() {

    // 外部可复用的回调
    var ticketCallback: (ticket: GetTicketBean) -> Unit = {}
    /**
     * Defaults are no-ops, so a host that sets no callback still gets working requests whose
     * results are dropped. ticketCallback has no setter and is assigned directly.
     */
    var receiveTicketCallback: (bean: ReceiveTicketBean) -> Unit = {}
    var errorCallback: (th: Throwable?) -> Unit = {}

    /**
     * Both start as empty strings and hold the latest text from the watcher or the setters. They
     * are read only when a request is built.
     */
    private var mobile: String? = ""
    private var code: String? = ""

    // 使用 CompositeDisposable 管理多个订阅，便于统一取消
    private val disposables = CompositeDisposable()

    /**
     * Host-supplied request body for the building and evaluation sources. requestReceiveTicket
     * writes uid, code and mobile into this same map, so those keys stay in it for later confirms.
     */
    var params: MutableMap<String, String> = mutableMapOf()

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    fun setCode(code: String?) {
        this.code = code
    }

    fun setOnReceiveSuccess(callback: (bean: ReceiveTicketBean) -> Unit) {
        receiveTicketCallback = callback
    }

    fun setOnReceiveError(callback: (th: Throwable?) -> Unit) {
        errorCallback = callback
    }

    companion object {
        /**
         * 构建请求参数：
         * - mobile：从 LoginManager 读取
         * - activity_id：使用 CouponListBean 的 acid
         * - city/hid：外部传入非空时使用传入值，传入空串时使用 bean 的值，传入 null 时不填
         * - ad_source：使用 bean 的值
         */
        fun buildTrackParams(city: String?, hid: String?, bean: CouponListBean?): MutableMap<String, String> {
            // A null bean yields an empty map even when city or hid were passed. Example: city =
            // "" with bean.city = "bj" gives "bj"; city = "sh" gives "sh"; city = null leaves the
            // key out.
            val trackParams = mutableMapOf<String, String>()
            bean?.let {
                // 登录手机号（存在才填）
                LoginManager.getInstance().mobile?.takeIf { it.isNotEmpty() }?.let {
                    trackParams["mobile"] = it
                }
                // 活动 id
                it.acid?.takeIf { it.isNotEmpty() }?.let { acid ->
                    trackParams["activity_id"] = acid
                }
                // 城市与 hid（优先传参，传参为空串时用 bean）
                if (city != null) {
                    if (city.isEmpty()) {
                        it.city?.takeIf { it.isNotEmpty() }?.let { beanCity ->
                            trackParams["city"] = beanCity
                        }
                    } else {
                        trackParams["city"] = city
                    }
                }
                if (hid != null) {
                    if (hid.isEmpty()) {
                        it.hid?.takeIf { it.isNotEmpty() }?.let { beanHid ->
                            trackParams["hid"] = beanHid
                        }
                    } else {
                        trackParams["hid"] = hid
                    }
                }
                // 来源 ad_source
                it.ad_source?.takeIf { it.isNotEmpty() }?.let { ad ->
                    trackParams["ad_source"] = ad
                }
            }
            return trackParams
        }

        /**
         * 登录成功后的通用处理
         * - 关闭传入的弹窗
         * - 将登录信息写入 LoginManager
         * - 重连/登录聊天系统
         * - 标记全局已登录
         */
        fun onLoginSuccess(fragment: PopDialogFragment?, bean: UserBean?) {
            // Nothing happens unless the bean carries a non-empty uid. The dialog is dismissed
            // only if it is showing, so a null fragment or a hidden dialog is tolerated.
            if (bean != null && !TextUtils.isEmpty(bean.uid)) {
                fragment?.dialog?.takeIf { it.isShowing }?.dismiss()
                LoginManager.getInstance().login(bean)
                // The chat connection is dropped before logging in again, so the new session uses
                // this uid and the app's device id. The global logged-in flag is set last, after
                // the user data and chat are in place.
                EIMManager.INST.disconnect()
                EIMManager.INST.login(bean.uid, LejuApplication.deviceId)
                LoginManager.getInstance().setLoggedIn(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null parent means the root's layout params from XML are not applied,
        // and container is ignored.
        return LayoutInflater.from(activity).inflate(R.layout.layout_pop_dialog, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 统一释放订阅，避免内存泄漏
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 从参数读取弹窗所需信息（活动 id、来源、城市、hid、主题 id、标题）
        arguments?.let {
            val activityId = it.getString("activity_id") ?: ""
            val source = it.getString("source") ?: ""
            val cityParam = it.getString("city") ?: ""
            val hidParam = it.getString("hid") ?: ""
            val themeIdParam = it.getString("theme_id") ?: ""
            val titleParam = it.getString("title") ?: ""

            // An empty title falls back to the default car-ticket title.
            if (titleParam.isEmpty()) view.findViewById<TextView>(R.id.tv_title).text = "看房车票"
            else view.findViewById<TextView>(R.id.tv_title).text = titleParam

            view.findViewById<TextView>(R.id.tv_more).setOnClickListener { v ->
                onMoreClick(cityParam, hidParam, activityId, v)
            }
            view.findViewById<ImageView>(R.id.iv_arrow).setOnClickListener { v ->
                onArrowClick(cityParam, hidParam, activityId, v)
            }

            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { v ->
                onCloseClick(v)
            }

            // 初始化底部协议文案
            run {
                val linkList = listOf(
                    LinkData("《服务协议》", getString(R.string.agreement_content)),
                    LinkData("《隐私政策》", getString(R.string.privacy_policy))
                )
                view.findViewById<BottomAgreeWidget>(R.id.mBottomAgree).showAgreement(getString(R.string.privacy_protocol), linkList)
            }

            // 验证组件：手机号/验证码/图形验证码的文本变化监听
            view.findViewById<VerifyWidget>(R.id.mVerify).apply {
                // Only the three listed field ids are handled; changes from any other id are
                // ignored.
                addWatcher(object : SelectionListener {
                    override fun onSelectionChanged(id: Int, text: String?) {
                        when (id) {
                            R.id.et_mobile -> mobile = text
                            R.id.et_code -> code = text
                            R.id.et_graph_code -> mGraphCode = text
                        }
                    }
                })
            }

            view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { v ->
                onCancelClick(v)
            }
            view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener { v ->
                onConfirmClick(source, cityParam, hidParam, themeIdParam, v)
            }

        }
    }

    private fun onCloseClick(v: View) {
        // The view click is reported before the throttle check, so throttled taps are still
        // recorded. The same order appears in the other handlers.
        AnalyticsAgent.onViewClick(v)
        if (ClickThrottle.isWithinInterval()) {
            return
        }
        KeyboardUtil.hideKeyboard(v)
        this@PopDialogFragment.dismiss()
    }

    private fun onCancelClick(v: View) {
        AnalyticsAgent.onViewClick(v)
        if (ClickThrottle.isWithinInterval()) {
            return
        }
        // Unlike close, cancel dismisses first and hides the keyboard after.
        this@PopDialogFragment.dismiss()
        KeyboardUtil.hideKeyboard(v)
    }

    /**
     * 确认按钮点击处理：
     * 1) 校验手机号、图形验证码、（手机）验证码；
     * 2) 校验协议勾选；
     * 3) 根据不同来源调用对应的领取接口；
     * 4) 记录领取按钮点击埋点（包含城市、hid、主题 id 等）。
     */
    private fun onConfirmClick(source: String, city: String, hid: String, themeIdParam: String, v: View) {
        AnalyticsAgent.onViewClick(v)
        if (ClickThrottle.isWithinInterval()) {
            return
        }
        // The checks run in order and stop at the first failure: phone, then graphic code, then
        // SMS code, then the agreement box. Only the agreement failure hides the keyboard.
        val isMobileOk = VerifyWidget.checkPhone(requireView().findViewById<VerifyWidget>(R.id.mVerify))
        if (!isMobileOk) return
        val isGraphOk = requireView().findViewById<VerifyWidget>(R.id.mVerify).checkGraphCode()
        if (!isGraphOk) return
        val isCodeOk = requireView().findViewById<VerifyWidget>(R.id.mVerify).checkCode()
        if (!isCodeOk) return
        val isAgree = isAgreed()
        if (!isAgree) {
            KeyboardUtil.hideKeyboard(v)
            return
        }
        // KeyboardUtil.hideKeyboard(v) runs on both the disagree path and the success path. Validation failures that
        // return earlier skip it.
        KeyboardUtil.hideKeyboard(v)
        // 根据来源调用对应的领取接口
        val themeId = when (source) {
            "cloud" -> {
                // The cloud source builds its own parameters from city and hid and reports to
                // ticketCallback. The other sources send the params field and report to
                // receiveTicketCallback.
                fetchTicket(city, hid, ticketCallback, errorCallback)
                "云主题"
            }
            "building" -> {
                requestReceiveTicket(params, receiveTicketCallback, errorCallback)
                "楼盘详情"
            }
            "evalutaion" -> {
                requestReceiveTicket(params, receiveTicketCallback, errorCallback)
                "评测报告"
            }
            else -> ""
        }
        // hid and city are the argument values, so they may be empty strings when the arguments
        // lacked them.
        EventTracker.trackEvent(PopDialogFragment::class.java, BaseEvent.LIUZI_TICKET_CLICK, hashMapOf<String, String>(
            "page" to themeId,
            "position" to "float",
            "hid" to hid,
            "city" to city,
            "yztid" to themeIdParam
        ))
    }

    /**
     * 打开“看房车票”规则页面：
     * - 活动 id / 城市 / hid 全为空时不打开；
     * - 以活动 id / 城市 / hid 作为参数，通过 Intent 打开规则 Activity。
     */
    private fun openTicketRule(city: String, hid: String, activityId: String) {
        // The page opens if any one of the three values is present. The empty ones are still
        // passed as empty extras.
        if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(city) && TextUtils.isEmpty(hid)) {
            return
        }
        // A fragment that is not attached has no context, so nothing is started.
        context?.let { context ->
            // 构建规则页所需参数
            val params = Intent().apply {
                putExtra("activity_id", activityId)
                putExtra("city", city)
                putExtra("hid", hid)
            }
            val intent = Intent(context, TicketRuleActivity::class.java)
            // putExtras copies the holder intent's extras into the real intent, which targets the
            // rule activity.
            intent.putExtras(params)
            context.startActivity(intent)
        }
    }

    private fun onMoreClick(city: String, hid: String, activityId: String, v: View) {
        AnalyticsAgent.onViewClick(v)
        openTicketRule(city, hid, activityId)
    }

    private fun onArrowClick(city: String, hid: String, activityId: String, v: View) {
        AnalyticsAgent.onViewClick(v)
        openTicketRule(city, hid, activityId)
    }

    /**
     * 协议勾选校验：未勾选时统一提示“需要您同意用户服务协议”，返回勾选状态。
     */
    fun isAgreed(): Boolean {
        // The checkbox is read twice, once to decide on the toast and once for the result. Because
        // of requireView, calling this before the view exists throws.
        if (!requireView().findViewById<BottomAgreeWidget>(R.id.mBottomAgree).isAgreeChecked()) {
            ToastUtils.getInstance().showToast("需要您同意用户服务协议")
        }
        return requireView().findViewById<BottomAgreeWidget>(R.id.mBottomAgree).isAgreeChecked()
    }

    /**
     * 发起领取请求（非云主题场景）：
     * - 若已登录则携带 uid；
     * - 携带 code/mobile 进行领取；
     * - 通过 RxSchedulers + ResponseTransformer 处理线程与统一返回；
     * - 成功/失败回调透传给外部。
     */
    fun requestReceiveTicket(params: MutableMap<String, String>,succ: (bean: ReceiveTicketBean) -> Unit, err: (th: Throwable?) -> Unit) {
        // The caller's map is modified in place, not copied.
        if (LoginManager.getInstance().isLoggedIn) {
            val uid = LoginManager.getInstance().uid
            params["uid"] = uid
        }
        // Only null is skipped here, so the initial empty strings are still sent. fetchTicket, by
        // contrast, leaves empty values out.
        code?.let { params["code"] = it }
        mobile?.let { params["mobile"] = it }
        // Work is scheduled by RxSchedulers and unwrapped by ResponseTransformer. A failure
        // reaches err with the Throwable, which is passed through unchanged.
        disposables.add(
            NetworkManager.getInstance().createEncryptedService(RecommendApi::class.java)
                .receiveTicket(params)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    succ(it)
                }, {
                    err(it)
                })
        )
    }

    /**
     * 获取“云主题”车票信息：
     * - 基于 city/hid 请求，已登录时携带 uid，非空时携带 code/mobile；
     * - 统一线程调度与结果转换；
     * - 订阅成功后回传 GetTicketBean。
     */
    fun fetchTicket(city: String, hid: String, succ: (bean: GetTicketBean) -> Unit, err: (th: Throwable?) -> Unit) {
        // A fresh map on every call, so nothing carries over between cloud requests.
        val params = hashMapOf<String, String>()
        params["city"] = city
        params["hid"] = hid
        if (LoginManager.getInstance().isLoggedIn) {
            val uid = LoginManager.getInstance().uid
            params["uid"] = uid
        }
        // Local copies of the mutable fields let the null checks smart-cast, and they fix the
        // values even if the watcher changes the fields meanwhile.
        val code = code
        if (!code.isNullOrEmpty()) {
            params["code"] = code
        }
        val mobile = mobile
        if (!mobile.isNullOrEmpty()) {
            params["mobile"] = mobile
        }
        // Registered in disposables so that onDestroy cancels it. On success, succ receives the
        // unwrapped GetTicketBean.
        disposables.add(
            NetworkManager.getInstance().createEncryptedService(TicketApi::class.java)
                .fetchReceiveTicketStatus(params)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    succ(it)
                }, {
                    err(it)
                })
        )
    }
}
