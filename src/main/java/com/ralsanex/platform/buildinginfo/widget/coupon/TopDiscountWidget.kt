/*
 * Hosts two coupon widgets and shows one of them, chosen by the type string passed to
 * bindDiscounts. "coupon_show" fills ViewMoreDiscountWidget, "coupon_other" fills
 * OneKeyGetDiscountWidget, and a null or empty list or any other string hides the whole widget.
 * Clicks from the shown child are forwarded to the one TopDiscountClickListener set by the caller;
 * it is read at click time, so it may be set before or after binding.
 */
package com.ralsanex.platform.buildinginfo.widget.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.CouponList

/**
 * 顶部优惠组件, 用来展示优惠券信息
 * 这里包括两个组件:
 * 1.一键领取楼盘内优惠券组件,
 * 2.查看更多优惠券列表组件!
 */
class TopDiscountWidget @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet, integer: Int? = 0
) :
        ConstraintLayout(context, attributeSet) {

    private lateinit var oneKeyGetWidget: OneKeyGetDiscountWidget
    private lateinit var viewMoreWidget: ViewMoreDiscountWidget
    private var clickListener: TopDiscountClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_top_discount_widget, this, true).apply {
            oneKeyGetWidget = findViewById(R.id.widget_one_key_get_discount)
            viewMoreWidget = findViewById(R.id.widget_view_more_discount)
        }
    }

    /**
     * 1 shows the one-tap widget and 2 the view-more widget, each hiding the other; any other
     * value leaves both as they are.
     */
    private fun setWidgetVisibility(type: Int) {
        when (type) {
            1 -> {
                oneKeyGetWidget.visibility = View.VISIBLE
                viewMoreWidget.visibility = View.GONE
            }
            2 -> {
                oneKeyGetWidget.visibility = View.GONE
                viewMoreWidget.visibility = View.VISIBLE
            }
        }
    }

    /**
     * size is passed through to the chosen child as the total count; infos must be non-empty for
     * either child to appear.
     */
    fun bindDiscounts(type: String, size: Int, infos: ArrayList<CouponList>?) {
        if (infos.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        when (type) {
            "coupon_show" -> {
                visibility = View.VISIBLE
                setWidgetVisibility(2)
                viewMoreWidget.setViewMoreWidgetData(size, infos)
                // A fresh callback is attached on each bind and only forwards to clickListener.
                viewMoreWidget.setViewMoreCallBack(object : ViewMoreDiscountWidget.ViewMoreCallBack {
                    override fun onViewMoreClick() {
                        clickListener?.onViewMoreClick()
                    }
                })
            }
            "coupon_other" -> {
                visibility = View.VISIBLE
                setWidgetVisibility(1)
                oneKeyGetWidget.bindCoupons(size, infos)
                // The child's view-all click is forwarded as onViewMoreClick and its one-tap click
                // as onViewAllClick; the one-tap child still opens its registration dialog itself
                // right after notifying this listener.
                oneKeyGetWidget.setOneKeyGetDiscountListener(object : OneKeyGetDiscountWidget.OneKeyGetClickListener{
                    override fun onViewAllDiscount() {
                        clickListener?.onViewMoreClick()
                    }

                    override fun onOneKeyGet() {
                        clickListener?.onViewAllClick()
                    }
                })
            }
            else -> {
                visibility = View.GONE
            }
        }
    }

    fun setTopDiscountWidgetClickListener(listener: TopDiscountClickListener) {
        clickListener = listener
    }

    interface TopDiscountClickListener {
        fun onViewMoreClick()
        fun onViewAllClick()
    }

    companion object

}
