/*
 * Shows one promotional block inside a building detail screen, and bindData picks what to show
 * from the data it receives. With coupons it shows the first coupon, a countdown and tags for the
 * remaining coupons. Without coupons it shows the first available of a VR viewing entry, a ticket
 * row, a ranking banner or a leave-phone prompt. Clicks go through handleCouponClick, which opens
 * a web page, a ticket dialog flow or a SKU dialog according to data_type, often after one-key
 * login. Ticket claims change the bean's ticket_status, refresh it through loadNewTickets and post
 * the bean on EventBus. statusChange applies those posts to this widget when city and hid match;
 * EventBus registration and timer cleanup happen only through the lifecycle callbacks, so the host
 * has to observe this widget.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.common.imsdk.ImLoginManager
import com.common.imsdk.callback.ResultCallback
import com.google.android.flexbox.FlexboxLayout
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.analysis.tracker.EventTracker
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.NewTicketBean
import com.ralsanex.platform.buildinginfo.beans.ReceiveTicketBean
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.beans.VrTakeLookBean
import com.ralsanex.platform.buildinginfo.detail.VrTakeLookNavigator
import com.ralsanex.platform.car.ui.TicketAllowanceStateActivity
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.housecirclenew.adapter.HouseRankAdapter
import com.ralsanex.platform.housecirclenew.view.pager.DurationScroller
import com.ralsanex.platform.housecirclenew.view.pager.LoopPagerAdapter
import com.ralsanex.platform.isJsonEmpty
import com.ralsanex.platform.login.bean.UserBean
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.error.ApiException
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.SchedulerHolder
import com.ralsanex.platform.permission.PermissionCallback
import com.ralsanex.platform.permission.PermissionDescriptor
import com.ralsanex.platform.permission.PermissionHelper
import com.ralsanex.platform.ranklist.RanlListDetailActivity
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.showToast
import com.ralsanex.platform.ticket.api.TicketApi
import com.ralsanex.platform.ui.live.IMManager
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.CountdownFormatter
import com.ralsanex.platform.util.event.BaseEvent
import com.platform.lib.util.Logger2
import com.platform.lib.util.StringUtils2
import com.tbruyelle.rxpermissions3.Permission

import kotlinx.android.synthetic.main.goods_coupon_etc_ticket_view.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Inflates its layout into itself and also acts as a LifecycleObserver, so its ON_CREATE and
 * ON_DESTROY handlers run only once a lifecycle owner adds it as an observer.
 */
class CouponEtcTicketWidget @JvmOverloads constructor(var ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(ctx, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Host activity used for login, dialogs and navigation. The setter drops null, so once an
     * activity is set it can only be replaced, never cleared.
     */
    var activity: FragmentActivity? = null
        @JvmName("setContext")
        set(value) {
            if (value != null) {
                field = value
            }
        }
    init {
        LayoutInflater.from(ctx).inflate(R.layout.goods_coupon_etc_ticket_view, this, true)
    }

    /**
     * Created only when a coupon has time left, so every use first checks isInitialized.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Holds the in-flight ticket refresh request; loadNewTickets clears it before adding a new
     * one.
     */
    var compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Page source kept from the last bindData call so that statusChange can rebind the ticket
     * button with the same tracking page.
     */
    var mPageSource_bury: String =  "building"
    var m_city: String =  ""
    var m_hid: String =  ""
    /**
     * Like activity, assigning null is ignored and the previous coupon is kept. statusChange syncs
     * ticket_status into its list by acid.
     */
    var m_coupon: BuildingInfoMiddle.BuildingInfoCoupon? = null
        set(value) {
            if(value != null) {
                field = value
            }
        }

    /**
     * Ticket bean kept from bindData; statusChange copies the latest ticket_status into it.
     */
    var m_ticket_coupon: CouponListBean? = null
    /**
     * Shows exactly one branch. The coupon branch runs when couponList has items. Otherwise the
     * VR, ticket, rank and leave-phone checks run in that order, and the first match returns.
     * couponList may be extended in place with etcTicket.
     */
    fun bindData(
        pageSource: String, city: String, hid: String, skuTransferField: SkuTransferField, recommendTag: String?, couponList: List<CouponListBean>?, vr: BuildingInfoBasic.Vr?, etcTicket: CouponListBean?, detailHouseRankList: List<BuildingInfoBasic.DetailHouseRank>?,
        leavePhone: String?) {
        this.m_city = city
        this.m_hid = hid
        this.m_ticket_coupon = etcTicket
        this.mPageSource_bury = pageSource
        // Only the first coupon drives the top card; any further coupons become tags below it.
        if (couponList != null && couponList.isNotEmpty()) {
            val coupon = couponList.first()
            cl_coupon.visibility = VISIBLE
            cl_coupon.setOnClickListener {
                // Repeated taps that ClickThrottle marks as throttled are ignored, as is a coupon
                // without a url.
                if (ClickThrottle.isThrottled) return@setOnClickListener
                if (TextUtils.isEmpty(coupon.url)) return@setOnClickListener
                // This card tap handles only coupon and the three web-page types; other data types
                // do nothing here, while the button below goes through handleCouponClick.
                when (coupon.data_type) {
                    "coupon" -> {
                        // Coupon pages need a logged-in user. When logged out, the tap only starts
                        // one-key login and does not reopen the page afterwards.
                        if (!LoginManager.getInstance().isLoggedIn) {
                            activity?.let { OneKeyLogin.initOneKeyLogin(4, it) }
                            return@setOnClickListener
                        }
                        val pBundle = Intent()
                        pBundle.putExtra("url", coupon.url)
                        pBundle.putExtra("type", "coupon_e")
                        val intent = Intent(ctx, WebViewActivity::class.java)
                        intent.putExtras(pBundle)
                        ctx.startActivity(intent)
                    }
                    "special", "comfortable", "subsidies" -> {
                        val pBundle = Intent()
                        pBundle.putExtra("url", coupon.url)
                        val intent = Intent(ctx, WebViewActivity::class.java)
                        intent.putExtras(pBundle)
                        ctx.startActivity(intent)
                    }
                }
            }
            // Joins platform and tag with a dash. For example platform "A" and tag "B" give "A-B",
            // a tag alone gives "B", and if both are empty the tag view keeps its layout
            // visibility.
            val stringBuilder = StringBuilder()
            coupon.coupon_platform?.let {
                if (it.isNotEmpty()) {
                    stringBuilder.append(it)
                }
            }
            coupon.coupon_tag?.let {
                if (it.isNotEmpty()) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("-")
                    }
                    stringBuilder.append(it)
                }
            }
            if (stringBuilder.isNotEmpty()) {
                tv_top_coupon_tag.visibility = VISIBLE
                tv_top_coupon_tag.text = stringBuilder.toString()
            }
            tv_top_coupon_title.text = coupon.title ?: ""
            // An end_time of "0" or empty is treated as no expiry date, and the time text is left
            // unchanged.
            coupon.end_time?.let {
                if (it.isNotEmpty() && it != "0") {
                    tv_top_coupon_time.text = String.format("有效期至%s", it)
                }
            }
            // The remaining time comes from recommendTag and over_time. A value of zero or less
            // creates no timer, so the countdown stays in its layout state.
            val remainingMillis = CountdownFormatter.getRemainingMillis(recommendTag, coupon.over_time)
            // Cancels the timer from an earlier bind so two timers never write to the same
            // day/hour/min/sec views.
            if (::countDownTimer.isInitialized) countDownTimer.cancel()
            if (remainingMillis > 0) {
                // Ticks once per second until the remaining time runs out, and onFinish then
                // resets the four views.
                countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
                    override fun onFinish() {
                        CountdownFormatter.resetCountdown(tv_day, tv_hour, tv_min, tv_sec)
                    }

                    override fun onTick(l: Long) {
                        // 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms. While more than two days
                        // remain, ticks are skipped and the countdown stays hidden; it first shows
                        // on the first tick at or under two days.
                        val TWO_DAYS_MILLIS = 2 * 24 * 60 * 60 * 1000L
                        if (l > TWO_DAYS_MILLIS) return
                        cl_countdown.visibility = VISIBLE
                        // 调用共享工具类显示倒计时
                        CountdownFormatter.showCountdown(l, tv_day, tv_hour, tv_min, tv_sec)
                    }
                }
                countDownTimer.start()
            }
            // Only the special type changes the button label; other types keep the layout text.
            when(coupon.data_type) {
                "special" -> {
                    tvBtn.text = "限时优惠"
                }
            }
            // The button sends the first coupon through handleCouponClick with no TextView, so the
            // ticket branch there has no label to update.
            cl_sku_btn.setOnClickListener(View.OnClickListener {
                if(ClickThrottle.isThrottled) return@OnClickListener
                handleCouponClick(null, coupon, skuTransferField, city, hid, pageSource)
            })

            // A ticket with an acid is added to the coupon list so it appears as one more tag. For
            // example, one coupon plus such a ticket gives size 2 and one tag.
            if (etcTicket != null && !etcTicket.isJsonEmpty && !TextUtils.isEmpty(etcTicket.acid)) {
                (couponList as MutableList<CouponListBean>).add(etcTicket)
            }
            // Tags are built for indices 1 up to size − 1. Index 0 is already shown in the top
            // card, so a single-item list shows no tag group.
            if(couponList.size != 1) {
                mCouponGroup.visibility = VISIBLE
                var index = 1
                if(index < couponList.size) {
                    while (true) {
                        val skuCoupon = couponList[index]
                        val flags = LayoutInflater.from(activity!!).inflate(R.layout.item_coupon_goods_fbl_tag, null) as TextView
                        flags.text = skuCoupon.title
                        flags.setOnClickListener {
                            if (ClickThrottle.isThrottled) return@setOnClickListener
                            handleCouponClick(null, skuCoupon, skuTransferField, city, hid, pageSource)
                        }
                        val lp = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                        lp.leftMargin = resources.getDimensionPixelSize(R.dimen.dp_6)
                        lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_4)
                        fbl_tags.addView(flags, lp)
                        index += 1
                        if (index >= couponList.size) break
                    }
                }
            }
        }
        // No coupons: the checks below go in order, and each one that matches makes its view
        // visible and returns. At most one of these blocks is shown.
        if (couponList == null || couponList.isEmpty()) {
            // VR viewing is shown only when vr_is_take_look is "1".
            if (vr != null && !vr.isJsonEmpty && "1" == vr.vr_is_take_look) {
                info_bottom_vrlook.visibility = VISIBLE
                bindVrLook(vr, pageSource)
                return
            }

            // The ticket row is used only for data_type "ticket". Its button label comes from the
            // bean's ticketStatus, and taps pass the label view so the claim flow can update it.
            if (etcTicket != null && !etcTicket.isJsonEmpty && TextUtils.equals("ticket", etcTicket.data_type)) {
                mEtcTicket.visibility = VISIBLE
                tvTicketTitle.text = etcTicket.title ?: ""
                tvTakeIn.text = etcTicket.receive_title ?: ""
                setTicketStatusText(tvGet, etcTicket)
                tvGet.setOnClickListener(View.OnClickListener {
                    handleCouponClick(tvGet, etcTicket, skuTransferField, city, hid, pageSource)
                })
                return
            }

            // Ranking banner. Auto-looping is turned on only for more than one entry, so a single
            // rank stays still.
            if (detailHouseRankList != null && detailHouseRankList.isNotEmpty()) {
                mBannerRanks.visibility = VISIBLE
                var adapter: HouseRankAdapter = HouseRankAdapter(activity, detailHouseRankList, "2")
                adapter.setOnItemClickListener(object: LoopPagerAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Adapter positions are shifted by one, so position 1 maps to the first
                        // rank. Positions that fall outside the list after the shift, such as 0 or
                        // size + 1, are ignored.
                        val index = position -1
                        if(index <0 || index >= detailHouseRankList.size) {
                            return
                        }

                        val item = detailHouseRankList[index]
                        if(activity == null) return
                        val pBundle = Intent()
                        pBundle.putExtra("parameter_key", item.id)
                        pBundle.putExtra("different_city", city)
                        val intent = Intent(activity!!, RanlListDetailActivity::class.java)
                        intent.putExtras(pBundle)
                        activity!!.startActivity(intent)
                    }

                })
                mBannerRankFlush.setAdapter(adapter)
                if(detailHouseRankList.size > 1) {
                    mBannerRankFlush.setEnableAutoLoop(true)
                }
                // Sets a custom scroller; the page animation runs with the duration set just
                // below.
                val scroller = DurationScroller(activity, 4000)
                scroller.setDuration(1000)
                mBannerRankFlush.setScroller(scroller)
                return
            }

            // Leave-phone prompt, shown only for a non-empty text.
            if (leavePhone != null) {
                if (leavePhone.isNotEmpty()) {
                    mLeavePhone.visibility = VISIBLE
                    tv_building_leave_phone.text = leavePhone
                    // Logged-in users get the registration dialog right away; others start one-key
                    // login. The listeners set after this step are registered on every tap,
                    // whether or not login was needed.
                    tv_lz.setOnClickListener(View.OnClickListener(fun(it) {
                        if(ClickThrottle.isThrottled) return
                        if(LoginManager.getInstance().isLoggedIn) {
                            if (activity != null) {
                                val typePosition = buildTypePosition(pageSource)
                                showRegistDialog(city, hid, activity!!, typePosition.serviceType, typePosition.position)
                            }
                        }
                        else {
                            activity?.let { OneKeyLogin.initOneKeyLogin(4, it) }
                        }
                        // If login ends in the fallback and the fallback code is still 300, the
                        // consulting dialog opens instead of the registration dialog.
                        OneKeyLogin.setFallbackCode(300)
                        OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
                            override fun onFallback() {
                                if(activity == null ){
                                    return
                                }

                                if (OneKeyLogin.getFallbackCode() == 300) {
                                    val typePosition = buildTypePosition(pageSource)
                                    showConsultingDialog(city, hid, activity!!, typePosition.serviceType, typePosition.position)
                                }
                            }
                        }, 300)

                        // After a successful one-key login, the registration dialog opens with the
                        // same service type and position.
                        OneKeyLogin.setSuccessListener(object : OneKeyLogin.SuccessListener {
                            override fun onSuccess(bean: UserBean) {
                                if(activity == null) {
                                    return
                                }
                                val typePosition = buildTypePosition(pageSource)
                                showRegistDialog(city, hid, activity!!, typePosition.serviceType, typePosition.position)
                            }
                        })
                        EventTracker.trackEvent(this.javaClass, BaseEvent.LIUZI_DISCOUNT_CLICK,
                            hashMapOf("page" to pageNameFor(pageSource), "position" to "focus"))
                    }))
                }
            }
        }
    }

    /**
     * Maps the page source to the tracking page name; unknown sources give an empty string.
     */
    private fun pageNameFor(type: String): String {
        return when (type) {
            "building" -> "楼盘详情页"
            "evalutaion" -> "评测报告"
            else -> ""
        }
    }

    /**
     * Opens the ticket allowance screen for this building, keyed by the bean's acid.
     */
    private fun openTicketAllowance(city: String?, hid: String?, bean: CouponListBean) {
        val it = Intent()
        it.setClass(ctx, TicketAllowanceStateActivity::class.java)
        it.putExtra("city", city)
        it.putExtra("hid", hid)
        it.putExtra("activity_id", bean.acid)
        ctx.startActivity(it)
    }

    /**
     * Runs the claim step for a logged-in user according to ticket_status. "0" submits through the
     * dialog, "1" and "2" open the allowance screen, and any other value is only logged.
     */
    private fun handleTicketStatus(
        view: TextView?,
        mDialog: PopDialogFragment,
        city: String?,
        hid: String?,
        coupon: CouponListBean
    ) {
        when(coupon.ticket_status) {
            "0" -> {
                // The first lambda handles a completed request and the second a failed one. Both
                // give up if the activity is gone or finishing.
                mDialog.submit(PopDialogFragment.buildTrackParams(city, hid, coupon), {
                    if(activity == null) return@submit
                    if (activity!!.isFinishing) return@submit
                    val user = it?.data?.data
                    PopDialogFragment.onLoginSuccess(mDialog, user)

                    // Shows error_msg when present, otherwise the message inside data.
                    if (TextUtils.isEmpty(it?.error_msg)) {
                        it?.data
                            ?.msg?.let { msg -> msg.showToast(activity)
                            }
                    } else {
                        it?.error_msg?.let { msg -> msg.showToast(activity) }
                    }
                    // Advances the status only on error_code "0" while the local status is still
                    // "0". For example "0" → 0 + 1 → "1", after which the label is refreshed and
                    // the allowance screen opens.
                    if ("0" == it?.error_code && coupon.ticket_status == "0") {
                        val ticketStatus = coupon.ticket_status?.toInt() ?: 0
                        val newStatus = ticketStatus + 1
                        coupon.ticket_status = "" + newStatus
                        coupon.hid = hid
                        coupon.city = city
                        view?.text = coupon.ticketStatus
                        openTicketAllowance(city, hid, coupon)
                    }
                    // Whatever the result, the status is reloaded from the server. The first
                    // returned ticket's status is copied into the bean and posted, so statusChange
                    // updates every matching widget.
                    loadNewTickets(city, hid, { ticketBean ->
                        val list = ticketBean?.data?.list
                        if (list != null && list.isNotEmpty()) {
                            coupon.ticket_status = list[0].ticket_status
                            coupon.city = city
                            coupon.hid = hid

                            EventBus.getDefault().post(coupon)
                        }
                    }, { error ->
                        error?.message?.showToast(activity)
                    })
                }, {
                    if (activity == null) return@submit
                    if (activity!!.isFinishing) return@submit
                    // For an API error, shows its message and, if the error carries a
                    // ReceiveTicketBean, still passes its user to onLoginSuccess.
                    if (it is ApiException) {
                        it.displayMessage?.showToast(activity)
                        val obj = it.getObj()
                        val bean = if(obj is ReceiveTicketBean) obj else null
                        bean?.data?.data?.let { user -> PopDialogFragment.onLoginSuccess(mDialog, user) }
                    }
                    loadNewTickets(city, hid, { ticketBean ->
                        val list = ticketBean?.data?.list
                        if (list != null && list.isNotEmpty()) {
                            coupon.ticket_status = list[0].ticket_status
                            coupon.city = city
                            coupon.hid = hid

                            EventBus.getDefault().post(coupon)
                        }
                    }, { error ->
                        error?.message?.showToast(activity)
                    })
                })
            }
            in listOf("1", "2") -> {
                // A ticket that is already claimed or in progress skips the dialog and goes
                // straight to the allowance screen.
                openTicketAllowance(city, hid, coupon)
            }
            else -> {
                Logger2.log("ticketStatus=== " + coupon.ticket_status)
            }
        }
    }

    /**
     * Service type and position sent with the consulting and registration requests.
     */
    data class TypePosition(val serviceType: String, val position: String)
    /**
     * Both building and evalutaion map to service "36", with positions "7" and "17" respectively.
     * Any other source gives two empty strings.
     */
    private fun buildTypePosition(pageSource: String): TypePosition {
        val service = if ("building" == pageSource || "evalutaion" == pageSource) "36" else ""
        val position = when (pageSource) {
            "building" -> "7"
            "evalutaion" -> "17"
            else -> ""
        }
        return TypePosition(service, position)
    }

    /**
     * Builds the request fields, type "4" and the current uid, and passes them to
     * ConsultingDialog.Builder.registInfo without showing a dialog here.
     */
    private fun showRegistDialog(city: String, hid: String, activity: Activity, serviceType: String, position: String) {
        val map = HashMap<String, String>();
        map["city"] = city;
        map["hid"] = hid;
        map["type"] = "4";
        map["uid"] = LoginManager.getInstance().uid;
        map["service_type"] = serviceType;
        map["position"] = position;
        ConsultingDialog.Builder(activity)
            .setNormalParams(map)
            .registInfo(map, null);
    }
    /**
     * Shows the consulting dialog with the same fields as showRegistDialog and reports the outcome
     * through ChangeNotifier.
     */
    private fun showConsultingDialog(
        city: String,
        hid: String,
        activity: Activity,
        serviceType: String,
        position: String
    ) {
        val map: HashMap<String, String> = HashMap()
        map["city"] = city
        map["hid"] = hid
        map["service_type"] = serviceType
        map["position"] = position
        map["type"] = "4"
        map["uid"] = LoginManager.getInstance().uid
        ConsultingDialog.Builder(activity)
            .setTitle("获取优惠")
            .setSubtitle(activity.getString(R.string.ystt))
            .setSubmitText("立即获取")
            .setNormalParams(map)
            .setmCommitApiListener(object : ConsultingDialog.CommitApiListener {
                // On success, guanzhu_status is forwarded under the building-follow key only when
                // response data and the status are present.
                override fun onSuccess(response: RegistInfoBean?) {
                    if (null != response?.data) {
                        response.data.guanzhu_status?.let { ChangeNotifier.getInstance()
                            .notifyChanged("关注楼盘", it) }
                    }
                }

                // Failures forward the message under the same key, but only if it is not blank.
                override fun onFailure(msg: String) {
                    if (StringUtils2.isNotBlank(msg)) {
                        ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
                    }
                }
            }).create().show()
    }

    /**
     * Writes the bean's ticketStatus text; a null view or bean changes nothing or clears the text.
     */
    private fun setTicketStatusText(view: TextView?, bean: CouponListBean?) {
        view?.text = bean?.ticketStatus
    }

    /**
     * Routes a tap by data_type. Coupon opens the web page after a login check; ticket runs the
     * claim flow and returns early; comfortable, special and subsidies fall through to the SKU
     * dialog; any other type does nothing.
     */
    private fun handleCouponClick(
        view: TextView?,
        bean: CouponListBean,
        transferField: SkuTransferField?,
        city: String?,
        hid: String?,
        pageSource: String
    ) {
        val valid = when (bean.data_type) {
            "coupon" -> {
                if(!LoginManager.getInstance().isLoggedIn) {
                    activity?.let { OneKeyLogin.initOneKeyLogin(4, it) }
                    return
                }
                val pBundle = Intent()
                pBundle.putExtra("url", bean.url)
                pBundle.putExtra("type", "coupon_e")
                val intent = Intent(ctx, WebViewActivity::class.java)
                intent.putExtras(pBundle)
                ctx.startActivity(intent)
                EventTracker.trackEvent(CouponEtcTicketWidget::class.java, BaseEvent.LIUZI_DISCOUNT_CLICK,
                    hashMapOf("page" to pageNameFor(pageSource), "position" to "focus"))
                return
            }
            "ticket" -> {
                // The ticket dialog is prepared only when an activity is set, but the ticket click
                // is tracked either way.
                val hostActivity = activity
                if (hostActivity != null) {
                    var ticketFragment = PopDialogFragment()
                    val bundle = Bundle()
                    // Any page source other than evalutaion is sent as building.
                    val trackSource = if ("building" == pageSource) "building"
                                    else if ("evalutaion" == pageSource) "evalutaion"
                                    else "building"
                    bundle.putString("activity_id", bean.acid)
                    bundle.putString("hid", hid)
                    bundle.putString("city", city)
                    bundle.putString("source", trackSource)
                    bundle.putString("title", bean.title)
                    ticketFragment.arguments = bundle
                    ticketFragment.setParams(PopDialogFragment.buildTrackParams(city, hid, bean))
                    // Callbacks used when the dialog submits on its own. On a successful first
                    // claim, the status moves from "0" to "1", the allowance screen opens and the
                    // bean is posted.
                    ticketFragment.ticketCallback = {
                        val user = it?.data?.data
                        PopDialogFragment.onLoginSuccess(ticketFragment, user)
                        it?.error_msg?.let { msg -> msg.showToast(ticketFragment.context) }
                        if ("0" == it?.error_code && bean.ticket_status == "0") {
                            val ticketStatus = bean.ticket_status?.toInt() ?: 0
                            val newStatus = ticketStatus + 1
                            bean.ticket_status = "" + newStatus
                            bean.city = city
                            bean.hid = hid
                            openTicketAllowance(city, hid, bean)
                            EventBus.getDefault().post(bean)
                        }
                    }
                    // On error, the shown error is skipped if the host is finishing. Otherwise the
                    // status is reloaded from the server and the refreshed bean is posted.
                    ticketFragment.errorCallback = {
                        if (!hostActivity.isFinishing) {
                            if (it is ApiException) {
                                it.displayMessage?.showToast(ticketFragment.context)
                                val obj = it.getObj()
                                val bean = if(obj is ReceiveTicketBean) obj else null
                                bean?.data?.data?.let { user -> PopDialogFragment.onLoginSuccess(ticketFragment, user) }
                            }
                            loadNewTickets(city, hid, { ticketBean ->
                                val list = ticketBean?.data?.list
                                if (list != null && list.isNotEmpty()) {
                                    bean.ticket_status = list[0].ticket_status
                                    bean.city = city
                                    bean.hid = hid
                                    EventBus.getDefault().post(bean)
                                }
                            }, { error ->
                                error?.message?.showToast(ticketFragment.context)
                            })
                        }
                    }
                    // Logged-in users go straight to handleTicketStatus, which may submit without
                    // ever showing the dialog.
                    if(LoginManager.getInstance().isLoggedIn) {
                        handleTicketStatus(view, ticketFragment, city, hid, bean)
                    }
                    else {
                        // Logged-out users start one-key login. The fallback code 300 makes the
                        // fallback show the ticket dialog so the user can finish there.
                        OneKeyLogin.initOneKeyLogin(4, hostActivity)
                        OneKeyLogin.setFallbackCode(300)
                        OneKeyLogin.setFallbackListener(object : OneKeyLogin.FallbackListener {
                            override fun onFallback() {
                                if (OneKeyLogin.getFallbackCode() == 300) {
                                    ticketFragment.show(
                                        hostActivity.supportFragmentManager, "ticket"
                                    )
                                }
                            }
                        }, 300)
                        // After one-key login succeeds, the claim is submitted at once. On a
                        // successful first claim, handleTicketStatus runs again with the status
                        // already "1", so it opens the allowance screen.
                        OneKeyLogin.setSuccessListener(object : OneKeyLogin.SuccessListener {
                            override fun onSuccess(user: UserBean) {
                                ticketFragment.submit(
                                    PopDialogFragment.buildTrackParams(
                                        city,
                                        hid,
                                        bean
                                    ), {
                                        if (hostActivity.isFinishing) return@submit
                                        val user = it?.data?.data
                                        PopDialogFragment.onLoginSuccess(ticketFragment, user)

                                        it?.error_msg?.let { msg -> msg.showToast(activity)
                                        }
                                        if ("0" == it?.error_code && bean.ticket_status == "0") {
                                            val ticketStatus =
                                                bean.ticket_status?.toInt() ?: 0
                                            val newStatus = ticketStatus + 1
                                            bean.ticket_status = "" + newStatus
                                            bean.city = city
                                            bean.hid = hid
                                            handleTicketStatus(view, ticketFragment, city, hid, bean)
                                            view?.text = bean.ticketStatus
                                            EventBus.getDefault().post(bean)
                                        }
                                    },
                                    {
                                        if (hostActivity.isFinishing) return@submit
                                        if (it is ApiException) {
                                            it.displayMessage?.showToast(activity)
                                            val obj = it.getObj()
                                            val bean = if(obj is ReceiveTicketBean) obj else null
                                            bean?.data?.data?.let { user -> PopDialogFragment.onLoginSuccess(ticketFragment, user) }
                                        }
                                    })
                                // This reload starts right after the submit call, not after its
                                // result. Its error callback is empty, so a failed reload stays
                                // silent.
                                loadNewTickets(city, hid, { ticketBean ->
                                    val list = ticketBean?.data?.list
                                    if (list != null && list.isNotEmpty()) {
                                        bean.ticket_status = list[0].ticket_status
                                        bean.city = city
                                        bean.hid = hid
                                        EventBus.getDefault().post(bean)
                                    }
                                },{})
                            }
                        })
                    }
                }
                EventTracker.trackEvent(CouponEtcTicketWidget::class.java, BaseEvent.LIUZI_TICKET_CLICK,
                    hashMapOf("page" to pageNameFor(pageSource), "position" to "under", "hid" to (hid ?: ""), "city" to (city ?: "")))
                return
            }
            "comfortable" -> {
                true
            }
            "special" -> {
                true
            }
            "subsidies" -> {
                true
            }
            else -> {
                false
            }
        }
        // Only the three SKU types reach this point; any other data_type has already returned.
        if(!valid) return

        val activity = activity as FragmentActivity
        val fragment = SkuDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("def_selected", true)
        // The bean and the transfer field go to the SKU dialog as parcelables, with the first
        // option selected by default.
        bundle.putParcelable("sku_bundle", bean)
        bundle.putParcelable("sku_transfer_field", transferField)
        fragment.arguments = bundle
        fragment.show(activity.supportFragmentManager, "sku")
        EventTracker.trackEvent(CouponEtcTicketWidget::class.java, BaseEvent.LIUZI_DISCOUNT_CLICK,
            hashMapOf("page" to pageNameFor(pageSource), "position" to "focus"))
    }

    /**
     * A tap builds a VrTakeLookBean from the VR data and asks for the viewing, passing an empty
     * page source.
     */
    private fun bindVrLook(vr : BuildingInfoBasic.Vr, pageSource : String) {
        info_bottom_vrlook.setOnClickListener {
            var takeLook = VrTakeLookBean(
                    vr.vr_take_look?.consultant_uids,
                    vr.vr_id,
                    vr.hid,
                    vr.site,
                    vr.url,
                    vr.vr_take_look?.url,vr.pic_url)
            requestVrTakeLook(takeLook, "")
            val pageName = pageNameFor(pageSource)
            EventTracker.trackEvent(this.javaClass,BaseEvent.LIUZI_VRLOOK_CLICK, hashMapOf("page" to pageName, "position" to "focusbanner"))
        }
    }

    /**
     * Receives CouponListBean posts on the main thread while registered. Posts for another city or
     * hid are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun statusChange(bean: CouponListBean?) {
        if (bean == null || bean.city != m_city || bean.hid != m_hid) return
        // Looks tvGet up by id so the ticket row's label and click are rebound with the new
        // status, using the last bound page source and no transfer field.
        setTicketStatusText(findViewById(R.id.tvGet), bean)
        findViewById<TextView>(R.id.tvGet).setOnClickListener {
            handleCouponClick(findViewById(R.id.tvGet), bean, null, m_city, m_hid, mPageSource_bury)
        }
        m_ticket_coupon?.let {
            it.ticket_status = bean.ticket_status
        }
        // Copies the new status into every cached coupon with the same acid, so later taps use the
        // current status.
        m_coupon?.list?.forEach {
            if(it.acid == bean.acid) {
                it.ticket_status = bean.ticket_status
            }
        }
    }
    /**
     * Needs the record-audio permission before opening the VR viewing. Without an activity it
     * returns at once.
     */
    private fun requestVrTakeLook(bean : VrTakeLookBean, pageSource : String) {

        val activity = activity ?: return
        PermissionHelper.requestPermission(activity, PermissionDescriptor.RecordAudioPermission(), object : PermissionCallback {
            override fun granted(p: Permission) {
                // A login status of 1 opens the viewing directly. Otherwise IM is initialised and
                // logged in first, and a failure there is only logged.
                if(ImLoginManager.getLoginStatus2() == 1) {
                    VrTakeLookNavigator.getInstance()!!.open(bean, activity, pageSource, "")
                } else {
                    IMManager.initAndLogin(activity, object : ResultCallback{
                        override fun onSuccess() {
                            Logger2.log("TIM ok")
                            VrTakeLookNavigator.getInstance()!!.open(bean, activity, pageSource, "")
                        }

                        override fun onError(code: Int, errMsg: String?) {
                            Logger2.log("TIM err")
                        }

                    })
                }
            }
        })
    }

    /**
     * Registers with EventBus once, guarded so a repeated ON_CREATE does not register twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onViewCreate() {
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestory() {
        // Stops the countdown and unregisters so a destroyed host receives no more timer ticks or
        // status posts.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Fetches the current tickets for a building; null city or hid are sent as empty strings.
     * Results are delivered through the scheduler transformer to succ or err.
     */
    fun loadNewTickets(city: String?, hid: String?, succ: (NewTicketBean?) -> Unit, err: (Throwable?) -> Unit) {
        // Clearing disposes any earlier request still running, so only the latest refresh reaches
        // its callbacks.
        compositeDisposable.clear()
        val bodyParams = HashMap<String, String>()
        bodyParams["city"] = city ?: ""
        bodyParams["hid"] = hid ?: ""
        val disposable = NetworkManager.getInstance().createEncryptedService(TicketApi::class.java).fetchNewTicket(
            bodyParams
        )
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerHolder.getInstance().transformer())
            .subscribe(succ, err)
        compositeDisposable.add(disposable)
    }

}
