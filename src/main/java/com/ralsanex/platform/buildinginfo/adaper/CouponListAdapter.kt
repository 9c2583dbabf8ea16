/*
 * Shows a building's promotion list in a RecyclerView, with one row layout per promotion kind. The
 * item's itemType value is both the view type and the branch chosen in binding, so
 * onCreateViewHolder and onBindViewHolder must stay in step. Binding fills the texts, builds
 * styled spans with the two private span helpers, and switches between claimable and exhausted
 * looks. It also attaches click handlers. Each handler records the click with AnalyticsAgent and
 * then opens a web page or a registration dialog through CouponNavigator.
 */
package com.ralsanex.platform.buildinginfo.adaper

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

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.ralratra.chat.R
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.coupon.CouponNavigator
import com.ralsanex.platform.promotion.type.PromotionType
import com.ralsanex.platform.recommend.ui.house_banner.event.EventBusBean
import com.ralsanex.platform.util.CustomTypeface
import com.ralsanex.platform.util.FontUtil

import org.greenrobot.eventbus.EventBus

class CouponListAdapter(private val context: Context, private val list: List<BuildingInfoBasic.CouponList>) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Builds "免费" + value + "元看房车票" and styles only the value with the DIN typeface at 1.5x size.
     * The span starts at index 2, just after the two-character prefix. For example, "30" gives
     * "免费30元看房车票" with spans over [2,4). A null item or an empty value returns plain "0", so past
     * that check ticket_value is non-null for the !! below.
     */
    private fun buildTicketText(list: BuildingInfoBasic.CouponList?): SpannableStringBuilder {
        if (list?.ticket_value.isNullOrEmpty()) return SpannableStringBuilder("0")
        val tasContent = StringBuilder()
        tasContent.append("免费")
        tasContent.append(list?.ticket_value)
        tasContent.append("元看房车票")
        val sizeSpan = RelativeSizeSpan(1.5f)
        val spanString = SpannableStringBuilder(tasContent)
        val customTypeface = CustomTypeface(tasContent.toString(), FontUtil.getDinTypeface(context))
        spanString.setSpan(customTypeface, 2, list?.ticket_value!!.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spanString.setSpan(sizeSpan, 2, list?.ticket_value!!.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spanString
    }

    /**
     * Free-ticket claim handler: opens the item's url when it is non-null, then posts
     * EventBusBean(5) on the default EventBus whether or not a page was opened.
     */
    private fun onPromoClick(list: BuildingInfoBasic.CouponList, s: CouponListAdapter, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        list.url?.let { CouponNavigator.openWebView(s.context, it) }
        EventBus.getDefault().post(EventBusBean(5))
    }

    /**
     * Round-trip claim handler. A page opens only when url is neither null nor empty.
     */
    private fun onLinkClick(list: BuildingInfoBasic.CouponList, s: CouponListAdapter, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        if (!TextUtils.isEmpty(list.url)) {
            list.url?.let { CouponNavigator.openWebView(s.context, it) }
        }
    }

    /**
     * Sign-up handler: opens the registration dialog with the item's city, hid, line_id and
     * activity_id and the fixed argument "3".
     */
    private fun onCarClick(s: CouponListAdapter, list: BuildingInfoBasic.CouponList, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        CouponNavigator.showRegistDialog(s.context, list.city, list.hid, "3", list.line_id, list.activity_id)
    }

    /**
     * Detail handler: opens url whenever it is non-null, including an empty string.
     */
    private fun onDetailClick(list: BuildingInfoBasic.CouponList, s: CouponListAdapter, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        list.url?.let { CouponNavigator.openWebView(s.context, it) }
    }


    /**
     * Joins title and subtitle with a space and sizes only the title part to 12dp, converted to
     * pixels for the current display. For example, title "120元看房车票" (8 chars) with des "X" gives
     * "120元看房车票 X" with the size span over [0,8). A null subtitle adds nothing after the space.
     */
    private fun buildTitleSpan(title: String?, subtitle: String?): SpannableString {
        var point = 0

        title?.let {
            point+=it.length
        }

        val text = title+ " " + (subtitle ?: "")
        val spanString= SpannableString(text)
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f,
                context.resources.displayMetrics)
        spanString.setSpan(AbsoluteSizeSpan(textSize.toInt()),0,point,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }


    /**
     * Each promotion type inflates its own layout without a parent. Any other type gets
     * DefaultTypeHolder(null).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            PromotionType.TYPE_FREE_CAR.intType -> FreeTicketTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_building_info_free_ticket_type, null))
            PromotionType.TYPE_SPECIAL_CAR.intType -> SpecialCarTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_building_info_special_car_type, null))
            PromotionType.TYPE_ACTIVITY.intType -> ActivityTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_building_info_activity_type, null))
            PromotionType.TYPE_RETURN_TICKET.intType -> RoundTripVH(LayoutInflater.from(context).inflate(R.layout.item_round_trip, null))
            else -> DefaultTypeHolder(null)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Every item must carry an itemType, because a null value throws here through !!.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].itemType!!
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder made for the same type. An
     * item whose type matches no branch is left unbound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemBean = list[position]
        when (itemBean.itemType) {
            // free car coupon
            PromotionType.TYPE_FREE_CAR.intType -> {                                                                   //普通团号车
                val freeCar = holder as FreeTicketTypeHolder
                // Only "1" counts as tickets left. Any other value, including null, shows the
                // "已领完" look with a non-clickable button.
                if (TextUtils.equals("1", itemBean.is_has_ticket)) {
                    freeCar.rootLayout.background = context.resources.getDrawable(R.drawable.bg_building_info_get_coupon, null)
                    freeCar.couponNameView.setTextColor(context.resources.getColor(R.color.color_E10000))
                    freeCar.getButton.background = context.resources.getDrawable(R.drawable.bg_building_info_free_ticket_unget)
                    freeCar.getButton.setTextColor(context.resources.getColor(R.color.color_9E1818))
                    freeCar.getButton.text = "领取福利"
                    freeCar.getButton.isClickable=true
                    freeCar.getButton.setOnClickListener {
                        onPromoClick(itemBean, this, it)
                    }
                } else {
                    freeCar.rootLayout.background = context.resources.getDrawable(R.drawable.bg_building_info_use_coupon, null)
                    freeCar.couponNameView.setTextColor(context.resources.getColor(R.color.white))
                    freeCar.getButton.background = context.resources.getDrawable(R.drawable.bg_building_info_free_ticket_had_get)
                    freeCar.getButton.setTextColor(context.resources.getColor(R.color.white))
                    freeCar.getButton.isClickable=false
                    freeCar.getButton.text = "已领完"
                }

                freeCar.descView.text = itemBean.desc
                freeCar.couponNameView.text = buildTicketText(itemBean)
            }
            PromotionType.TYPE_SPECIAL_CAR.intType -> {                                                                                           // 普通专车
                val carHolder = holder as SpecialCarTypeHolder
                carHolder.content.text = itemBean.title
                carHolder.carDesc.text = itemBean.type_name

                // The remaining-places line is hidden for "0" or an empty value. For example, "5"
                // shows "剩余名额5个".
                if (TextUtils.equals("0", itemBean.activity_number) || TextUtils.isEmpty(itemBean.activity_number)) {
                    carHolder.orderNumber.visibility = View.GONE
                } else {
                    carHolder.orderNumber.visibility = View.VISIBLE
                    carHolder.orderNumber.text = "剩余名额" + itemBean.activity_number + "个"
                }

                carHolder.orderIcon.setOnClickListener {
                    onDetailClick(itemBean, this, it)
                }
            }
            PromotionType.TYPE_ACTIVITY.intType -> {
                val activityHolder = holder as ActivityTypeHolder
                activityHolder.contentView.text = itemBean.title
                // The deadline line is filled only when a deadline exists, otherwise it is cleared.
                if (!TextUtils.isEmpty(itemBean.deadline)) {
                    activityHolder.descView.text = "截止时间" + itemBean.deadline
                } else {
                    activityHolder.descView.text = ""
                }
                // The sign-up count is shown as received, followed by "人已报名".
                activityHolder.orderNumberView.text = itemBean.activity_number + "人已报名"

                activityHolder.signUpIcon.setOnClickListener {
                    onCarClick(this, itemBean, it)
                }
            }
            PromotionType.TYPE_RETURN_TICKET.intType -> {
                val viewHolder = holder as RoundTripVH
                // The round-trip row is claimable only when is_has_ticket is exactly "1".
                val canGet = "1" == itemBean.is_has_ticket
                // Subtitle and price are written only when non-empty. Otherwise each view keeps
                // its current text.
                if (!TextUtils.isEmpty(itemBean.ticket_value)) {
                    viewHolder.subtitle.text = itemBean.ticket_value
                }

                if (!TextUtils.isEmpty(itemBean.b_ticket_value)) {
                    viewHolder.priceView.text = itemBean.b_ticket_value
                }

                // The title line is written only for a non-empty total other than "0". For
                // example, "120" becomes "120元看房车票" followed by des, with the title part sized by
                // buildTitleSpan.
                if (!TextUtils.isEmpty(itemBean.all_ticket_value) && "0" != itemBean.all_ticket_value) {
                    val title = String.format("%s元看房车票", itemBean.all_ticket_value)
                    val titleSpan = buildTitleSpan(title, itemBean.des)
                    viewHolder.title.text = titleSpan
                }

                // The selected state is false on all these views while the row is claimable and
                // true once it is exhausted, so any state-dependent drawables or colors on them
                // follow availability.
                if (canGet) {
                    viewHolder.leftIcon.isSelected = false
                    viewHolder.rightIcon.isSelected = false
                    viewHolder.subtitle.isSelected = false
                    viewHolder.priceView.isSelected = false
                    viewHolder.propertyType.isSelected = false
                    viewHolder.endTime.isSelected = false
                    viewHolder.tagText.isSelected = false
                    viewHolder.roomType.isSelected = false
                    viewHolder.houseInfo.isSelected = false
                    viewHolder.houseInfo.text = "领取福利"
                    viewHolder.houseInfo.setOnClickListener {
                        onLinkClick(itemBean, this, it)
                    }
                } else {
                    viewHolder.leftIcon.isSelected = true
                    viewHolder.rightIcon.isSelected = true
                    viewHolder.subtitle.isSelected = true
                    viewHolder.priceView.isSelected = true
                    viewHolder.propertyType.isSelected = true
                    viewHolder.endTime.isSelected = true
                    viewHolder.roomType.isSelected = true
                    viewHolder.tagText.isSelected = true
                    viewHolder.houseInfo.isSelected = true
                    viewHolder.houseInfo.text = "已领完"
                    // The listener is cleared so that a recycled holder does not keep opening the
                    // link of an earlier claimable item.
                    viewHolder.houseInfo.setOnClickListener(null)
                }
            }
        }
    }
}
