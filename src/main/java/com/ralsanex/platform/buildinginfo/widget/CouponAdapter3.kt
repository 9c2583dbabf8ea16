/*
 * Shows a building's coupons in a RecyclerView using two row layouts: rows whose activity_type is
 * "3" get the round-trip layout, and all others get the free-ticket layout. getItemViewType picks
 * the type, onCreateViewHolder inflates the matching holder and stores the parent's context in
 * mContext, and onBindViewHolder casts the holder and passes it to that type's binder. Both
 * binders switch the row's look and its claim button on whether is_has_ticket equals "1". They
 * build styled text through buildTicketText and buildDescText, which read mContext, so binding
 * depends on a holder having been created first. setCoupons swaps the list without notifying
 * RecyclerView.
 */
package com.ralsanex.platform.buildinginfo.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralratra.chat.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.adaper.SpecialOfferAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.CouponList
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.coupon.CouponNavigator
import com.ralsanex.platform.util.CustomTypeface
import com.ralsanex.platform.util.FontUtil
import org.greenrobot.eventbus.EventBus

class CouponAdapter3 : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Set on every onCreateViewHolder call; reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private var coupons: List<CouponList> = emptyList()

    /**
     * Holds the round-trip row's views, looked up once when the holder is created, so binding only
     * assigns text, selection and listeners.
     */
    class RoundTripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView
        val leftIconView: ImageView
        val rightIconView: ImageView
        val ticketValueView: TextView
        val allValueView: TextView
        val descView: TextView
        val bTicketView: TextView
        val tagView: TextView
        val statusView: TextView
        val getButton: TextView

        init {
            titleView = view.findViewById(2131301534)
            leftIconView = view.findViewById(2131298700)
            rightIconView = view.findViewById(2131298701)
            ticketValueView = view.findViewById(2131301860)
            allValueView = view.findViewById(2131301851)
            descView = view.findViewById(2131301849)
            bTicketView = view.findViewById(2131302148)
            tagView = view.findViewById(2131302144)
            statusView = view.findViewById(2131302090)
            getButton = view.findViewById(2131301692)
        }
    }

    /**
     * Holds the free-ticket row's views; getButton uses the same view id as the round-trip row's
     * claim button.
     */
    class FreeTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: ConstraintLayout
        val nameView: TextView
        val descView: TextView
        val getButton: TextView

        init {
            rootView = view.findViewById(2131297065)
            nameView = view.findViewById(2131301690)
            descView = view.findViewById(2131301691)
            getButton = view.findViewById(2131301692)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context

        // viewType comes from getItemViewType: 0 is the free-ticket row and 1 is the round-trip
        // row.
        return when (viewType) {
            0 -> {
                FreeTicketViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        2131493888, parent, false
                    )
                )
            }

            1 -> {
                RoundTripViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        2131494002, parent, false
                    )
                )
            }

            else -> SpecialOfferAdapter.EmptyViewHolder(null)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = coupons[position]
        // The casts hold because getItemViewType returns the same type here as it did when the
        // holder was created for this position.
        when (getItemViewType(position)) {
            0 -> bindFreeTicketViewHolder(holder as FreeTicketViewHolder, item)
            1 -> bindRoundTripViewHolder(holder as RoundTripViewHolder, item)
        }
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only an exact "3" selects the round-trip row; a null or any other activity_type gives 0.
        return if (TYPE_ROUND_TRIP == coupons[position].activity_type) 1 else 0
    }

    /**
     * Replaces the list without calling any notify method, so the caller must notify the adapter
     * for the rows to refresh.
     */
    fun setCoupons(data: List<CouponList>) {
        coupons = data
    }

    private fun bindFreeTicketViewHolder(holder: FreeTicketViewHolder, item: CouponList) {
        // An is_has_ticket of exactly "1" means coupons remain, so the row gets the active
        // background, colours and a clickable "领取福利" button; any other value, null included, shows
        // "已领完".
        if (TextUtils.equals("1", item.is_has_ticket)) {
            holder.rootView.background = mContext.resources.getDrawable(2131232656, null)
            holder.nameView.setTextColor(mContext.resources.getColor(2131099956))
            holder.getButton.background = mContext.resources.getDrawable(2131233848)
            holder.getButton.setTextColor(mContext.resources.getColor(2131099973))
            holder.getButton.text = "领取福利"
            holder.getButton.isClickable = true
            // Each click is tracked and opens the coupon url in a web view when it is not null,
            // then posts EventBusBean(5) whether or not a page was opened.
            holder.getButton.setOnClickListener { v ->
                AnalyticsAgent.trackViewOnClick(v)
                val url = item.url
                if (url != null) {
                    CouponNavigator.openWebView(mContext, url)
                }
                EventBus.getDefault().post(EventBusBean(5))
            }
        } else {
            holder.rootView.background = mContext.resources.getDrawable(2131232655, null)
            holder.nameView.setTextColor(mContext.resources.getColor(R.color.white))
            holder.getButton.background = mContext.resources.getDrawable(2131233849)
            holder.getButton.setTextColor(mContext.resources.getColor(R.color.white))
            holder.getButton.isClickable = false
            holder.getButton.text = "已领完"
        }
        holder.descView.text = item.desc
        // nameView shows "免费…元看房车票" with the value enlarged, or "0" when ticket_value is empty.
        holder.nameView.text = buildTicketText(item)
    }

    private fun bindRoundTripViewHolder(holder: RoundTripViewHolder, item: CouponList) {
        // True when tickets remain; it drives every selection state and the button text below.
        val status = (TextUtils.equals("1", item.is_has_ticket))
        // Empty values clear the text, so a recycled holder never shows another coupon's value.
        holder.ticketValueView.text = item.ticket_value ?: ""
        holder.bTicketView.text = item.b_ticket_value ?: ""

        // A total of "0" or empty clears the title rather than showing "0元看房车票".
        if (!TextUtils.isEmpty(item.all_ticket_value) && "0" != item.all_ticket_value) {
            val valueText = String.format("%s元看房车票", item.all_ticket_value)
            holder.titleView.setText(buildDescText(valueText, item.des))
        } else {
            holder.titleView.text = ""
        }

        // All nine views are set in both branches, so a recycled holder never keeps the other
        // state; selected true marks the sold-out state.
        if (status) {
            holder.leftIconView.isSelected = false
            holder.rightIconView.isSelected = false
            holder.ticketValueView.isSelected = false
            holder.bTicketView.isSelected = false
            holder.allValueView.isSelected = false
            holder.tagView.isSelected = false
            holder.statusView.isSelected = false
            holder.descView.isSelected = false
            holder.getButton.isSelected = false
            holder.getButton.text = "领取福利"
            // The click opens item.url only when it is non-empty; unlike the free-ticket row, no
            // EventBus event is posted.
            holder.getButton.setOnClickListener { v ->
                AnalyticsAgent.trackViewOnClick(v)
                if (!TextUtils.isEmpty(item.url)) {
                    val url = item.url
                    if (url != null) {
                        CouponNavigator.openWebView(mContext, url)
                    }
                }
            }
        } else {
            holder.leftIconView.isSelected = true
            holder.rightIconView.isSelected = true
            holder.ticketValueView.isSelected = true
            holder.bTicketView.isSelected = true
            holder.allValueView.isSelected = true
            holder.tagView.isSelected = true
            holder.descView.isSelected = true
            holder.statusView.isSelected = true
            holder.getButton.isSelected = true
            holder.getButton.text = "已领完"
            // Removing the listener stops a recycled holder from opening a previous coupon's url.
            holder.getButton.setOnClickListener(null)
        }
    }

    /**
     * Returns "0" for a null item or an empty ticket_value. Otherwise, for a ticket_value of "20",
     * it builds "免费20元看房车票" and applies the DIN typeface span and a 1.5x size span over indices 2
     * to 4, which cover "20".
     */
    private fun buildTicketText(item: CouponList?): SpannableStringBuilder {
        val value = item?.ticket_value
        if (value.isNullOrEmpty()) {
            return SpannableStringBuilder("0")
        }

        val fullText = StringBuilder("免费").append(item?.ticket_value).append("元看房车票")
        val sizeSpan = RelativeSizeSpan(1.5f)
        val spannableBuilder = SpannableStringBuilder(fullText)

        val ticketTypeface = CustomTypeface(fullText.toString(), FontUtil.getDinTypeface(mContext))
        // The ticket value follows the two-character prefix
        val ticketValueStart = 2
        val ticketValueEnd = ticketValueStart + value.length

        // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of the value take the same
        // styling.
        spannableBuilder.setSpan(ticketTypeface, ticketValueStart, ticketValueEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableBuilder.setSpan(sizeSpan, ticketValueStart, ticketValueEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return spannableBuilder
    }

    /**
     * Joins the two texts with a space and sets only the left part to 12dp. For "50元看房车票" and "限时"
     * the result is "50元看房车票 限时", with the 12dp span over indices 0 to 7; the right part keeps the
     * TextView's own size.
     */
    private fun buildDescText(leftText: String?, rightText: String?): Spannable {
        val leftLength = leftText?.length ?: 0
        val builder = if (rightText.isNullOrEmpty()) {
            SpannableString(leftText.toString())
        } else {
            SpannableString("$leftText $rightText")
        }

        // 12dp is converted to pixels with the current display density, because AbsoluteSizeSpan
        // with one argument takes pixels.
        val sizeSpan = AbsoluteSizeSpan(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, mContext.resources.displayMetrics).toInt()
        )

        builder.setSpan(sizeSpan, 0, leftLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder
    }

    companion object {
        /**
         * The activity_type value that selects the round-trip layout.
         */
        private const val TYPE_ROUND_TRIP = "3"
    }
}
