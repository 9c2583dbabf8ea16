/*
 * Lists CouponListBean entries as vertical or horizontal offer cards, with an optional trailing
 * footer row. Each bind parses the coupon's first sku_data element into a Sku with Gson, fills the
 * card's price, type and info texts, and may start a one-second CountDownTimer that is stored both
 * in timers by position and in the item view's tag. Timers stop when their view is recycled, or
 * all at once on ON_DESTROY if the adapter is registered as a lifecycle observer. Card clicks open
 * a SkuDialogFragment or a WebViewActivity and report analytics. onCreateViewHolder must run
 * before any bind because it sets ctx.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.WebViewActivity
import com.ralsanex.platform.buildinginfo.beans.CouponListBean
import com.ralsanex.platform.buildinginfo.beans.Sku
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField
import com.ralsanex.platform.buildinginfo.detail.TrackingHelper
import com.ralsanex.platform.buildinginfo.widget.SkuDialogFragment
import com.ralsanex.platform.highlightSize
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle
import com.ralsanex.platform.util.CountdownFormatter
import com.ralsanex.platform.util.DateUtils
import com.platform.lib.util.StringUtils2

/**
 * itemType fixes the card layout for the whole list; skuTransferField supplies the server time,
 * city, hid and page used by countdowns, click guards and tracking.
 */
class SpecialHouseAdapter(
    val skuTransferField: SkuTransferField,
    val itemType: Int = TYPE_HORIZON
) : RecyclerView.Adapter<BaseSimpleViewHolder>(), LifecycleObserver {

    /**
     * Reassigned on every onCreateViewHolder call; binding and click handlers read it, so using
     * them before any holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    private var showFooter = false
    /**
     * Only the reference is read-only from outside; callers can still change the list's contents,
     * and nothing here calls a notify method when they do.
     */
    var mHouses: ArrayList<CouponListBean> = ArrayList()
        private set
    /**
     * Keyed by the adapter position at bind time, not by coupon, so a later bind of that position
     * replaces the entry.
     */
    var timers = SparseArray<CountDownTimer>()
        private set
    /**
     * Compared with "cross" and "pop" to pick the click source reported when the SKU dialog opens.
     */
    var source: String = ""
    /**
     * The default only reports the click. It runs after the SKU dialog is shown and after the web
     * page is started, so a replacement adds behavior at those points.
     */
    var clickListener : View.OnClickListener = View.OnClickListener { trackClick(it) }

    /**
     * Runs only if the adapter was added to a lifecycle. It cancels every stored timer but leaves
     * the entries in the array.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelTimers() {
        for (i in 0 until timers.size()) {
            val key = timers.keyAt(i)
            timers[key].cancel()
        }
    }

    /**
     * Reports the footer's row, after the last coupon, as inserted when it appears and removed when
     * it goes; a call that keeps its state reports nothing.
     */
    fun setShowFooter(show: Boolean) {
        // Without this guard, a repeated call would report a row change that did not happen and
        // desync RecyclerView's count.
        if (showFooter == show) return
        showFooter = show
        // The footer always sits at index mHouses.size; with 3 coupons it is inserted or removed
        // at position 3.
        if (show) notifyItemInserted(mHouses.size) else notifyItemRemoved(mHouses.size)
    }

    override fun getItemCount() = if (!showFooter) mHouses.size else mHouses.size + 1
    /**
     * A vertical list holding exactly one coupon renders it as a horizontal card. Example: one
     * coupon with the footer shown gives position 0 → TYPE_HORIZON and position 1 → TYPE_FOOTER.
     * TYPE_EMPTY is never returned here.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showFooter) {
            if (position >= mHouses.size) TYPE_FOOTER
            else {
                if (mHouses.size == 1 && itemType == TYPE_VERTICAL) {
                    TYPE_HORIZON
                } else {
                    itemType
                }
            }
        } else {

            if (mHouses.size == 1 && itemType == TYPE_VERTICAL) {
                TYPE_HORIZON
            } else {
                itemType
            }
        }
    }

    override fun onBindViewHolder(holder: BaseSimpleViewHolder, position: Int) {

        // Footer and empty rows have no coupon behind them, so reading mHouses at their position
        // would go out of range.
        if (TYPE_FOOTER == getItemViewType(position) || TYPE_EMPTY == getItemViewType(position)) {
            return
        }

        val coupon = mHouses[position]
        // Stops the timer an earlier bind started for this position, which still writes into the
        // holder it captured.
        timers[position]?.cancel()

        if (position < itemCount) {
            timers[position]?.cancel()
        }
        val data = coupon.sku_data
        // Returning here leaves every view as an earlier bind set it, since nothing has been reset
        // yet.
        if (data.isNullOrEmpty()) return

        // Only the first element is used, and it must be a JsonObject or the cast throws
        // ClassCastException.
        val jsonObject: JsonObject = coupon.sku_data[0] as JsonObject

        val sku: Sku? = GsonBuilder().create().fromJson(jsonObject, object : TypeToken<Sku>() {}.type)

        if (sku != null) {

            // Checks the adapter's itemType, not this row's view type, so a single coupon shown as
            // a horizontal card in a vertical list still sets both spacers. The first row gets the
            // start spacer and the last coupon the end spacer.
            if (TYPE_VERTICAL == itemType) {
                holder.spacerStart.visibility = if (holder.layoutPosition == 0) View.VISIBLE else View.GONE
                holder.spacerEnd.visibility =
                    if (holder.layoutPosition == mHouses.size - 1) View.VISIBLE else View.GONE
            }

            holder.header.text = coupon.shop_title ?: ""
            val coupon_price = sku.coupon_price
            if (!coupon_price.isNullOrEmpty()) {
                holder.discount.visibility = View.VISIBLE
                holder.discount.text = coupon_price
            } else {
                holder.discount.visibility = View.GONE
            }
            // Only ever set, never cleared, so a recycled holder keeps the badge text of an
            // earlier special coupon.
            if ("special" == coupon.data_type) {
                holder.badge.text = "限时优惠"
            }

            val viewType = getItemViewType(position)
            when (viewType) {
                TYPE_VERTICAL, TYPE_HORIZON -> {

                    // Each text is cleared before its conditional fill so a recycled card doesn't
                    // show another coupon's value. Visibility is only ever switched to VISIBLE in
                    // these blocks, never back to GONE.
                    holder.unit.text = ""

                    if (!sku.original_price.isNullOrEmpty()) {
                        // Assignment replaces any paint flags the view already had with the
                        // strike-through flag alone.
                        holder.unit.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        holder.unit.paint.isAntiAlias = true
                        holder.unit.text = sku.original_price
                    }
                    val current_price = sku.current_price
                    if (null != current_price) {
                        if (current_price.isNotEmpty()) {
                            // If no number is found, the price text keeps whatever it showed
                            // before. Otherwise the matched text is passed to highlightSize with a
                            // 9sp size.
                            val matcher = StringUtils2.numberMatcher(current_price)
                            if (matcher.find()) {
                                val number = matcher.group()
                                if (!TextUtils.isEmpty(number)) {
                                    val size = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_SP, 9f,
                                        ctx.resources.displayMetrics
                                    )
                                    // The pixel size is truncated; 9sp at a scale of 3.0 gives 27
                                    // px.
                                    val textSize = size.toInt()
                                    holder.price.text = current_price.highlightSize(number, textSize)
                                }
                            }
                        } else {
                            holder.price.text = ""
                        }
                    }

                    holder.subtitle.text = ""

                    val houseType = sku.house_type
                    if (!houseType.isNullOrEmpty()) {
                        holder.subtitle.visibility = View.VISIBLE
                        holder.subtitle.text = houseType
                    }

                    holder.note.text = ""

                    val propertyType = sku.property_type
                    if (!propertyType.isNullOrEmpty()) {
                        holder.note.text = propertyType
                        holder.note.visibility = View.VISIBLE
                    }

                    holder.footer.text = ""

                    val houseInfo = sku.house_info
                    if (!houseInfo.isNullOrEmpty()) {
                        holder.footer.text = houseInfo
                        holder.footer.visibility = View.VISIBLE
                    }

                    // The divider appears only when both property type and house info are present.
                    holder.divider.visibility =
                        if ((propertyType.isNullOrEmpty() || houseInfo.isNullOrEmpty())) View.GONE else View.VISIBLE

                    holder.status.visibility = View.GONE
                    val over_time = coupon.over_time
                    // A horizontal card gets a countdown only when itemCount is at most 1, and
                    // itemCount includes the footer. A vertical list with one coupon shows it; the
                    // same list with the footer shown does not.
                    if (over_time != null && over_time.isNotEmpty() && "0" != over_time) {
                        if (TYPE_HORIZON != getItemViewType(position) || itemCount <= 1) {
                            val servertime = skuTransferField.servertime
                            val nowTime =
                                if (servertime == 0L) System.currentTimeMillis() else servertime
                            // remaining time, minus the time passed since the server time was taken
                            val rest =
                                DateUtils.toMillis(over_time) - nowTime - (SystemClock.elapsedRealtime() - skuTransferField.elapsedRealtime + 200)
                            // A negative rest hides the status. Worked example: over_time 10,000
                            // ms after servertime, with 3,000 ms elapsed since elapsedRealtime was
                            // recorded, gives rest = 10,000 − 3,000 − 200 = 6,800 ms.
                            if (rest >= 0) {
                                holder.status.visibility = View.VISIBLE
                                val countDownTimer =
                                    object : CountDownTimer(rest, 1000) {
                                        override fun onFinish() {
                                            // At the end, the card shows zeros in the format for
                                            // its view type; vertical cards use the longer,
                                            // prefixed text.
                                            val formatString = if (viewType == TYPE_VERTICAL) {
                                                "距离结束 %s:%s:%s"
                                            } else {
                                                "%s:%s:%s"
                                            }
                                            holder.status.text = String.format(formatString, "00", "00", "00")
                                        }

                                        override fun onTick(millisUntilFinished: Long) {
                                            // day, hour, min and sec come from the formatter's
                                            // result object, which is the receiver of with.
                                            with(CountdownFormatter.formatDuration(millisUntilFinished)) {
                                                // less than one day left
                                                if (millisUntilFinished < 86400000L) {
                                                    val formatString = if (viewType == TYPE_VERTICAL) {
                                                        "距离结束 %s:%s:%s"
                                                    } else {
                                                        "%s:%s:%s"
                                                    }
                                                    holder.status.text = String.format(
                                                        formatString,
                                                        hour,
                                                        min,
                                                        sec
                                                    )
                                                } else {
                                                    val formatString = if (viewType == TYPE_VERTICAL) {
                                                        "距离结束%s天 %s:%s:%s"
                                                    } else {
                                                        "%s天 %s:%s:%s"
                                                    }
                                                    holder.status.text = String.format(
                                                        formatString,
                                                        day, hour, min, sec
                                                    )
                                                }
                                            }
                                        }
                                    }.start()
                                // Stored in both places: timers lets the next bind of this
                                // position cancel it, and the tag lets onViewRecycled cancel it
                                // wherever the holder moved.
                                timers.put(position, countDownTimer)
                                holder.itemView.tag = countDownTimer
                            } else {
                                holder.status.visibility = View.GONE
                            }
                        }
                    }
                    val end_time = coupon.end_time

                    // For horizontal cards this replaces the status text with the end time. If a
                    // countdown was also started, its next tick writes over this text.
                    if (end_time != null
                        && TYPE_VERTICAL != getItemViewType(position)
                        && end_time.isNotEmpty()
                        && "0" != end_time
                    ) {
                        holder.status.visibility = View.VISIBLE
                        holder.status.text = String.format("%s结束", end_time)
                    }
                    // Only this inner container opens the SKU dialog. It needs a non-empty city
                    // and hid and a ctx that is an AppCompatActivity.
                    holder.container.setOnClickListener { v ->
                        trackClick(v)
                        if (TextUtils.isEmpty(skuTransferField.city) || TextUtils.isEmpty(skuTransferField.hid)) {
                            return@setOnClickListener
                        }

                        val activity = ctx
                        if (activity is AppCompatActivity) {
                            clickListener.onClick(v)

                            val dialogFragment = SkuDialogFragment()
                            val args = Bundle()
                            args.putBoolean("def_selected", true)
                            args.putParcelable("sku_bundle", coupon)
                            args.putParcelable("sku_transfer_field", skuTransferField)
                            dialogFragment.arguments = args
                            dialogFragment.show(activity.getSupportFragmentManager(), "sku")
                            val page = skuTransferField.page
                            var clickSource = ""
                            // Only the four page and source pairs listed here get a named click
                            // source; any other pair reports an empty string.
                            if ("4" == page && "cross" == source) {
                                clickSource = "skuBtnXsyh"
                            } else if ("4" == page && "pop" == source) {
                                clickSource = "skuBtnTcXsyh"
                            } else if ("6" == page && "cross" == source) {
                                clickSource = "skuBtnHxXsyh"
                            } else if ("6" == page && "pop" == source) {
                                clickSource = "skuBtnHxTcXsyh"
                            }
                            TrackingHelper.trackEvent(
                                eventId = "skuBtnClick",
                                params = TrackingHelper.buildClickParams(
                                    "",
                                    skuTransferField.hid
                                        ?: "", clickSource, sku.sku_id
                                        ?: ""
                                )
                            )
                        }
                    }
                }
            }
            // The whole card opens the coupon's url. Clicks inside the throttle interval and
            // coupons without a url stop here, after the click has already been reported.
            holder.itemView.setOnClickListener { v ->
                trackClick(v)

                if (ClickThrottle.isWithinInterval()) {
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(coupon.url)) {
                    return@setOnClickListener
                }
                val activity = ctx
                val intent = Intent()
                intent.putExtra("url", coupon.url)
                // The url extra is built on a scratch Intent and copied into the one that starts
                // WebViewActivity.
                val mIntent = Intent(activity, WebViewActivity::class.java)
                mIntent.putExtras(intent)
                activity.startActivity(mIntent)
                clickListener.onClick(v)
            }
        }
    }

    private fun trackClick(v: View) {
        AnalyticsAgent.trackViewClick(v)
    }

    /**
     * Any view type outside the three listed falls through to FooterViewHolder with the empty-item
     * layout; TYPE_FOOTER itself gets a HeaderViewHolder with the no-data layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSimpleViewHolder {
        ctx = parent.context
        when (viewType) {
            TYPE_VERTICAL ->
                return BuildingInfoCardHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_special_offer, parent, false)
                )
            TYPE_HORIZON ->
                return BuildingInfoCardAltHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_special_offer_horizontal, parent, false)
                )
            TYPE_FOOTER ->
                return HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_no_data_layer, parent, false)
                )
        }
        return FooterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.common_empty_item, parent, false)
        )
    }

    /**
     * Cancels the timer found in the tag; the tag and the entry in timers stay in place.
     */
    override fun onViewRecycled(holder: BaseSimpleViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView.tag as? CountDownTimer)?.cancel()
    }

    /**
     * TYPE_EMPTY is handled in binding and creation, but this adapter's getItemViewType never
     * returns it.
     */
    companion object {
        const val TYPE_EMPTY = -1
        const val TYPE_VERTICAL = 0
        const val TYPE_HORIZON = 1
        const val TYPE_FOOTER = 2
    }
}
