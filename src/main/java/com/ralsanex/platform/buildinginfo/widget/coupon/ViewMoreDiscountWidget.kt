/*
 * Shows a building's coupon promotions as a compact card: either one featured coupon with its tag
 * icon, texts and an action button, or the first two coupons in a two-column grid.
 * setViewMoreWidgetData drives everything: it first stamps each coupon's numeric itemType from its
 * string type, then sizes the root layout from the count argument and picks the one-coupon or
 * two-coupon layout from the list size. The single-coupon button routes through handleItemClick,
 * which uses itemType to pick between CouponNavigator's registration dialog and its generic coupon
 * opener. The view-more area reports clicks to an optional ViewMoreCallBack registered by the
 * host.
 */
package com.ralsanex.platform.buildinginfo.widget.coupon

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.adaper.CouponAdapter
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.coupon.CouponNavigator
import com.ralsanex.platform.promotion.type.PromotionType
import com.ralsanex.platform.util.FontUtil
import com.platform.lib.util.DensityUtils

class ViewMoreDiscountWidget : ConstraintLayout {

    /**
     * Views for the single-coupon layout; all of these and the fields below are bound in the
     * constructor, so they are initialized before setViewMoreWidgetData can run.
     */
    private lateinit var sizeOneLayout: LinearLayout
    private lateinit var wishContentLayout: LinearLayout
    private lateinit var discountPriceText: TextView
    private lateinit var normalTextLayout: LinearLayout
    private lateinit var numberOneText: TextView
    private lateinit var descDateText: TextView
    private lateinit var itemPriceText: TextView
    private lateinit var tagImage: ImageView
    private lateinit var immediatelyText: TextView

    //size 2
    private lateinit var recyclerView: RecyclerView
    private lateinit var sizeTwoLayout: LinearLayout
    private lateinit var viewMoreContainer: ConstraintLayout
    private lateinit var rootLayout: ConstraintLayout
    /**
     * Stays null until setViewMoreCallBack is called; view-more clicks are then only tracked, not
     * forwarded.
     */
    private var callback: ViewMoreCallBack? = null

    /**
     * Delegates to the three-argument constructor; no constructor takes only a Context.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet, integer: Int?) : super(context, attributeSet) {
        // Inflates with attachToRoot true, so the layout's views become children of this widget
        // and the findViewById calls below resolve inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_view_more_discount, this, true)
        sizeOneLayout = view.findViewById(R.id.lin_view_more_size_one)
        wishContentLayout = view.findViewById(R.id.lin_wish_content_style)
        discountPriceText = view.findViewById(R.id.tv_discount_content_price)
        normalTextLayout = view.findViewById(R.id.lin_normal_text_style)
        numberOneText = view.findViewById(R.id.number_one_text)
        descDateText = view.findViewById(R.id.tv_discount_desc_date)
        itemPriceText = view.findViewById(R.id.item_price_text)
        tagImage = view.findViewById(R.id.iv_tag_discount_number_one)
        immediatelyText = view.findViewById(R.id.immediately_text)
        recyclerView = view.findViewById(R.id.rv_view_more_discount)
        sizeTwoLayout = view.findViewById(R.id.lin_view_more_size_two)
        viewMoreContainer = view.findViewById(R.id.cl_discount_view_more)
        rootLayout = view.findViewById(R.id.scl_view_more_root)
    }


    /**
     * 根据couponType显示icon图片
     * @param type String
     * @return Int
     */
    private fun getTagIcon(type: String): Int {
        // Compared against each PromotionType's stringName in order; any type that matches none,
        // including null, gets the same icon as TYPE_COUPON_E.
        return when {
            type == PromotionType.TYPE_COUPON_E.stringName -> R.drawable.icon_tag_ex_big
            // Free car, special car, car seat and activity coupons share one car tag icon.
            type == PromotionType.TYPE_FREE_CAR.stringName || type == PromotionType.TYPE_SPECIAL_CAR.stringName || type == PromotionType.CAR_SEAT.stringName || type == PromotionType.TYPE_ACTIVITY.stringName -> R.drawable.icon_tag_car
            type == PromotionType.TYPE_COMMON_WISH.stringName -> R.drawable.icon_tag_wish
            type == PromotionType.TYPE_DISCOUNT_TICKET.stringName -> R.drawable.icon_tag_discount_big
            else -> R.drawable.icon_tag_ex_big
        }
    }


    private fun handleItemClick(item: BuildingInfoBasic.CouponList, widget: ViewMoreDiscountWidget, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        // Reads itemType, so setItemType must already have run on this item, as
        // setViewMoreWidgetData does before wiring this handler.
        when (item.itemType) {
            PromotionType.TYPE_ACTIVITY.intType -> {
                // Activity items open the registration dialog with the item's city, hid, line and
                // activity ids instead of the generic coupon page.
                CouponNavigator.showRegistDialog(widget.context, item.city, item.hid, "3", item.line_id, item.activity_id)
            }

            else -> {
                CouponNavigator.openCouponItem(widget.context, item)
            }
        }
    }

    private fun handleViewMoreClick(widget: ViewMoreDiscountWidget, view: View) {
        AnalyticsAgent.trackViewOnClick(view)
        // Safe-call on the nullable callback: with none registered the click is tracked above and
        // nothing else happens.
        widget.callback?.onViewMoreClick()
    }

    /**
     * 获取每个coupon类型
     * @param list MutableList<BuildingInfoBasic.CouponList>
     */
    private fun setItemType(list: MutableList<BuildingInfoBasic.CouponList>) {
        // Mutates the caller's list in place; setViewMoreWidgetData and handleItemClick both rely
        // on itemType afterwards.
        for (i in 0 until list.size) {
            val type = list[i].type
            // The first matching stringName wins; an item whose type matches no branch keeps
            // whatever itemType it already had and later falls into the empty else at the itemType
            // switch.
            when {
                type == PromotionType.TYPE_COUPON_OTHER.stringName -> {
                    list[i].itemType = PromotionType.TYPE_COUPON_OTHER.intType
                }
                type == PromotionType.TYPE_COUPON_E.stringName -> {
                    list[i].itemType = PromotionType.TYPE_COUPON_E.intType
                }
                type == PromotionType.TYPE_COMMON_WISH.stringName -> {
                    list[i].itemType = PromotionType.TYPE_COMMON_WISH.intType
                }
                type == PromotionType.TYPE_LOT_NUMBER.stringName -> {
                    list[i].itemType = PromotionType.TYPE_LOT_NUMBER.intType
                }
                type == PromotionType.TYPE_COUPON_YZ.stringName -> {
                    list[i].itemType = PromotionType.TYPE_COUPON_YZ.intType
                }
                type == PromotionType.TYPE_TWITTER.stringName -> {
                    list[i].itemType = PromotionType.TYPE_TWITTER.intType
                }
                type == PromotionType.CHOICE_HOUSE.stringName -> {
                    list[i].itemType = PromotionType.CHOICE_HOUSE.intType
                }
                type == PromotionType.SORT_HOUSE.stringName -> {
                    list[i].itemType = PromotionType.SORT_HOUSE.intType
                }
                type == PromotionType.CAR_SEAT.stringName -> {
                    list[i].itemType = PromotionType.CAR_SEAT.intType
                }
                type == PromotionType.SHAKE_NUMBER.stringName -> {
                    list[i].itemType = PromotionType.SHAKE_NUMBER.intType
                }
                type == PromotionType.TYPE_FREE_CAR.stringName -> {
                    list[i].itemType = PromotionType.TYPE_FREE_CAR.intType
                }
                type == PromotionType.TYPE_ACTIVITY.stringName -> {
                    list[i].itemType = PromotionType.TYPE_ACTIVITY.intType
                }
                type == PromotionType.TYPE_FREE_CAR.stringName -> {
                    list[i].itemType = PromotionType.TYPE_FREE_CAR.intType
                }
                type == PromotionType.TYPE_SPECIAL_CAR.stringName -> {
                    list[i].itemType = PromotionType.TYPE_SPECIAL_CAR.intType
                }
                type == PromotionType.TYPE_DISCOUNT_TICKET.stringName -> {
                    list[i].itemType = PromotionType.TYPE_DISCOUNT_TICKET.intType
                }
            }
        }
    }

    /**
     * 填充数据
     *
     * @param count Int
     * @param list MutableList<BuildingInfoBasic.CouponList>
     */

    fun setViewMoreWidgetData(count: Int, list: MutableList<BuildingInfoBasic.CouponList>) {
        // An empty list leaves the widget in its current state, including earlier listeners and
        // visibility.
        if (list.isEmpty()) return
        // Must precede the itemType switch below, which otherwise would see stale or default
        // values.
        setItemType(list)
        var layoutParams: ConstraintLayout.LayoutParams? = null
        // count decides the card height and view-more visibility independently of list size; for
        // example count 1 gives a 67 dp root with the view-more area hidden, count 3 gives 98 dp
        // with it shown.
        if (count < 2) {
            //view more
            val height = DensityUtils.dip2px(context, 67f)
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
            viewMoreContainer.visibility = View.GONE
        } else {
            //view more
            val height = DensityUtils.dip2px(context, 98f)
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
            viewMoreContainer.visibility = View.VISIBLE
        }
        // Replaces the root layout's params outright, so any margins or constraints it had are
        // dropped.
        rootLayout.layoutParams = layoutParams

        // Exactly one coupon uses the featured layout; two or more go to the grid branch.
        if (list.size == 1) {
            val coupon = list[0]
            sizeOneLayout.visibility = View.VISIBLE
            sizeTwoLayout.visibility = View.GONE
            // Tag icon comes from the string type, while the text setup below switches on the
            // derived itemType.
            tagImage.setImageResource(getTagIcon(coupon.type))
            // Title is the default headline; the wish and YZ branches overwrite it.
            numberOneText.text = coupon.title
            when (coupon.itemType) {
                PromotionType.TYPE_SPECIAL_CAR.intType -> {
                    descDateText.visibility = View.VISIBLE
                    descDateText.text = coupon.type_name
                    // The remaining-quota line shows only when activity_number is non-empty and
                    // not "0"; for example "5" shows it with 5 inserted, while "0", "" or null
                    // hide it.
                    if (!TextUtils.equals("0", coupon.activity_number) && !TextUtils.isEmpty(coupon.activity_number)) {
                        itemPriceText.visibility = View.VISIBLE
                        itemPriceText.text = "剩余名额" + coupon.activity_number + "个"
                    } else {
                        itemPriceText.visibility = View.GONE
                    }
                    immediatelyText.text = "预约专车"
                }
                PromotionType.TYPE_COUPON_E.intType -> {
                    descDateText.visibility = View.VISIBLE
                    descDateText.text = coupon.desc
                    // Price text is the sell_price string with a currency suffix appended, not
                    // formatted as a number.
                    itemPriceText.text = coupon.sell_price + "元"
                    immediatelyText.text = "立即领取"
                }
                PromotionType.TYPE_COMMON_WISH.intType -> {
                    // discount_type "2" selects the plain text style with desc replacing the
                    // title; any other value, including null, selects the discount style showing
                    // real_price.
                    if ("2" == coupon.discount_type) {
                        //显示普通样式的view
                        wishContentLayout.visibility = View.GONE
                        normalTextLayout.visibility = View.VISIBLE
                        numberOneText.text = coupon.desc.toString()

                    } else {
                        //显示打折样式的view
                        wishContentLayout.visibility = View.VISIBLE
                        normalTextLayout.visibility = View.GONE
                        discountPriceText.text = coupon.real_price.toString()
                        // Applies the DIN font to the discount price after its text is set.
                        FontUtil.applyDinFont(context, discountPriceText)
                    }
                    itemPriceText.text = coupon.sell_price + "元"
                    immediatelyText.text = "立即领取"
                    descDateText.visibility = View.GONE
                }
                PromotionType.TYPE_COUPON_YZ.intType -> {
                    descDateText.visibility = View.VISIBLE
                    numberOneText.text = coupon.sell_price + "元即可锁定房源"
                    descDateText.text = coupon.sell_price + "元"
                    immediatelyText.text = "立即办理"
                }
                PromotionType.TYPE_ACTIVITY.intType -> {
                    descDateText.visibility = View.VISIBLE
                    descDateText.text = "截止" + coupon.deadline
                    immediatelyText.text = "立即报名"
                    // Here activity_number is shown as a signed-up count, with no empty or zero
                    // check unlike the car branches.
                    itemPriceText.text = coupon.activity_number + "人已报名"
                }
                PromotionType.TYPE_FREE_CAR.intType -> {
                    descDateText.text = coupon.type_name
                    immediatelyText.text = "领取福利"
                    if (!TextUtils.equals("0", coupon.activity_number) && !TextUtils.isEmpty(coupon.activity_number)) {
                        itemPriceText.visibility = View.VISIBLE
                        itemPriceText.text = "剩余名额" + coupon.activity_number + "个"
                    } else {
                        itemPriceText.visibility = View.GONE
                    }
                }
                else -> {
                }
            }
            // Replaces any earlier listener; the lambda captures this coupon, so a later call with
            // new data rebinds it.
            immediatelyText.setOnClickListener {
                handleItemClick(coupon, this, it)
            }

        } else
        //2个
        {
            sizeTwoLayout.visibility = View.VISIBLE
            sizeOneLayout.visibility = View.GONE
            // At least two items are guaranteed here; only the first two are shown, for example
            // five coupons display indices 0 and 1, and subList is a view backed by the caller's
            // list.
            val dataList = list.subList(0, 2)
            val couponAdapter = CouponAdapter(context, dataList)
            // Two spans put the two coupons side by side, and children default to MATCH_PARENT in
            // both directions so each fills its cell.
            val layoutManager: GridLayoutManager = object : GridLayoutManager(context, 2) {
                override fun generateDefaultLayoutParams(): GridLayoutManager.LayoutParams {
                    return GridLayoutManager.LayoutParams(
                        GridLayoutManager.LayoutParams.MATCH_PARENT,
                        GridLayoutManager.LayoutParams.MATCH_PARENT
                    )
                }
            }
            // HORIZONTAL orientation draws the divider drawable to the right of each child,
            // between the two columns.
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            itemDecoration.setDrawable(resources.getDrawable(R.drawable.shape_item_coupon_divider))
            // This method can run again on the same widget; without the count check each call
            // would add another divider decoration.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(itemDecoration)
            recyclerView.layoutManager = layoutManager
            // A fresh adapter and layout manager are set on every call, replacing the previous
            // ones.
            recyclerView.adapter = couponAdapter
            couponAdapter.notifyDataSetChanged()
        }

        // Set on every non-empty call regardless of count; when count is below 2 the container is
        // GONE, so it cannot be clicked.
        viewMoreContainer.setOnClickListener {
            handleViewMoreClick(this, it)
        }
    }

    /**
     * Only one callback is held; a second call replaces the first.
     */
    fun setViewMoreCallBack(callback: ViewMoreCallBack) {
        this.callback = callback
    }

    /**
     * Implemented by the host to react when the user taps the view-more area.
     */
    interface ViewMoreCallBack {
        fun onViewMoreClick()
    }
}
