/*
 * Shows coupons in a RecyclerView with three row kinds chosen by each coupon's type string: "5"
 * car-viewing, "6" discount and "7" house. getItemViewType, onCreateViewHolder and
 * onBindViewHolder each map that string in their own way, so the three mappings must stay in step.
 * Taps on car and discount rows pass a login check before opening the coupon URL in
 * WebViewActivity. Taps on house rows open ConsultingDialog instead.
 */
package com.ralsanex.platform.live.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.LoginManager
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.event.ChangeNotifier
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog
import com.ralsanex.platform.recommend.ui.consulting.RegistInfoBean
import com.ralsanex.platform.ui.live.model.Coupon
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin
import com.ralsanex.platform.util.DateUtils
import com.ralsanex.platform.util.FontUtil
import com.ralsanex.platform.lib.util.StringUtils
import java.util.Locale

/**
 * A null coupon list counts as zero rows. The login paths cast context to Activity, so those taps
 * need an Activity context.
 */
class CouponAdapter(private var context: Context, private var coupons: List<Coupon>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the ordinals are used as view type ids, so the order of these constants fixes the ints
     * 0, 1 and 2 shared by getItemViewType and onCreateViewHolder.
     */
    enum class CouponType(code: String) {
        CAR("5"),
        Hope("6"),
        YH("7")
    }

    override fun getItemCount(): Int {
        return coupons?.size ?: 0
    }


    /**
     * Example: type "6" yields CouponType.Hope.ordinal, 1. A null coupon or an unknown type such
     * as "8" yields -1, which onCreateViewHolder turns into an EmptyViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val coupon = coupons?.get(position)
        coupon?.let {
            return when (it.type) {
                "5" -> CouponType.CAR.ordinal
                "6" -> CouponType.Hope.ordinal
                "7" -> CouponType.YH.ordinal
                else -> -1
            }
        }
        return -1

    }

    /**
     * Switches on the raw type string, not on the view type, and casts the holder to match. This
     * relies on getItemViewType having produced the matching holder for the same position. Rows of
     * unknown type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var coupon = coupons?.get(position)
        val type = coupon?.type
        when (type) {
            "5" -> {
                holder as CarCouponHolder
                coupon?.let { c ->
                    if (c.detail == null) {
                        // Clears the recycled row's texts and click action, then returns from
                        // onBindViewHolder entirely.
                        holder.actionView.setOnClickListener(null)
                        holder.actionView.isEnabled = false
                        holder.couponTitle?.text = ""
                        holder.couponSubTitle?.text = ""
                        holder.numberView.visibility = View.GONE
                        return
                    }
                    // Available unless surplus_num is "0", null or empty. For example, "12" is
                    // available, while "0" and "" are not.
                    val available =
                        !("0" == c.detail.surplus_num || c.detail.surplus_num.isNullOrEmpty())
                    // Both branches set every enabled flag and the button text, so a recycled row
                    // does not keep the previous coupon's look.
                    if (available) {
                        holder.itemView.isEnabled = true
                        holder.leftTitle.isEnabled = true
                        holder.logo.isEnabled = true
                        holder.actionView.text = "立即领取"
                        holder.couponSubTitle.isEnabled = true
                        holder.actionView.isClickable = true
                        holder.actionView.isEnabled = true
                        holder.actionView.setOnClickListener { view ->
                            AnalyticsAgent.onViewClicked(view)
                            onCarCouponClick(c)
                        }
                    } else {
                        holder.itemView.isEnabled = false
                        holder.leftTitle.isEnabled = false
                        holder.logo.isEnabled = false
                        holder.actionView.text = "已领完"
                        holder.couponSubTitle.isEnabled = false
                        holder.actionView.isClickable = false
                        holder.actionView.isEnabled = false
                    }

                    //剩余数量
                    val number = c.detail.surplus_num
                    // Uses the same test as available, so the counter shows exactly when the
                    // coupon can be claimed. It displays detail.receive, not the remaining count:
                    // receive "35" gives "35人已领取".
                    if (TextUtils.equals("0", number) || TextUtils.isEmpty(number)) {
                        holder.numberView.visibility = View.GONE
                    } else {
                        holder.numberView.visibility = View.VISIBLE
                        holder.numberView.text = "${c.detail.receive}人已领取"
                    }


                    //房车券票值
                    var tciketValue = c.detail.ticket_value
                    // Activity type "3" shows all_ticket_value instead of ticket_value. For
                    // example, project_name "A" with value "200" gives the title "A免费200元看房车券".
                    if ("3" == c.detail.activity_type) {
                        tciketValue = c.detail.all_ticket_value

                    }
                    holder.couponTitle?.text =
                        String.format(
                            "%s免费%s元看房车券",
                            c.detail.project_name,
                            tciketValue
                        )
                    holder.couponSubTitle?.text = c.detail.desc ?: "你买房 我买单 看房车券带您看房"
                }
            }
            "6" -> {
                holder as HeartCouponHolder
                coupon?.let { c ->
                    if (c.detail == null) {
                        holder.actionView.setOnClickListener(null)
                        holder.discountCount?.text = ""
                        holder.couponTitle?.text = ""
                        holder.couponSubTitle?.text = ""
                        return
                    }
                    holder.leftTitle?.isSelected = true
                    holder.discountCount?.text = c.detail.sell_price
                    FontUtil.applyDinFont(context, holder.discountCount)

                    // Discount type "2" shows discount_text as the title. Any other type builds
                    // the title from real_price: "500" gives "立减500元".
                    if ("2" == c.detail.discount_type) {
                        holder.couponTitle?.text = c.detail.discount_text
                    } else {
                        holder.couponTitle?.text = "立减${c.detail.real_price}元"
                    }
                    // Hidden when either date is missing. Otherwise both dates go through
                    // DateUtils.toMillis. The yyyy.MM.dd range is shown only when the end is
                    // strictly after the start; equal or reversed dates leave the line visible but
                    // blank.
                    if (c.detail.start_time.isNullOrEmpty() || c.detail.end_time.isNullOrEmpty()) {
                        holder.couponSubTitle?.visibility = View.GONE
                    } else {
                        holder.couponSubTitle?.visibility = View.VISIBLE
                        val startTime = DateUtils.toMillis(c.detail.start_time)
                        val endTime = DateUtils.toMillis(c.detail.end_time)
                        val format = "yyyy.MM.dd"
                        if (endTime > startTime) {
                            val startFormat =
                                DateUtils.formatTimestamp(startTime, format, Locale.CHINA)
                            val endFormat =
                                DateUtils.formatTimestamp(endTime, format, Locale.CHINA)
                            holder.couponSubTitle?.visibility = View.VISIBLE
                            holder.couponSubTitle?.text = "${startFormat}-${endFormat}"
                        } else {
                            holder.couponSubTitle?.text = ""
                        }
                    }
                    holder.logo.isSelected = true
                    holder.actionView.text = "立即领取"
                    // The button text and listener are set on every bind, so a row that last held
                    // a null-detail coupon gets its action back.
                    holder.actionView.setOnClickListener { view ->
                        AnalyticsAgent.onViewClicked(view)
                        onHopeCouponClick(c)
                    }
                }
            }
            "7" -> {
                holder as HouseCouponHolder
                // Set before the null check, so this runs even for rows whose detail is missing.
                holder.leftTitle?.isSelected = true
                coupon?.let { c ->
                    if (c.detail == null) {
                        holder.actionView.setOnClickListener(null)
                        holder.couponTitle?.text = ""
                        holder.couponSubTitle?.text = ""
                        return
                    }
                    holder.couponTitle?.text = c.detail.title ?: ""
                    // Same date rule as the discount row, except that VISIBLE is set only in the
                    // branch that formats the range.
                    if (c.detail.start_time.isNullOrEmpty() || c.detail.end_time.isNullOrEmpty()) {
                        holder.couponSubTitle?.visibility = View.GONE
                    } else {
                        val startTime = DateUtils.toMillis(c.detail.start_time)
                        val endTime = DateUtils.toMillis(c.detail.end_time)
                        val format = "yyyy.MM.dd"
                        if (endTime > startTime) {
                            val startFormat =
                                DateUtils.formatTimestamp(startTime, format, Locale.CHINA)
                            val endFormat =
                                DateUtils.formatTimestamp(endTime, format, Locale.CHINA)
                            holder.couponSubTitle?.visibility = View.VISIBLE
                            holder.couponSubTitle?.text = "${startFormat}-${endFormat}"
                        } else {
                            holder.couponSubTitle?.text = ""
                        }
                    }

                    holder.logo.isSelected = true
                    holder.actionView.text = "一键领取"
                    // Unlike car and discount rows, no login check runs before showConsultDialog.
                    holder.actionView.setOnClickListener { view ->
                        AnalyticsAgent.onViewClicked(view)
                        showConsultDialog(c)
                    }
                }
            }
            else -> {

            }
        }
    }


    /**
     * Maps the ordinal from getItemViewType back to a layout and holder. -1 or any other value
     * gets an EmptyViewHolder around an empty View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == CouponType.YH.ordinal -> {
                HouseCouponHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_live_coupon_buy_house, parent, false)
                )
            }
            viewType == CouponType.Hope.ordinal -> {
                HeartCouponHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_live_coupon_heart, parent, false)
                )
            }
            viewType == CouponType.CAR.ordinal -> {
                CarCouponHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_live_coupon_car, parent, false)
                )
            }
            else -> {
                EmptyViewHolder(View(context))
            }
        }
    }

    /**
     * 应用内直接领优惠卷
     * 楼盘收藏优惠
     */
    private fun showConsultDialog(coupon: Coupon) {
        // Builds the parameters that ConsultingDialog submits. Missing detail fields become empty
        // strings, type is fixed to "4", and uid is read from LoginManager at tap time.
        val map = HashMap<String, String>()
        map["city"] = coupon.detail?.city ?: ""
        map["hid"] = coupon.detail?.hid ?: ""
        map["activity_id"] = coupon.detail?.activity_id ?: ""
        map["type"] = "4"
        val uid = LoginManager.getInstance().uid
        map["uid"] = uid
        ConsultingDialog.Builder(context)
            .setTitle("获取优惠")
            .setSubtitle(context.getString(R.string.hold_info_annota))
            .setSubmitText("立即获取")
            .setNormalParams(map)
            .setmCommitApiListener(object :
                ConsultingDialog.CommitApiListener {
                // Broadcasts guanzhu_status through ChangeNotifier under "关注楼盘", but only when the
                // response carries one.
                override fun onSuccess(bean: RegistInfoBean?) {
                    if (bean?.data?.guanzhu_status != null) {
                        ChangeNotifier.getInstance()
                            .notifyChanged("关注楼盘", bean.data.guanzhu_status)
                    }
                }

                // Failures use the same key with the message text and are skipped when the message
                // is empty, so listeners get either a status or an error message.
                override fun onFailure(msg: String) {
                    if (StringUtils.isNotEmpty(msg)) {
                        ChangeNotifier.getInstance().notifyChanged("关注楼盘", msg)
                    }
                }
            })
            .create().show()
    }


    /**
     * Null or empty URLs are ignored. Otherwise the page opens in WebViewActivity through the
     * "url" extra.
     */
    private fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent()
        intent.setClass(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * 处理看房车券点击
     */
    private fun onCarCouponClick(coupon: Coupon) {
        // Logged-out users get one-key login, throttled by ClickThrottle so that rapid repeat taps
        // start it only once. The tap then ends, so the user must tap again after logging in to
        // reach the URL.
        if (!LoginManager.getInstance().isLoggedIn) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, context as Activity)
            }
            return
        }
        val url = coupon.url
        openUrl(url)
    }

    /**
     * 处理优惠点击
     */
    private fun onHopeCouponClick(coupon: Coupon) {
        // Same login gate as onCarCouponClick; only a logged-in user reaches openUrl.
        if (!LoginManager.getInstance().isLoggedIn) {
            if (ClickThrottle.isIntervalElapsed()) {
                OneKeyLogin.initOneKeyLogin(4, context as Activity)
            }
            return
        }
        openUrl(coupon.url)
    }

}
