/*
 * Shows a building's promotion entries in a RecyclerView, with one of seven holder layouts chosen
 * for each entry by its itemType. getItemViewType reads that type. onCreateViewHolder inflates the
 * matching layout and wraps it in a nested holder class. onBindViewHolder casts the holder back to
 * that class and fills in its text, visibility and click action, so the type-to-holder pairing
 * must be the same in both methods. Every click first logs the view through AnalyticsAgent and
 * then either opens the entry through CouponNavigator or, for the activity type, shows a
 * registration dialog.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.coupon.CouponNavigator
import com.ralsanex.platform.promotion.type.PromotionType
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.util.FontUtil
import org.greenrobot.eventbus.EventBus

/**
 * The context is used to inflate layouts, to apply fonts and to start navigation from click
 * handlers. The list is stored as passed, so later changes to it are what the adapter reads.
 */
class CouponAdapter(
    private val context: Context,
    private val coupons: MutableList<BuildingInfoBasic.CouponList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count follows the backing list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = coupons.size
    /**
     * A null itemType throws at the non-null assertion. A value that matches no PromotionType
     * constant below still gets the coupon-E layout, through the final else branch in both
     * creation and binding.
     */
    override fun getItemViewType(position: Int): Int {
        return coupons[position].itemType!!
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder built for the same type.
     * If the two chains of checks stop matching, binding fails with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = coupons[position]
        // The type is read again from the item at this position, so it agrees with the type
        // RecyclerView used when it created this holder, as long as the list has not changed in
        // between.
        val viewType = getItemViewType(position)


        if (viewType == PromotionType.TYPE_FREE_CAR.intType) {
            val viewHolder = holder as FreeCarViewHolder
            // When activity_type is exactly "3", the all-ticket value is shown instead of the
            // single ticket value. TextUtils.equals also treats two nulls as equal, so a null
            // activity_type takes the else branch.
            if (TextUtils.equals("3", item.activity_type)) {
                viewHolder.getDiscountContent().text = item.all_ticket_value
            } else {
                viewHolder.getDiscountContent().text = item.ticket_value
            }
            // Visibility is set on both paths because holders are recycled. Without the VISIBLE
            // reset, a row that was once hidden would stay hidden for a later item that has a
            // count.
            if (TextUtils.equals("0", item.activity_number) || TextUtils.isEmpty(item.activity_number)) {
                viewHolder.getTicketJoinNumber().visibility = View.GONE
            } else {
                viewHolder.getTicketJoinNumber().visibility = View.VISIBLE
                // For example, an activity_number of "12" gives the label 剩余名额12个.
                viewHolder.getTicketJoinNumber().text = "剩余名额" + item.activity_number + "个"
            }
            viewHolder.getDiscountDescRight().text = item.desc
            viewHolder.getImmediateButton().text = "领取福利"
            // The listener is replaced on every bind so that the lambda captures the item now at
            // this position, not the item of an earlier bind of the recycled holder.
            viewHolder.getImmediateButton().setOnClickListener { v: View ->
                AnalyticsAgent.onViewClick(v)
                // This branch alone posts an EventBusBean on the default bus, and it does so
                // before CouponNavigator is called.
                EventBus.getDefault().post(EventBusBean(5))
                CouponNavigator.openCouponItem(context, item)
            }

        } else if (viewType == PromotionType.TYPE_COUPON_E.intType) {
            val viewHolder = holder as CouponEViewHolder
            viewHolder.getDiscountContent().text = item.title
            // An empty or null desc hides the description line. Otherwise the line is made visible
            // again and filled, which undoes a hide from an earlier bind.
            if (TextUtils.isEmpty(item.desc)) {
                viewHolder.getDiscountDesc().visibility = View.GONE
            } else {
                viewHolder.getDiscountDesc().visibility = View.VISIBLE
                viewHolder.getDiscountDesc().text = item.desc
            }
            // The price is shown with a yuan suffix, so a sell_price of "99" displays as 99元.
            viewHolder.getItemPrice().text = item.sell_price + "元"
            viewHolder.getBuyImmediately().text = "立即领取"
            viewHolder.getBuyImmediately().setOnClickListener { v: View ->
                AnalyticsAgent.onViewClick(v)
                CouponNavigator.openCouponItem(context, item)
            }

        } else if (viewType == PromotionType.TYPE_COMMON_WISH.intType) {
            val viewHolder = holder as WishHeartViewHolder
            // A discount_type of "2" shows the description layout and hides the price layout and
            // its suffix. Any other value, including null, shows the price layout and hides the
            // description layout. All three toggles are set on both paths.
            if ("2" == item.discount_type) {
                viewHolder.getContentSuffix().visibility = View.GONE
                viewHolder.getWishDescLayout().visibility = View.VISIBLE
                viewHolder.getWishPriceLayout().visibility = View.GONE
                if (TextUtils.isEmpty(item.desc)) {
                    viewHolder.getDiscountContentDesc().visibility = View.GONE
                } else {
                    viewHolder.getDiscountContentDesc().visibility = View.VISIBLE
                    viewHolder.getDiscountContentDesc().text = item.desc
                }
                viewHolder.getDiscountDesc().visibility = View.GONE
                viewHolder.getWishHeartNum().text = item.sell_price + "元"
            } else {
                viewHolder.getContentSuffix().visibility = View.VISIBLE
                viewHolder.getWishPriceLayout().visibility = View.VISIBLE
                viewHolder.getWishDescLayout().visibility = View.GONE
                // The price text comes from real_price, and the DIN font is applied to that view
                // again on every bind in this branch.
                viewHolder.getDiscountContentPrice().text = item.real_price.toString()
                FontUtil.applyDinFont(context, viewHolder.getDiscountContentPrice())
                // Both sub-cases put the same sell_price-plus-元 text into the heart-count view.
                viewHolder.getWishHeartNum().text = item.sell_price + "元"
            }
            viewHolder.getImmediateButton().setOnClickListener { v: View ->
                AnalyticsAgent.onViewClick(v)
                CouponNavigator.openCouponItem(context, item)
            }

        } else if (viewType == PromotionType.TYPE_DISCOUNT_TICKET.intType) {
            val viewHolder = holder as DiscountTicketViewHolder
            // The text is a two-character prefix, then the discount, then a one-character suffix.
            // For a discount of "8.5" the text is 立享8.5折 with length 6, so the span covers indices
            // 2 to 5, which is exactly 8.5.
            val span = SpannableString("立享" + item.discount + "折")
            // Enlarge the discount figure between the two-character prefix and the last character
            span.setSpan(RelativeSizeSpan(1.5f), 2, span.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            viewHolder.getDiscountContent().text = span
            // real_price is used directly as the description text here, and the view is forced
            // visible each time.
            viewHolder.getDiscountDesc().text = item.real_price
            viewHolder.getDiscountDesc().visibility = View.VISIBLE
            viewHolder.getImmediateButton().setOnClickListener { v: View ->
                AnalyticsAgent.onViewClick(v)
                CouponNavigator.openCouponItem(context, item)
            }

        } else if (viewType == PromotionType.TYPE_ACTIVITY.intType) {
            val viewHolder = holder as ActivityViewHolder
            viewHolder.getDiscountContent().text = item.title
            // The deadline is shown after a fixed prefix without any formatting, so its text
            // appears as the data supplies it.
            viewHolder.getDiscountDesc().text = "截止" + item.deadline
            // Unlike the free-car and special-car branches, the sign-up count is always shown
            // here, even when activity_number is "0" or empty.
            viewHolder.getJoinNumber().text = item.activity_number + "人已报名"
            viewHolder.getImmediateButton().text = "立即报名"
            viewHolder.getDiscountDesc().visibility = View.VISIBLE
            viewHolder.getImmediateButton().setOnClickListener { v: View ->
                AnalyticsAgent.onViewClick(v)
                // The click handler opens a registration dialog instead of the coupon page. It
                // passes the item's city, hid, line_id and activity_id, with the fixed argument
                // "3".
                CouponNavigator.showRegistDialog(context, item.city, item.hid, "3", item.line_id, item.activity_id)
            }

        } else if (viewType == PromotionType.TYPE_SPECIAL_CAR.intType) {
            val viewHolder = holder as SpecialCarViewHolder
            viewHolder.getDiscountContent().text = item.title
            viewHolder.getDiscountDesc().text = item.type_name
            // This uses the same rule as the free-car branch: a count of "0" or an empty value
            // hides the remaining-slots label, and any other value shows it.
            if (TextUtils.equals("0", item.activity_number) || TextUtils.isEmpty(item.activity_number)) {
                viewHolder.getJoinNumber().visibility = View.GONE
            } else {
                viewHolder.getJoinNumber().visibility = View.VISIBLE
                viewHolder.getJoinNumber().text = "剩余名额" + item.activity_number + "个"
            }
            viewHolder.getImmediateButton().text = "预约专车"
            viewHolder.getImmediateButton().setOnClickListener { v: View ->
                AnalyticsAgent.onViewClick(v)
                CouponNavigator.openCouponItem(context, item)
            }

        } else if (viewType == PromotionType.TYPE_COUPON_YZ.intType) {
            val viewHolder = holder as CouponYzViewHolder
            // The same sell_price fills both the headline sentence and the price view, and the
            // description is always hidden for this type.
            viewHolder.getDiscountContent().text = item.sell_price + "元即可锁定房源"
            viewHolder.getDiscountDesc().visibility = View.GONE
            viewHolder.getItemPrice().text = item.sell_price + "元"
            viewHolder.getBuyImmediately().text = "立即办理"
            viewHolder.getBuyImmediately().setOnClickListener { v: View ->
                AnalyticsAgent.onViewClick(v)
                CouponNavigator.openCouponItem(context, item)
            }

        } else {
            // The fallback reuses the coupon-E holder, which matches the fallback in
            // onCreateViewHolder. It sets only the title and clears the description text.
            val viewHolder = holder as CouponEViewHolder
            viewHolder.getDiscountContent().text = item.title
            viewHolder.getDiscountDesc().text = ""
            viewHolder.getBuyImmediately().setOnClickListener { v: View ->
                AnalyticsAgent.onViewClick(v)
                CouponNavigator.openCouponItem(context, item)
            }

        }
    }

    /**
     * The order of type checks here mirrors onBindViewHolder. Each type inflates its own layout,
     * and both the coupon-E type and any unknown type inflate the coupon-E layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == PromotionType.TYPE_FREE_CAR.intType) {
            // Each layout is inflated without a parent, so the root's layout params from the XML
            // are not applied and RecyclerView supplies its own params when it attaches the row.
            val viewHolder = CouponAdapter.FreeCarViewHolder(
                LayoutInflater.from(context).inflate(R.layout.house_info_coupon_free_car, null, false)
            )
            return viewHolder
        } else if (viewType == PromotionType.TYPE_COUPON_E.intType) {
            val viewHolder = CouponAdapter.CouponEViewHolder(
                LayoutInflater.from(context).inflate(R.layout.house_info_coupon_item_coupon_e, null, false)
            )
            return viewHolder
        } else if (viewType == PromotionType.TYPE_COMMON_WISH.intType) {
            val viewHolder = CouponAdapter.WishHeartViewHolder(
                LayoutInflater.from(context).inflate(R.layout.house_info_coupon_item_wish_heart, null, false)
            )
            return viewHolder
        } else if (viewType == PromotionType.TYPE_DISCOUNT_TICKET.intType) {
            val viewHolder = CouponAdapter.DiscountTicketViewHolder(
                LayoutInflater.from(context).inflate(R.layout.house_info_coupon_item_discount_ticket, null, false)
            )
            return viewHolder
        } else if (viewType == PromotionType.TYPE_ACTIVITY.intType) {
            val viewHolder = CouponAdapter.ActivityViewHolder(
                LayoutInflater.from(context).inflate(R.layout.house_info_coupon_item_activity, null, false)
            )
            return viewHolder
        } else if (viewType == PromotionType.TYPE_SPECIAL_CAR.intType) {
            val viewHolder = CouponAdapter.SpecialCarViewHolder(
                LayoutInflater.from(context).inflate(R.layout.house_info_coupon_item_special_car, null, false)
            )
            return viewHolder
        } else if (viewType == PromotionType.TYPE_COUPON_YZ.intType) {
            val viewHolder = CouponAdapter.CouponYzViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_yz, null, false)
            )
            return viewHolder
        } else {
            val viewHolder = CouponAdapter.CouponEViewHolder(
                LayoutInflater.from(context).inflate(R.layout.house_info_coupon_item_coupon_e, null, false)
            )
            return viewHolder
        }
    }

    /**
     * Each holder looks up its views once, at construction, so binding only sets properties and
     * does not search the view tree again.
     */
    class FreeCarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val discountContent: TextView
        private val immediateButton: TextView
        private val ticketJoinNumber: TextView
        private val discountDescRight: TextView

        fun getDiscountContent(): TextView {
            return discountContent
        }

        fun getImmediateButton(): TextView {
            return immediateButton
        }

        fun getDiscountDescRight(): TextView {
            return discountDescRight
        }

        fun getTicketJoinNumber(): TextView {
            return ticketJoinNumber
        }

        /**
         * findViewById results go into non-null Kotlin fields. A layout that lacks one of these
         * ids therefore makes the holder constructor fail instead of binding later.
         */
        init {
            discountContent = itemView.findViewById<TextView>(R.id.tv_discount_content)
            immediateButton = itemView.findViewById<TextView>(R.id.tv_get_immediately)
            ticketJoinNumber = itemView.findViewById<TextView>(R.id.tv_ticket_join_number)
            discountDescRight = itemView.findViewById<TextView>(R.id.tv_discount_desc_right)
        }
    }

    /**
     * These ids are the same ones that CouponYzViewHolder uses, so both holders work with any
     * layout that defines all four.
     */
    class CouponEViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val discountContent: TextView
        private val discountDesc: TextView
        private val itemPrice: TextView
        private val buyImmediately: TextView

        fun getDiscountContent(): TextView {
            return discountContent
        }

        fun getDiscountDesc(): TextView {
            return discountDesc
        }

        fun getItemPrice(): TextView {
            return itemPrice
        }

        fun getBuyImmediately(): TextView {
            return buyImmediately
        }

        init {
            discountContent = itemView.findViewById<TextView>(R.id.tv_discount_content)
            discountDesc = itemView.findViewById<TextView>(R.id.tv_discount_desc)
            itemPrice = itemView.findViewById<TextView>(R.id.tv_discount_item_price)
            buyImmediately = itemView.findViewById<TextView>(R.id.tv_buy_immediately)
        }
    }

    /**
     * This holder has two alternative blocks, a price layout and a description layout. The binder
     * shows one of them and hides the other depending on discount_type.
     */
    class WishHeartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val wishPriceLayout: ConstraintLayout
        private val discountContentPrice: TextView
        private val wishHeartNum: TextView
        private val wishDescLayout: LinearLayout
        private val discountContentDesc: TextView
        private val discountDesc: TextView
        private val immediateButton: TextView
        private val contentSuffix: TextView

        fun getWishPriceLayout(): ConstraintLayout {
            return wishPriceLayout
        }

        fun getImmediateButton(): TextView {
            return immediateButton
        }

        fun getWishDescLayout(): LinearLayout {
            return wishDescLayout
        }

        fun getDiscountContentDesc(): TextView {
            return discountContentDesc
        }

        fun getDiscountContentPrice(): TextView {
            return discountContentPrice
        }

        fun getContentSuffix(): TextView {
            return contentSuffix
        }

        fun getDiscountDesc(): TextView {
            return discountDesc
        }

        fun getWishHeartNum(): TextView {
            return wishHeartNum
        }

        init {
            // The generic type on each lookup must match the view class declared in the XML, such
            // as ConstraintLayout here and LinearLayout for lin_wish_desc. A mismatch fails with a
            // ClassCastException when the holder is built.
            wishPriceLayout = itemView.findViewById<ConstraintLayout>(R.id.lin_wish_price)
            discountContentPrice = itemView.findViewById<TextView>(R.id.tv_discount_content_price)
            wishHeartNum = itemView.findViewById<TextView>(R.id.tv_wish_heart_num)
            wishDescLayout = itemView.findViewById<LinearLayout>(R.id.lin_wish_desc)
            discountContentDesc = itemView.findViewById<TextView>(R.id.tv_discount_content_desc)
            discountDesc = itemView.findViewById<TextView>(R.id.tv_discount_desc)
            immediateButton = itemView.findViewById<TextView>(R.id.tv_get_immediately)
            contentSuffix = itemView.findViewById<TextView>(R.id.tv_content_suffix)
        }
    }

    /**
     * The discount-ticket layout needs only three views: the styled headline, the description and
     * the claim button.
     */
    class DiscountTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val discountContent: TextView
        private val discountDesc: TextView
        private val immediateButton: TextView

        fun getDiscountContent(): TextView {
            return discountContent
        }

        fun getDiscountDesc(): TextView {
            return discountDesc
        }

        fun getImmediateButton(): TextView {
            return immediateButton
        }

        init {
            discountContent = itemView.findViewById<TextView>(R.id.tv_discount_content)
            discountDesc = itemView.findViewById<TextView>(R.id.tv_discount_desc)
            immediateButton = itemView.findViewById<TextView>(R.id.tv_get_immediately)
        }
    }

    /**
     * The activity and special-car holders look up the same four ids. They are bound differently
     * because the activity branch always shows the join count.
     */
    class ActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val discountContent: TextView
        private val discountDesc: TextView
        private val immediateButton: TextView
        private val joinNumber: TextView

        fun getJoinNumber(): TextView {
            return joinNumber
        }

        fun getDiscountContent(): TextView {
            return discountContent
        }

        fun getDiscountDesc(): TextView {
            return discountDesc
        }

        fun getImmediateButton(): TextView {
            return immediateButton
        }

        init {
            discountContent = itemView.findViewById<TextView>(R.id.tv_discount_content)
            discountDesc = itemView.findViewById<TextView>(R.id.tv_discount_desc)
            immediateButton = itemView.findViewById<TextView>(R.id.tv_get_immediately)
            joinNumber = itemView.findViewById<TextView>(R.id.tv_join_number)
        }
    }

    class SpecialCarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val discountContent: TextView
        private val discountDesc: TextView
        private val immediateButton: TextView
        private val joinNumber: TextView

        fun getJoinNumber(): TextView {
            return joinNumber
        }

        fun getDiscountContent(): TextView {
            return discountContent
        }

        fun getDiscountDesc(): TextView {
            return discountDesc
        }

        fun getImmediateButton(): TextView {
            return immediateButton
        }

        init {
            discountContent = itemView.findViewById<TextView>(R.id.tv_discount_content)
            discountDesc = itemView.findViewById<TextView>(R.id.tv_discount_desc)
            immediateButton = itemView.findViewById<TextView>(R.id.tv_get_immediately)
            joinNumber = itemView.findViewById<TextView>(R.id.tv_join_number)
        }
    }

    /**
     * This holder has the same fields and ids as CouponEViewHolder but wraps the item_yz layout,
     * so the binder can fill both in the same way.
     */
    class CouponYzViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val discountContent: TextView
        private val discountDesc: TextView
        private val itemPrice: TextView
        private val buyImmediately: TextView

        fun getDiscountContent(): TextView {
            return discountContent
        }

        fun getDiscountDesc(): TextView {
            return discountDesc
        }

        fun getItemPrice(): TextView {
            return itemPrice
        }

        fun getBuyImmediately(): TextView {
            return buyImmediately
        }

        init {
            discountContent = itemView.findViewById<TextView>(R.id.tv_discount_content)
            discountDesc = itemView.findViewById<TextView>(R.id.tv_discount_desc)
            itemPrice = itemView.findViewById<TextView>(R.id.tv_discount_item_price)
            buyImmediately = itemView.findViewById<TextView>(R.id.tv_buy_immediately)
        }
    }

}
