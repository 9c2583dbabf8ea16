/*
 * Binds coupon rows of a multi-item list. View types 1 and 2 take nearly the same steps: name and
 * content text, a validity line built from start_time and end_time, an icon chosen by system_type,
 * and a click handler on the coupon layout. Each click goes to AnalyticsAgent first, then to the
 * listener field when both the item and the listener are non-null. Rows of any other view type get
 * nothing bound.
 */
package com.ralsanex.platform.recommend.ui.house_banner.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.recommend.ui.house_banner.bean.CouponItem

import unnamed.TimeFormatter

/**
 * Passes null to the base adapter as its initial data list.
 */
class DiscountListAdapter protected constructor() : BaseMultiItemQuickAdapter<CouponItem, BaseViewHolder>(null) {
    /**
     * When this is null, a coupon click is only reported to analytics.
     */
    private var listener: OnCouponClickListener? = null

    interface OnCouponClickListener {
        fun onCouponClicked(bean: CouponItem?)
    }

    override fun convert(helper: BaseViewHolder, item: CouponItem?) {
        // The two cases differ only in the icon step, where type 2 also checks for coupon_e.
        when (helper.itemViewType) {
            2 -> {
                // The spacer shows above every row except the first, so it is hidden at
                // layoutPosition 0 and visible from 1 on.
                helper.setVisible(R.id.v_space, helper.layoutPosition != 0)
                helper.setText(R.id.tv_system_type_name, item?.system_type_name)
                //显示优惠券的内容
                helper.setText(R.id.tv_content_display, item?.content_display)


                // Both dates are formatted before the branches below, even when one or neither of
                // them is shown.
                val date1 = TimeFormatter.format((item?.start_time
                        ?: "").toLong())
                val date2 = TimeFormatter.format((item?.end_time
                        ?: "").toLong())
                helper.setVisible(R.id.tv_day, true)
                // A time of "0" counts as unset, while a null time is unequal to "0" and counts as
                // set. With start "0" and any other end, the third branch shows "结束时间:" followed
                // by date2.
                if ("0" != item?.start_time && "0" != item?.end_time) {
                    helper.setText(R.id.tv_day, "$date1－$date2")
                } else if ("0" != item?.start_time) {
                    // 如果start不为0 则显示start
                    helper.setText(R.id.tv_day, "开始时间:$date1")
                } else if ("0" != item?.end_time) {
                    // 如果end不为0 则显示end
                    helper.setText(R.id.tv_day, "结束时间:$date2")
                } else {
                    // tv_day is hidden here and shown again before the branches, so a
                    // reused holder does not keep it hidden.
                    helper.setVisible(R.id.tv_day, false)
                }

                // A system_type of coupon_e gets its own image, and every other value, including
                // null, gets icon_coupon_jinbi.
                if ("coupon_e" == item?.system_type) {
                    //使用样式1
                    helper.getView<ImageView>(R.id.iv_icon).background = ContextCompat.getDrawable(mContext, R.mipmap.icon_coupon_e)
                } else if ("coupon_other" == item?.system_type) {
                    helper.getView<ImageView>(R.id.iv_icon).background = ContextCompat.getDrawable(mContext, R.mipmap.icon_coupon_jinbi)
                } else {
                    helper.getView<ImageView>(R.id.iv_icon).background = ContextCompat.getDrawable(mContext, R.mipmap.icon_coupon_jinbi)
                }

                // The listener is set again on every bind, so the lambda captures this bind's item
                // and not one a recycled holder showed before.
                helper.getView<LinearLayout>(R.id.coupon).setOnClickListener { v ->
                    AnalyticsAgent.onClick(v)
                    // A null item is reported to analytics but never passed on to the listener.
                    if (item != null) {
                        if (listener != null) {
                            listener!!.onCouponClicked(item)
                        }
                    }
                }
            }
            // Follows the same steps as type 2, except for the icon.
            1 -> {
                helper.setVisible(R.id.v_space, helper.layoutPosition != 0)
                helper.setText(R.id.tv_system_type_name, item?.system_type_name)
                //显示优惠券的内容
                helper.setText(R.id.tv_content_display, item?.content_display)


                val date1 = TimeFormatter.format((item?.start_time
                        ?: "").toLong())
                val date2 = TimeFormatter.format((item?.end_time
                        ?: "").toLong())
                helper.setVisible(R.id.tv_day, true)
                if ("0" != item?.start_time && "0" != item?.end_time) {
                    helper.setText(R.id.tv_day, "$date1－$date2")
                } else if ("0" != item?.start_time) {
                    // 如果start不为0 则显示start
                    helper.setText(R.id.tv_day, "开始时间:$date1")
                } else if ("0" != item?.end_time) {
                    // 如果end不为0 则显示end
                    helper.setText(R.id.tv_day, "结束时间:$date2")
                } else {
                    helper.setVisible(R.id.tv_day, false)
                }

                // Every type 1 row gets icon_coupon_jinbi, whatever system_type holds.
                if ("coupon_other" == item?.system_type) {
                    helper.getView<ImageView>(R.id.iv_icon).background = ContextCompat.getDrawable(mContext, R.mipmap.icon_coupon_jinbi)
                } else {
                    helper.getView<ImageView>(R.id.iv_icon).background = ContextCompat.getDrawable(mContext, R.mipmap.icon_coupon_jinbi)
                }

                // Set again on each bind for the same reason as the type 2 handler.
                helper.getView<LinearLayout>(R.id.coupon).setOnClickListener { v ->
                    AnalyticsAgent.onClick(v)
                    if (item != null) {
                        if (listener != null) {
                            listener!!.onCouponClicked(item)
                        }
                    }
                }
            }
        }
    }
}
