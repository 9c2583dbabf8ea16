/*
 * Binds a mixed list of promotion rows (sign-up activities, special-car bookings and several
 * coupon or ticket kinds) to their views, choosing the layout from each item's type and the bound
 * content from its data_type. Clicks on most rows go to the host through CouponActionListener,
 * while ticket rows run their own flow. That flow logs the user in if needed, claims the ticket
 * through PopDialogFragment or opens the ticket screen, then re-reads the status from TicketApi.
 * Status changes are posted on EventBus and received by statusChange in every registered adapter
 * for the same city and hid, so all matching rows stay in step.
 */
package com.ralsanex.platform.buildinginfo.adaper.sku

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.NewTicketBean
import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean
import com.ralsanex.platform.buildinginfo.widget.PopDialogFragment
import com.ralsanex.platform.buildinginfo.widget.PromotionWidget
import com.ralsanex.platform.car.ui.TicketAllowanceStateActivity
import com.ralsanex.platform.condition.EventTracker
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.error.ApiException
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.promotion.type.PromotionType
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ticket.api.TicketApi
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.event.BaseEvent
import com.ralsanex.platform.widget.dialog.LoadingDialog
import com.platform.lib.util.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Takes city and hid as the scope for ticket requests, tracking and event matching; context must
 * be a FragmentActivity for the login and dialog paths to run.
 */
class SkuCouponAdapter(
    dataList: MutableList<CouponListBean>,
    private val city: String?,
    private val hid: String?,
    private val context: Context
) : BaseMultiItemQuickAdapter<CouponListBean, BaseViewHolder>(dataList), LifecycleObserver {

    /**
     * Holds the pending status refresh; requestNewTicket clears it before each new request, so
     * only the most recent request can still deliver its callback.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    init {
        // Activity and special-car rows share one layout and differ only in the texts and click
        // handling set in convert.
        addItemType(PromotionType.TYPE_ACTIVITY.intType, R.layout.item_promotion_activity)
        addItemType(
            PromotionType.TYPE_SPECIAL_CAR.intType,
            R.layout.item_promotion_activity
        )
        addItemType(PromotionType.TYPE_COUPON_SKU.intType, R.layout.item_coupon)
    }

    /**
     * When no listener is set, clicks that delegate to it do nothing, apart from the analytics
     * call.
     */
    private var clickListener: CouponActionListener? = null

    fun setCouponActionListener(listener: CouponActionListener) {
        clickListener = listener
    }

    /**
     * Replaced with a new LoadingDialog on each logged-in claim and dismissed in both the success
     * and error callbacks of that request.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Selects the page name sent with tracking events, where 1 to 6 map to a name; the default -1
     * yields an empty name.
     */
    var position: Int = -1

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onViewCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestory() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Views are recycled, so every branch writes all the texts, visibilities and listeners it
     * depends on; a value left unset would show data from an earlier row.
     */
    override fun convert(helper: BaseViewHolder, item: CouponListBean) {
        when (helper.itemViewType) {
            PromotionType.TYPE_ACTIVITY.intType -> {
                val title = helper.getView<TextView>(R.id.tv_title)
                val enrollAmount = helper.getView<TextView>(R.id.tv_sign_in)
                val enrollTime = helper.getView<TextView>(R.id.content_display)
                val apply = helper.getView<TextView>(R.id.tv_btn)
                val type = helper.getView<TextView>(R.id.tv_tag)
                helper.getView<View>(R.id.empty_space)
                // The count is hidden when it is empty or the literal "0", but the text is still
                // formatted, so a null count would read "null" if the view were shown.
                enrollAmount.visibility =
                    if (TextUtils.isEmpty(item.activity_signup_num) || "0" == item.activity_signup_num) View.GONE else View.VISIBLE
                enrollAmount.text = String.format("%s人已报名", item.activity_signup_num)
                title.text = if (item.activity_title == null) "" else item.activity_title
                enrollTime.text = "报名截止时间: ${item.activity_deadline}"
                type.text = "活动"
                apply.text = "立即报名"
                // Activity rows only report the activity and line ids; navigation is left to the
                // host listener.
                apply.setOnClickListener {
                    AnalyticsAgent.onViewClick(it)
                    clickListener?.onActivityClicked(item.activity_id, item.line_id)
                }
            }
            PromotionType.TYPE_SPECIAL_CAR.intType -> {
                val title = helper.getView<TextView>(R.id.tv_title)
                val enrollAmount = helper.getView<TextView>(R.id.tv_sign_in)
                val enrollTime = helper.getView<TextView>(R.id.content_display)
                val apply = helper.getView<TextView>(R.id.tv_btn)
                val type = helper.getView<TextView>(R.id.tv_tag)
                type.text = "专车"
                title.text = item.title?.let { it } ?: ""
                enrollTime.text = item.content_display?.let { it } ?: ""
                apply.text = "预约专车"
                // With a null url nothing opens, but the click is still tracked with the page name
                // taken from the position field.
                apply.setOnClickListener {
                    AnalyticsAgent.onViewClick(it)
                    if (item.url != null) {
                        val intent = Intent(mContext, WebViewActivity::class.java)
                        intent.putExtra("url", item.url)
                        intent.putExtra("share", false)
                        mContext.startActivity(intent)
                    }
                    EventTracker.trackEvent(
                        PromotionWidget::class.java,
                        BaseEvent.LIUZI_ACTIVITY_CLICK,
                        hashMapOf("page" to getPageName(position))
                    )
                }
                // Same hide-on-empty-or-"0" rule as the activity sign-up count, applied here to
                // surplus_user.
                enrollAmount.visibility =
                    if (TextUtils.isEmpty(item.surplus_user) || "0" == item.surplus_user) View.GONE else View.VISIBLE
                enrollAmount.text = String.format("%s人已预约", item.surplus_user)
            }
            PromotionType.TYPE_COUPON_SKU.intType -> {
                val couponLayout = helper.getView<ConstraintLayout>(R.id.cl_sku_coupon)
                val ticketLayout = helper.getView<ConstraintLayout>(R.id.cl_sku_coupon_end)
                val couponType = helper.getView<TextView>(R.id.tv_sku_coupon_tag_name)
                val couponLabel = helper.getView<TextView>(R.id.tv_sku_coupon_tag_platform)
                val couponTime = helper.getView<TextView>(R.id.tv_sku_coupon_get_desc)
                val couponFrom = helper.getView<TextView>(R.id.tv_sku_coupon_get)
                val bg = helper.getView<ConstraintLayout>(R.id.cl_sku_top_tag)
                val shopNameTitle = helper.getView<TextView>(R.id.tv_sku_coupon_title)
                val shopName = helper.getView<TextView>(R.id.tv_sku_coupon_desc)
                // Reset for every coupon row because the ticket branch hides this view and the
                // holder may be reused.
                couponTime.visibility = View.VISIBLE
                // Chooses the content by data_type: three store types, "ticket", three platform
                // coupon types, and a fallback for any other value, including null.
                when (item.data_type) {
                    "special", "comfortable", "subsidies" -> {
                        shopNameTitle.text = item.title?.let { it } ?: ""
                        couponType.text = item.coupon_platform ?: "天猫好房"
                        couponLabel.text = item.coupon_tag ?: "店铺优惠"
                        // Only "special" shows a fixed limited-time label; the other two show
                        // "<end_time>结束", or nothing when end_time is empty.
                        if (TextUtils.equals("special", item.data_type)) {
                            couponTime.text = "限时优惠"
                        } else {
                            couponTime.text =
                                if (item.end_time.isNullOrEmpty()) "" else "${item.end_time}结束"
                        }
                        shopName.visibility = View.VISIBLE
                        shopName.text = item.shop_title ?: ""
                        couponLayout.setOnClickListener {
                            AnalyticsAgent.onViewClick(it)
                            clickListener?.onDetailClicked(item)
                        }
                        ticketLayout.setOnClickListener {
                            AnalyticsAgent.onViewClick(it)
                            clickListener?.onGetClicked(item)
                        }
                    }
                    "ticket" -> {
                        // Ticket rows use the description, or a fixed slogan, as the sub-line and
                        // show getTicketStatus() on the end area.
                        shopNameTitle.text = item.title?.let { it } ?: ""
                        couponType.text = item.coupon_type_name
                        shopName.visibility = View.VISIBLE
                        shopName.text = item.description
                            ?: "你买房 我买单 免费车票带您看房"
                        couponFrom.text = item.getTicketStatus()
                        // The time line is hidden for tickets; it is made visible again before the
                        // branches for every other type.
                        couponTime.visibility = View.GONE
                        // The body is made inert so that only the end area starts the ticket flow.
                        couponLayout.setOnClickListener(null)
                        ticketLayout.setOnClickListener {
                            AnalyticsAgent.onViewClick(it)
                            // Repeated taps within ClickThrottle's interval are dropped, after the
                            // analytics call has run.
                            if (ClickThrottle.isWithinInterval()) {
                                return@setOnClickListener
                            }
                            // A logged-out user goes through one-key login first; the ticket flow
                            // then resumes from either the fallback or the success listener
                            // instead of running now.
                            if (!LoginManager.getInstance().isLoggedIn()) {
                                OneKeyLogin.initOneKeyLogin(
                                    4,
                                    context as FragmentActivity
                                )
                                OneKeyLogin.setFallbackCodeValue(300)
                                OneKeyLogin.setFallbackListener(object :
                                    OneKeyLogin.FallbackListener {
                                    override fun onFallback() {
                                        // The flow continues only if the fallback code still
                                        // equals the value set just above, so a fallback carrying
                                        // another code does nothing here.
                                        if (OneKeyLogin.getFallbackCode() == 300) {
                                            dispatchTicketStatus(item, helper.adapterPosition)
                                        }
                                    }
                                }, 300)
                                OneKeyLogin.setLoginSuccessListener(object :
                                    OneKeyLogin.SuccessListener {
                                    override fun onLoginSuccess(bean: UserBean?) {
                                        // After login the flow is dispatched with the status the
                                        // row already had; the refresh that follows replaces it
                                        // with the server's first listed ticket status and
                                        // notifies other adapters.
                                        dispatchTicketStatus(item, helper.adapterPosition)
                                        (context as? FragmentActivity)?.let { activity ->
                                            requestNewTicket(city, hid, { data ->
                                                if (!activity.isFinishing) {
                                                    val list = data?.data?.list
                                                    if (!list.isNullOrEmpty()) {
                                                        item.ticket_status = list[0].ticket_status
                                                        item.city = city
                                                        item.hid = hid
                                                        EventBus.getDefault()
                                                            .post(item)
                                                        notifyItemChanged(helper.adapterPosition)
                                                    }
                                                }
                                            }, {})
                                        }
                                    }
                                })
                            } else {
                                // A logged-in user goes straight to the claim-or-open decision
                                // based on the current ticket_status.
                                dispatchTicketStatus(item, helper.adapterPosition)
                            }
                            // The ticket click is tracked on every tap that passes the throttle,
                            // even while login is still pending; the page mapping here matches
                            // getPageName.
                            EventTracker.trackEvent(
                                PromotionWidget::class.java,
                                BaseEvent.LIUZI_TICKET_CLICK,
                                hashMapOf(
                                    "page" to when (position) {
                                        1 -> "楼盘详情"
                                        2 -> "户型详情"
                                        3 -> "评测报告"
                                        4 -> "楼盘详情弹层"
                                        5 -> "户型详情弹层"
                                        6 -> "评测报告弹层"
                                        else -> ""
                                    },
                                    "city" to (city ?: ""),
                                    "hid" to (hid ?: ""),
                                    "position" to "activity"
                                )
                            )
                        }
                    }
                    "coupon", "coupon_e", "coupon_other" -> {
                        shopNameTitle.text = item.title?.let { it } ?: ""
                        // Platform coupons fall back to fixed type and tag names and always show
                        // the fixed label "特惠购房" in place of an end time.
                        couponType.text = item.system_type_name ?: "乐居独家"
                        couponLabel.text = item.coupon_tag ?: "平台优惠"
                        couponTime.text = "特惠购房"
                        // The validity line and the body click appear only when a start or end
                        // time exists. Examples: start "" and end "X" gives "结束时间:X"; start "S"
                        // and end "" gives "开始时间:S"; both set gives "S－X".
                        if (!item.start_time.isNullOrEmpty() || !item.end_time.isNullOrEmpty()) {
                            shopName.visibility = View.VISIBLE
                            shopName.text = when {
                                item.start_time.isNullOrEmpty() && !item.end_time.isNullOrEmpty() -> "结束时间:${item.end_time}"
                                !item.start_time.isNullOrEmpty() && item.end_time.isNullOrEmpty() -> "开始时间:${item.start_time}"
                                else -> "${item.start_time}－${item.end_time}"
                            }
                            couponLayout.setOnClickListener {
                                AnalyticsAgent.onViewClick(it)
                                clickListener?.onShopClicked(
                                    item.url,
                                    item.data_type,
                                    item.hid,
                                    item.city
                                )
                            }
                        } else {
                            shopName.visibility = View.GONE
                        }

                    }
                    else -> {
                        // Unknown data types show the platform, tag and end time with empty
                        // fallbacks, and only the end area navigates, through onShopClicked.
                        couponType.text = item.coupon_platform
                            ?: ""
                        couponLabel.text = item.coupon_tag
                            ?: ""
                        couponTime.text = if (item.end_time.isNullOrEmpty()) "" else "${item.end_time}结束"
                        couponLayout.setOnClickListener(null)
                        shopName.visibility = View.VISIBLE
                        shopName.text = item.shop_title ?: ""
                        ticketLayout.setOnClickListener {
                            AnalyticsAgent.onViewClick(it)
                            clickListener?.onShopClicked(
                                item.url,
                                item.data_type,
                                item.hid,
                                item.city
                            )
                        }
                        shopNameTitle.text = item.title?.let { it } ?: ""
                    }
                }
                // Ticket rows drop the top tag background and hide the tag label; all others
                // restore both, since a recycled holder may last have shown a ticket.
                if (TextUtils.equals(item.data_type, "ticket")) {
                    bg.background = null
                    couponLabel.visibility = View.GONE
                } else {
                    bg.background = ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.bg_cross_scrollview,
                        null
                    )
                    couponLabel.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 领取弹窗
     */
    private fun showReceiveDialog(
        bean: CouponListBean,
        adapterPosition: Int
    ) {
        // Tracking params are built once and used both for the shown dialog and for the direct
        // request on the logged-in path.
        val param = PopDialogFragment.buildTrackParams(city, hid, bean)
        val activity = context as? FragmentActivity
        // Without a FragmentActivity context nothing happens: no dialog is shown and no request is
        // made.
        activity?.let { activity ->
            val dialog = PopDialogFragment()
            dialog.arguments = Bundle().also {
                it.putString("city", city)
                it.putString("hid", hid)
                it.putString("activity_id", bean.acid)
                it.putString("source", "building")
                it.putString("title", bean.title)
            }
            dialog.params = param
            // Handles a claim that finished inside the shown dialog; the result is passed back to
            // the dialog whatever its error code is.
            dialog.setOnReceiveSuccess {
                if (!activity.isFinishing) {
                    PopDialogFragment.onLoginSuccess(dialog, it?.data?.data)
                    // When the error code is not "0" and no message is present, the elvis return
                    // ends the callback before the status update below.
                    if (it?.error_code != "0") {
                        (it?.error_msg ?: return@setOnReceiveSuccess).showToast(dialog.context)
                    }
                    // Only a row still at "0" advances, and only on code "0". Example: "0" becomes
                    // 0 + 1, giving "1"; the ticket screen then opens and the bean is broadcast.
                    if (it?.error_code == "0" && TextUtils.equals("0", bean.ticket_status)) {
                        bean.ticket_status = "${(bean.ticket_status?.toInt() ?: 0) + 1}"
                        bean.city = city
                        bean.hid = hid
                        notifyItemChanged(adapterPosition)
                        startTicketActivity(bean)
                        EventBus.getDefault()
                            .post(bean)
                    }
                }
            }
            // On failure, an ApiException's message is shown and any ticket data it carries goes
            // back to the dialog. The status is then re-read from the server, because the claim
            // may still have changed it.
            dialog.setOnReceiveError {
                if (!activity.isFinishing) {
                    val exc = it as? ApiException
                    exc?.let { exception ->
                        exception.displayMessage?.let { message ->
                            message.showToast(dialog.context)
                        }
                        (exception.obj as? ReceiveTicketBean)?.data?.data?.let { data ->
                            PopDialogFragment.onLoginSuccess(dialog, data)
                        }
                    }
                    requestNewTicket(city, hid, { data ->
                        if (!activity.isFinishing) {
                            val list = data?.data?.list
                            if (!list.isNullOrEmpty()) {
                                bean.ticket_status = list[0].ticket_status
                                bean.city = city
                                bean.hid = hid
                                EventBus.getDefault()
                                    .post(bean)
                                notifyItemChanged(adapterPosition)
                            }
                        }
                    }, {})
                }
            }
            // Logged-out users claim through the visible dialog; logged-in users claim at once
            // through the dialog's request method while a loading dialog is shown, and the
            // fragment itself is never shown.
            if (!LoginManager.getInstance().isLoggedIn()) {
                dialog.show(activity.supportFragmentManager, "ticket")
            } else {
                loadingDialog = LoadingDialog(mContext)
                loadingDialog?.show()
                // The success callback advances the local status just as the shown-dialog path
                // does, and then always re-reads it from the server.
                dialog.requestReceiveTicket(param, {
                    loadingDialog?.dismiss()
                    if (!activity.isFinishing) {
                        if (it?.error_code == "0" && TextUtils.equals("0", bean.ticket_status)) {
                            bean.ticket_status =
                                "${(bean.ticket_status?.toInt() ?: 0) + 1}"
                            bean.city = city
                            bean.hid = hid
                            notifyItemChanged(adapterPosition)
                            startTicketActivity(bean)
                            EventBus.getDefault()
                                .post(bean)
                        } else {
                            // A response with a non-"0" code, or a row that was no longer at "0",
                            // only shows the error message when one is present.
                            it?.error_msg?.let { errorMsg ->
                                errorMsg.showToast(activity)
                            }
                        }
                        // The server's first listed ticket status overrides any local increment
                        // made just above, once this refresh returns.
                        requestNewTicket(city, hid, { data ->
                            if (!activity.isFinishing) {
                                val list = data?.data?.list
                                if (!list.isNullOrEmpty()) {
                                    bean.ticket_status = list[0].ticket_status
                                    bean.city = city
                                    bean.hid = hid
                                    EventBus.getDefault()
                                        .post(bean)
                                    notifyItemChanged(adapterPosition)
                                }
                            }
                        }, {})
                    }
                }, {
                    // The loading dialog is dismissed whether or not the activity is still alive.
                    loadingDialog?.dismiss()
                    // Error handling matches the dialog's own error callback, except that the
                    // toast uses the adapter's context instead of the dialog's.
                    if (!activity.isFinishing) {
                        val exc = it as? ApiException
                        exc?.let { exception ->
                            exception.displayMessage?.let { message ->
                                message.showToast(mContext)
                            }
                            (exception.obj as? ReceiveTicketBean)?.data?.data?.let { data ->
                                PopDialogFragment.onLoginSuccess(dialog, data)
                            }
                        }
                        requestNewTicket(city, hid, { data ->
                            if (!activity.isFinishing) {
                                val list = data?.data?.list
                                if (!list.isNullOrEmpty()) {
                                    bean.ticket_status = list[0].ticket_status
                                    bean.city = city
                                    bean.hid = hid
                                    EventBus.getDefault()
                                        .post(bean)
                                    notifyItemChanged(adapterPosition)
                                }
                            }
                        }, {})
                    }
                })
            }
        }
    }

    /**
     * 领取或打开车票流程
     */
    private fun dispatchTicketStatus(
        bean: CouponListBean,
        adapterPosition: Int
    ) {
        // Status "0" means the ticket can still be claimed, "1" and "2" open the ticket screen,
        // and any other value, including null, is only logged.
        when (bean.ticket_status) {
            "0" -> {
                showReceiveDialog(bean, adapterPosition)
            }
            "1", "2" -> {
                startTicketActivity(bean)
            }
            else -> {
                Logger2.debug("ticketStatus=== ${bean.ticket_status}")
            }
        }
    }

    /**
     * Opens TicketAllowanceStateActivity for the adapter's city and hid and the row's acid; it is
     * started from mContext, so no result comes back to the adapter.
     */
    private fun startTicketActivity(
        bean: CouponListBean
    ) {
        val intent = Intent()
        intent.setClass(mContext, TicketAllowanceStateActivity::class.java)
        intent.putExtra("city", city)
        intent.putExtra("hid", hid)
        intent.putExtra("activity_id", bean.acid)
        mContext.startActivity(intent)
    }

    /**
     * Public so that hosts can also refresh ticket state. Null city or hid is sent as an empty
     * string. Both callbacks run after RxSchedulers' transformer, and errors come through
     * ResponseTransformer.handleResult.
     */
    fun requestNewTicket(
        city: String?,
        hid: String?,
        succ: (NewTicketBean) -> Unit,
        err: (Throwable?) -> Unit
    ) {
        // Disposes any earlier refresh so an older response cannot overwrite the status written by
        // a newer one.
        disposables.clear()
        val params: MutableMap<String, String> = HashMap()
        params["city"] = city ?: ""
        params["hid"] = hid ?: ""
        val disposable = NetworkManager.getInstance()
            .createEncryptedService(TicketApi::class.java)
            .fetchNewTicket(params)
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.getInstance().transformer())
            .subscribe({ succ.invoke(it) }, { err.invoke(it) })
        disposables.add(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun statusChange(bean: CouponListBean?) {
        if (bean == null) return
        if (!TextUtils.equals(hid, bean.hid) || !TextUtils.equals(city, bean.city)) return
        var i = 0
        // Every row with the same acid takes the new status and is redrawn at its own index, so
        // duplicate entries stay in step; the index counts all rows, whatever their type.
        for (e in mData) {
            if (e.acid == bean.acid) {
                e.ticket_status = bean.ticket_status
                notifyItemChanged(i)
            }
            i++
        }
    }

    /**
     * Returns a name for positions 1 to 6 and an empty string otherwise, for example for the
     * default -1.
     */
    fun getPageName(position: Int): String {
        return when (position) {
            1 -> "楼盘详情"
            2 -> "户型详情"
            3 -> "评测报告"
            4 -> "楼盘详情弹层"
            5 -> "户型详情弹层"
            6 -> "评测报告弹层"
            else -> ""
        }
    }

    /**
     * Store-type rows call onDetailClicked and onGetClicked, activity rows call onActivityClicked,
     * and platform-coupon or unknown rows call onShopClicked; ticket and special-car rows never
     * call the listener.
     */
    interface CouponActionListener {
        fun onDetailClicked(bean: CouponListBean)
        fun onGetClicked(bean: CouponListBean)
        fun onActivityClicked(activityId: String?, lineId: String?)
        fun onShopClicked(url: String?, dataType: String?, hid: String?, city: String?)
    }
}
