/*
 * Shows a preview screen for a scheduled live broadcast and builds all of it from the arguments
 * bundle in onActivityCreated. That method fills the title, description, reservation count and an
 * optional house card, and starts the nested LiveCountdown timer when the start time is later than
 * the supplied current time. Each second the timer rewrites the day, hour, minute and second
 * labels, and when it finishes it calls openLink and closes the host activity. The reserve button
 * requires login and then sends one subscribe request whose result updates the count label. The
 * timer and the request are kept in fields so onDestroy can release them, and the other lifecycle
 * overrides only report to AnalyticsAgent.
 */
package com.ralsanex.platform.ui.live

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.showToast
import com.ralsanex.platform.openLink
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.network.NetworkManager
import com.ralsanex.platform.network.response.ResponseTransformer
import com.ralsanex.platform.network.rx.RxSchedulers
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.ui.live.model.House
import com.ralsanex.platform.ui.mine.model.ResultModel
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.DateUtils
import com.platform.lib.glide.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat

class LivePreviewFragment : Fragment() {

    /**
     * Set only when the countdown starts; otherwise it stays null and onDestroy has nothing to
     * cancel.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in onCreateView, so onActivityCreated and startCountdown, which both read it, must
     * run after that.
     */
    lateinit var rootView: View
    /**
     * Holds at most the latest reserve request, because the click handler clears it before adding
     * a new one; onDestroy clears it so late results do not reach destroyed views.
     */
    val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_live_preview, container, false)
        return rootView
    }

    /**
     * If arguments is null, nothing is filled in, no countdown starts and no click listeners are
     * attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            val startTime = it.getString("arg_start_time")
            val nowTime = it.getString("arg_now_time")
            // The countdown length is the difference between these two argument times, not a
            // reading of the device clock; for example a start of 10:00:00 and a now of 09:58:30
            // give 90,000 ms.
            val startTimeLong = DateUtils.toMillis(startTime)
            val nowTimeLong = DateUtils.toMillis(nowTime)
            val liveId = it.getString("live_id")
            // Defaults to an empty string so the reserve handler can pass a non-null room id and
            // use an empty value to skip the request.
            val roomId = it.getString("live_room_id") ?: ""
            val vertical = it.getString("arg_vertical")
            val liveUrl = it.getString("arg_live_url")
            // When the start is not later than now, no timer is created and the time labels keep
            // their layout text.
            if (startTimeLong > nowTimeLong) {
                startCountdown(startTimeLong - nowTimeLong, liveId, roomId, vertical, liveUrl)
            }

            val liveTitle = it.getString("arg_live_title")
            rootView.findViewById<TextView>(R.id.txt_live_title).text = if (TextUtils.isEmpty(liveTitle)) "" else liveTitle

            val countdownDescribe = it.getString("arg_countdown_describe")
            rootView.findViewById<TextView>(R.id.txt_countdown_describe).text = if (TextUtils.isEmpty(countdownDescribe)) "" else countdownDescribe

            val reserveCount = it.getString("arg_reservation") ?: ""
            val reserveTxt = rootView.findViewById<TextView>(R.id.btn_reserve)
            // A missing or empty count is shown as zero.
            reserveTxt.text = if (TextUtils.isEmpty(reserveCount)) String.format("已预约%s人", "0") else String.format("已预约%s人", reserveCount)

            // Anything that is not a House counts as no house, which hides the card with INVISIBLE
            // (so it keeps its space) and attaches no click listener.
            val house = it.getParcelable<Parcelable>("arg_binding_house") as? House
            val houseInfo = rootView.findViewById<ConstraintLayout>(R.id.layout_house_info)
            if (house == null) {
                houseInfo.visibility = View.INVISIBLE
            }
            house?.apply {
                ImageLoader.getInstance().loadCenterCrop(activity, houseInfo.findViewById<ImageView>(R.id.iv_cover), this.cover)
                // The coupon tag appears only when is_coupon is exactly "1".
                houseInfo.findViewById<TextView>(R.id.txt_coupon_tag).visibility = if ("1" == is_coupon) View.VISIBLE else View.INVISIBLE
                houseInfo.findViewById<TextView>(R.id.txt_name).text = if (!TextUtils.isEmpty(this.name)) this.name else ""
                houseInfo.findViewById<TextView>(R.id.txt_salestate_name).let { txt->
                    txt.text = if (!TextUtils.isEmpty(this.salestate_name)) this.salestate_name else ""
                    txt.visibility = if (!TextUtils.isEmpty(this.salestate_name)) View.VISIBLE else View.INVISIBLE
                }
                houseInfo.findViewById<TextView>(R.id.txt_district_name).text = if (!TextUtils.isEmpty(this.district_name)) this.district_name else ""
                houseInfo.findViewById<TextView>(R.id.txt_area_name).text = if (!TextUtils.isEmpty(this.area_name)) this.area_name else ""
                houseInfo.findViewById<TextView>(R.id.txt_area).text = if (TextUtils.isEmpty(this.sale_area_range)) "" else String.format("建面" + this.sale_area_range)

                val line1 = houseInfo.findViewById<View>(R.id.line_1)
                val line2 = houseInfo.findViewById<View>(R.id.line_2)
                // line1 needs both district and area. line2 needs area and area range, or a
                // district with no area but with a range. For example, district "A", no area and
                // range "80-120" give line1 GONE and line2 VISIBLE.
                line1.visibility = if (!TextUtils.isEmpty(this.district_name) && !TextUtils.isEmpty(this.area_name)) View.VISIBLE else View.GONE
                line2.visibility = if (!TextUtils.isEmpty(this.area_name) && !TextUtils.isEmpty(this.sale_area_range) || (!TextUtils.isEmpty(this.district_name) && TextUtils.isEmpty(this.area_name) && !TextUtils.isEmpty(this.sale_area_range))) View.VISIBLE else View.GONE

                houseInfo.findViewById<TextView>(R.id.txt_price_display).let {
                    val price = this.price
                    if (price != null) {
                        // The styled form needs both price and unit. Otherwise price_display is
                        // shown as plain text, and a null price leaves the label unchanged.
                        if (!TextUtils.isEmpty(price.price) && !TextUtils.isEmpty(price.unit)) {
                            val priceTypeLength = if (!TextUtils.isEmpty(price.price_type) && price.price_type != null) price.price_type!!.length else 0
                            // This is the end index of the number, after the price_type prefix.
                            // For example, type "约", price "25000" and unit "元/㎡" give start 1 and
                            // end 6, so only "25000" is styled.
                            val priceTxt = if (price.price == null) 0 else price.price!!.length + priceTypeLength

                            // The numeric part of the price is enlarged and bold
                            val highLightStr = "" + (price.price_type ?: "") + price.price + price.unit
                            val highlightSpan = SpannableString(highLightStr)
                            // 20dp is converted to pixels here, because this AbsoluteSizeSpan
                            // constructor takes a size in pixels.
                            val styleSpan = AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, houseInfo.context.resources.displayMetrics).toInt())
                            highlightSpan.setSpan(styleSpan, priceTypeLength, priceTxt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            highlightSpan.setSpan(StyleSpan(Typeface.BOLD), priceTypeLength, priceTxt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            it.text = highlightSpan
                        } else {
                            it.text = price.price_display
                        }
                    }
                }

                // Opens BuildingInformationActivity only when both site and hid are non-empty and
                // the fragment is still attached. The extras are built on a separate Intent and
                // copied over with putExtras.
                houseInfo.setOnClickListener {
                    AnalyticsAgent.trackClick(it)
                    if (!TextUtils.isEmpty(house.site) && !TextUtils.isEmpty(house.hid)) {
                        val activity = activity
                        if (activity != null) {
                            val bundle = Intent()
                            bundle.putExtra("city", house.site)
                            bundle.putExtra("hid", house.hid)
                            val i = Intent(activity, BuildingInformationActivity::class.java)
                            i.putExtras(bundle)
                            activity.startActivity(i)
                        }
                    }
                }
            }

            rootView.findViewById<LinearLayout>(R.id.layout_reserve).setOnClickListener {
                AnalyticsAgent.trackClick(it)
                // A logged-out tap only starts one-key login, limited by ClickThrottle, and sends
                // no request, so the user must tap again after logging in.
                if (!LoginManager.getInstance().isLoggedIn) {
                    activity?.let { activity ->
                        if (ClickThrottle.isIntervalElapsed()) {
                            OneKeyLogin.initOneKeyLogin(4, activity)
                        }
                    }
                    return@setOnClickListener
                }
                // Without a room id, nothing is sent.
                if (TextUtils.isEmpty(roomId)) return@setOnClickListener
                // Disposing the previous request here means only the latest tap's response can
                // change the label.
                disposables.clear()
                val user = LoginManager.getInstance().user
                // The request carries the room id, the fixed value "1", the user's uid and mobile,
                // and the original start-time string from the arguments.
                val disposable = NetworkManager.getInstance()
                    .createEncryptedService(LiveApi::class.java)
                    .subscribeService(roomId, "1", user.uid, user.mobile, startTime)
                    .compose(ResponseTransformer.handleResult())
                    .compose(RxSchedulers.getInstance().transformer())
                    .subscribe({ model: ResultModel? ->
                        model?.let { model_ ->
                            if (model_.data != null) {
                                // The toast and the count update happen only when data and a
                                // non-empty msg are present.
                                val msg = model_.data?.msg
                                if (TextUtils.isEmpty(msg)) return@let
                                activity?.run {
                                    // This return@let leaves the outer model let, so a finishing
                                    // activity also skips the count update.
                                    if (isFinishing) return@let
                                }
                                msg?.showToast(activity)
                                // reserveCount is the value the fragment was created with, not the
                                // value currently displayed, so repeated successful taps each show
                                // the original count plus one. If it is not a number, the raw text
                                // is shown in the same label, or "0" when it is empty.
                                var count = -1
                                try {
                                    count = reserveCount.toInt()
                                } catch (ignored: Exception) {
                                }
                                // For example, an initial count of "12" shows "已预约13人" after each
                                // successful reservation.
                                if (count >= 0) {
                                    reserveTxt.text = String.format("已预约%s人", (count + 1).toString())
                                } else {
                                    reserveTxt.text = if (TextUtils.isEmpty(reserveCount)) String.format("已预约%s人", "0") else String.format("已预约%s人", reserveCount)
                                }
                            }
                        }
                    }) { throwable: Throwable ->
                        throwable.message?.let {
                            // Errors without a message are dropped silently.
                            it.showToast(activity)
                        }
                    }
                disposables.add(disposable)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer matters because it holds this fragment and its text views and would
        // otherwise still call openLink and finish the activity.
        countDownTimer?.cancel()
        disposables.clear()
    }

    /**
     * This and the next three overrides only forward lifecycle and visibility changes to
     * AnalyticsAgent after calling super.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AnalyticsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsAgent.onFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsAgent.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        AnalyticsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * The startTime parameter is the remaining duration in milliseconds, not a timestamp. start()
     * returns the timer itself, which is why its result can be stored for cancelling.
     */
    private fun startCountdown(startTime: Long, liveId: String?, roomId: String, vertical: String?, url: String?) {
        val tvDay = rootView.findViewById<TextView>(R.id.tv_day)
        val tvHour = rootView.findViewById<TextView>(R.id.tv_hour)
        val tvMinute = rootView.findViewById<TextView>(R.id.tv_minute)
        val tvSecond = rootView.findViewById<TextView>(R.id.tv_second)
        if (startTime > 0) {
            countDownTimer = LiveCountdown(tvDay, tvHour, tvMinute, tvSecond, this, liveId, roomId, vertical, url, startTime).start()
        }
    }

    companion object

    /**
     * Takes the four labels and the fragment directly as constructor arguments. It counts down the
     * given duration with a one-second tick interval.
     */
    class LiveCountdown(private val tvDay: TextView, private val tvHour: TextView, private val tvMinute: TextView, private val tvSecond: TextView
                        , private val fragment: LivePreviewFragment, private val liveId: String?, private val roomId: String, private val vertical: String?, private val liveUrl: String?, startTime: Long)
        : CountDownTimer(startTime, 1000) {

        override fun onFinish() {
            // Passes "2" along with the live id, room id, vertical flag and URL. The host is
            // finished only when the fragment's context is an Activity.
            openLink(fragment.context, liveId, roomId, "2", vertical, liveUrl)
            val context = fragment.context
            if (context is Activity) {
                context.finish()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Split the remaining time into days, hours, minutes and seconds
            val day = millisUntilFinished / (1000 * 60 * 60 * 24)
            // Each unit subtracts the larger units already taken and then divides with truncation.
            // For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            val hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
            val minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60)
            val second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000

            // The pattern pads hours, minutes and seconds to two digits, such as 5 to "05", while
            // days are shown unpadded.
            val decimalFormat = DecimalFormat("00")

            tvDay.text = day.toString()
            tvHour.text = decimalFormat.format(hour.toLong())
            tvMinute.text = decimalFormat.format(minute.toLong())
            tvSecond.text = decimalFormat.format(second.toLong())
        }
    }
}
