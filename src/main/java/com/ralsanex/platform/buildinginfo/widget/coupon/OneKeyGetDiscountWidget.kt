/*
 * Shows up to three coupon titles for a building and opens a registration dialog for all of them
 * in one tap. bindCoupons is the entry point: it hides the widget for an empty list, otherwise
 * fills the title views, picks one of three row layouts by list size and rebinds the one-tap
 * button to the latest list. A tap reports to AnalyticsAgent, notifies the optional listener, then
 * has bindOneKetGetClick join the ids and call CouponNavigator.showRegistDialog. The view-all
 * click is bound in onFinishInflate.
 */
package com.ralsanex.platform.buildinginfo.widget.coupon

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.CouponList
import com.ralsanex.platform.coupon.CouponNavigator
import com.ralsanex.platform.promotion.type.PromotionType

/**
 * 一键领取楼盘内优惠券组件
 */
class OneKeyGetDiscountWidget @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet, integer: Int? = 0
) :
        ConstraintLayout(context, attributeSet) {

    /**
     * Views for the count label, the view-all row and three alternative layouts holding one, two
     * or three titles; all are assigned in init, before any bind call can use them.
     */
    private lateinit var mCslDiscountTextWidget: ConstraintLayout
    private lateinit var mLinViewAllDiscount: LinearLayout
    private lateinit var mCslDiscountSizeOneWidget: ConstraintLayout
    private lateinit var mLinDiscountSizeTwoWidget: LinearLayout
    private lateinit var mLinDiscountSizeThreeWidget: LinearLayout
    private lateinit var mTvDiscountSize: TextView
    private lateinit var mTvDiscountContentOne: TextView
    private lateinit var mTvDiscountContentSizeTwoFirst: TextView
    private lateinit var mTvDiscountContentSizeTwoSecond: TextView
    private lateinit var mTvDiscountContentSizeThreeFirst: TextView
    private lateinit var mTvDiscountContentSizeThreeSecond: TextView
    private lateinit var mTvDiscountContentSizeThreeThird: TextView
    private lateinit var mTvDiscountOneKeyGet: TextView

    /**
     * Optional; clicks made while it is null still log analytics and, for the one-tap button,
     * still open the dialog.
     */
    private var listener: OneKeyGetClickListener? = null

    init {
        // With attachToRoot true, inflate returns this widget itself, so each findViewById below
        // searches the children just added.
        LayoutInflater.from(context).inflate(R.layout.layout_one_key_get_discount_widget, this, true)?.apply {
            mCslDiscountTextWidget = findViewById(R.id.csl_top_discount_text_widget)
            mLinViewAllDiscount = findViewById(R.id.lin_view_all_discount)
            mTvDiscountSize = findViewById(R.id.tv_discount_size)


            mCslDiscountSizeOneWidget = findViewById(R.id.cl_discount_one_key_size_one)
            mTvDiscountContentOne = findViewById(R.id.tv_discount_content_one)

            mLinDiscountSizeTwoWidget = findViewById(R.id.lin_discount_two_discount)
            mTvDiscountContentSizeTwoFirst = findViewById(R.id.tv_discount_content_size_two_one)
            mTvDiscountContentSizeTwoSecond = findViewById(R.id.tv_discount_content_size_two_two)

            mLinDiscountSizeThreeWidget = findViewById(R.id.lin_discount_three_discount)
            mTvDiscountContentSizeThreeFirst = findViewById(R.id.tv_discount_content_size_three_one)
            mTvDiscountContentSizeThreeSecond = findViewById(R.id.tv_discount_content_size_three_two)
            mTvDiscountContentSizeThreeThird = findViewById(R.id.tv_discount_content_size_three_three)

            mTvDiscountOneKeyGet = findViewById(R.id.tv_one_key_get)
        }
    }

    /**
     * 查看全部优惠点击事件
     */
    private fun bindViewAllClick() {
        mLinViewAllDiscount.setOnClickListener {
            AnalyticsAgent.currentClick(it)
            listener?.onViewAllDiscount()
        }
    }

    /**
     * 一键领取点击事件
     */
    private fun bindOneKetGetClick(coupons: List<CouponList>) {
        // With no coupons there is no first item to take city and hid from, so nothing opens.
        if (coupons.isEmpty()) {
            return
        }
        // The first coupon alone picks the dialog mode and supplies city and hid for the whole
        // list.
        val coupon = coupons[0]
        val eventLineIds = StringBuilder() // 活动：一键领取活动线索
        val activityIds = StringBuilder() // 活动：活动id
        val couponIds = StringBuilder() // 优惠券/车票:优惠券ID
        // Ids are joined with commas, skipping blank activity_id and line_id values and every
        // activity-type id. A separator is added before an id only when the string already holds
        // one, so skipped items leave no stray comma, e.g. ids a, b and a blank third give "a,b".
        for (i in coupons.indices) {
            if (!TextUtils.isEmpty(coupons[i].activity_id)) {
                if (activityIds.isNotEmpty()) {
                    activityIds.append(",")
                }
                activityIds.append(coupons[i].activity_id)
            }
            if (!TextUtils.isEmpty(coupons[i].line_id)) {
                if (eventLineIds.isNotEmpty()) {
                    eventLineIds.append(",")
                }
                eventLineIds.append(coupons[i].line_id)
            }
            if (coupons[i].type != PromotionType.TYPE_ACTIVITY.stringName) {
                if (couponIds.isNotEmpty()) {
                    couponIds.append(",")
                }
                couponIds.append(coupons[i].id)
            }
        }
        // If the first coupon is an activity, mode "3" gets the line and activity ids; otherwise
        // mode "4" gets only the coupon ids, e.g. [activity, coupon x] gives mode "3", while
        // [coupon x, activity] gives mode "4" with couponIds "x".
        if (coupon.type == PromotionType.TYPE_ACTIVITY.stringName) {
            CouponNavigator.showRegistDialog(context, coupon.city, coupon.hid, "3",
                    eventLineIds.toString(), activityIds.toString())
        } else {
            CouponNavigator.showRegistDialog(context, coupon.city, coupon.hid, "4", couponIds = couponIds.toString())
        }
    }

    /**
     * onFinishInflate runs only when this view is inflated from XML, which the non-null
     * AttributeSet constructor suits; a widget made in code would leave the view-all row without a
     * click handler.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViewAllClick()
    }

    /**
     * 设置title
     */
    private fun setDiscountTitles(size: Int? = 0, sizes: List<CouponList>) {
        // The else branch reads indexes 0 to 2, so it needs three or more items; bindCoupons
        // ensures this by returning on an empty list and sending sizes 1 and 2 elsewhere. Items
        // past the third get no title view.
        when (sizes.size) {
            1 -> {
                mTvDiscountContentOne.text = sizes[0].title
            }
            2 -> {
                mTvDiscountContentSizeTwoFirst.text = sizes[0].title
                mTvDiscountContentSizeTwoSecond.text = sizes[1].title
            }
            else -> {
                mTvDiscountContentSizeThreeFirst.text = sizes[0].title
                mTvDiscountContentSizeThreeSecond.text = sizes[1].title
                mTvDiscountContentSizeThreeThird.text = sizes[2].title
                // size defaults to 0 in the one- and two-item cases; 0 leaves the label text as it
                // was, while e.g. size 5 shows 查看全部优惠(5).
                if (size != 0) {
                    mTvDiscountSize.text = "查看全部优惠($size)"
                }
            }
        }
    }

    /**
     * 设置visibility
     */
    private fun setLayoutVisibility(size: Int) {
        // Each case shows exactly one title layout and hides the count text block; only case 3
        // also hides the view-all row, and values outside 1 to 3 change nothing.
        when (size) {
            1 -> {
                mCslDiscountTextWidget.visibility = View.GONE
                mCslDiscountSizeOneWidget.visibility = View.VISIBLE
                mLinDiscountSizeTwoWidget.visibility = View.GONE
                mLinDiscountSizeThreeWidget.visibility = View.GONE
            }
            2 -> {
                mCslDiscountTextWidget.visibility = View.GONE
                mCslDiscountSizeOneWidget.visibility = View.GONE
                mLinDiscountSizeTwoWidget.visibility = View.VISIBLE
                mLinDiscountSizeThreeWidget.visibility = View.GONE
            }
            3 -> {
                mCslDiscountTextWidget.visibility = View.GONE
                mLinViewAllDiscount.visibility = View.GONE
                mCslDiscountSizeOneWidget.visibility = View.GONE
                mLinDiscountSizeTwoWidget.visibility = View.GONE
                mLinDiscountSizeThreeWidget.visibility = View.VISIBLE
            }
        }
    }

    /**
     * size is the total count for the label and is used only when list holds three or more items;
     * list alone picks the layout.
     */
    fun bindCoupons(size: Int, list: List<CouponList>) {
        if (list.isEmpty()) {
            visibility = View.GONE
            return
        }
        // Set back to visible since an earlier empty bind may have hidden it.
        visibility = View.VISIBLE
        // TODO: 可重构
        when (list.size) {
            1 -> {
                setDiscountTitles(sizes = list)
                setLayoutVisibility(1)
            }
            2 -> {
                setDiscountTitles(sizes = list)
                setLayoutVisibility(2)
            }
            else -> {
                setDiscountTitles(size, list)
                setLayoutVisibility(3)
            }
        }

        // Replacing the listener on every bind makes a tap use the list from the latest call; the
        // listener is notified before the dialog opens.
        mTvDiscountOneKeyGet.setOnClickListener {
            AnalyticsAgent.currentClick(it)
            listener?.onOneKeyGet()
            bindOneKetGetClick(list)
        }

    }

    fun setOneKeyGetDiscountListener(listener: OneKeyGetClickListener) {
        this.listener = listener
    }

    interface OneKeyGetClickListener {
        fun onViewAllDiscount()
        fun onOneKeyGet()
    }

    companion object

}
