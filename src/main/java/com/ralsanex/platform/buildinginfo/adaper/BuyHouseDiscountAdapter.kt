/*
 * Binds promotion coupon rows and routes taps on each row's action button to a mini program or a
 * web page. convert looks up the row's views into adapter fields, then picks one of four layouts
 * by comparing item.type with PromotionType string names. Any item that matches none of them,
 * including a null item, takes the last branch. showRightDesc works on the tvRightDesc field, so
 * it must run after convert has assigned that field for the current row. The click listener is
 * replaced on every bind and captures that row's item.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic
import com.ralsanex.platform.coupon.CouponNavigator
import com.ralsanex.platform.promotion.type.PromotionType
import com.ralsanex.platform.util.FontUtil

class BuyHouseDiscountAdapter(layoutResId: Int, list: List<BuildingInfoBasic.CouponList>) :
    BaseQuickAdapter<BuildingInfoBasic.CouponList?, BaseViewHolder>(layoutResId, list) {

    /**
     * These fields are overwritten on every convert call, so they hold only the views of the row
     * bound most recently.
     */
    private lateinit var tvRightDesc: TextView
    private lateinit var tvGetImmediately: TextView
    private lateinit var ivDiscountTag: ImageView
    private lateinit var tvDiscountValidDate: TextView
    private lateinit var tvDiscountContent: TextView
    private lateinit var tvDiscountCount: TextView

    override fun convert(helper: BaseViewHolder, item: BuildingInfoBasic.CouponList?) {
        tvDiscountCount = helper.getView(R.id.tv_discount_count)
        tvDiscountContent = helper.getView(R.id.tv_discount_content)
        tvDiscountValidDate = helper.getView(R.id.tv_discount_valid_date)
        ivDiscountTag = helper.getView(R.id.iv_discount_tag)
        tvGetImmediately = helper.getView(R.id.tv_discount_get_immediately)
        tvRightDesc = helper.getView(R.id.tv_right_desc)
        // Hidden first on every bind so that a recycled row which showed a description does not
        // keep it. Only the TYPE_COUPON_E branch can show it again.
        tvRightDesc.visibility = View.GONE
        if (item?.type == PromotionType.TYPE_COUPON_E.stringName) {
            ivDiscountTag.setImageDrawable(mContext.resources.getDrawable(R.drawable.icon_coupon_e))
            tvDiscountCount.text = "${item.sell_price}"
            tvDiscountContent.text = item.title
            tvDiscountValidDate.text = "${item.start_time}-${item.end_time}"
            tvGetImmediately.text = "立即领取"
            showRightDesc(item)

        } else if (item?.type == PromotionType.TYPE_COMMON_WISH.stringName) {
            ivDiscountTag.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_commom_wish_tag))
            // discount_type "2" shows the free-form desc. Any other value builds the text from
            // real_price, e.g. 300 gives "立减300元".
            if ("2" == item?.discount_type) {
                tvDiscountContent.text = item.desc
            } else {
                tvDiscountContent.text = "立减${item?.real_price}元"
            }
            tvDiscountCount.text = "${item?.sell_price}"
            tvDiscountValidDate.text = "${item?.start_time}-${item?.end_time}"
            tvGetImmediately.text = "立即领取"
        } else if (item?.type == PromotionType.TYPE_COUPON_YZ.stringName) {
            tvDiscountCount.text = item?.sell_price
            tvDiscountContent.text = item.sell_price + "元即可锁定房源"
            tvGetImmediately.text = "立即办理"
            ivDiscountTag.setImageDrawable(mContext.resources.getDrawable(R.drawable.icon_book_lock_discount))
            tvDiscountValidDate.text = "${item.start_time}-${item.end_time}"
        } else {
            ivDiscountTag.setImageDrawable(mContext.resources.getDrawable(R.drawable.icon_book_lock_discount))
            // When sell_price is null or empty, the count falls back to real_price.
            if (TextUtils.isEmpty(item?.sell_price)) {
                tvDiscountCount.text = "${item?.real_price}"
            } else {
                tvDiscountCount.text = "${item?.sell_price}"
            }
            tvDiscountContent.text = item?.title
            tvDiscountValidDate.text = "${item?.start_time}-${item?.end_time}"
            tvGetImmediately.text = "立即领取"
        }
        // The DIN font is applied to the count on every bind, whatever the branch.
        FontUtil.applyDinFont(mContext, tvDiscountCount)
        tvGetImmediately.setOnClickListener { v -> handleCouponClick(item, this, v) }
    }

    private fun showRightDesc(item: BuildingInfoBasic.CouponList) {
        if (item.desc.isNullOrEmpty()) {
            tvRightDesc.visibility = View.GONE
        } else {
            tvRightDesc.visibility = View.VISIBLE
            tvRightDesc.text = item.desc
        }
    }


    companion object {
        // Opens the coupon's mini program when a path is set, otherwise its web page.
        private fun handleCouponClick(
            couponListBean: BuildingInfoBasic.CouponList?,
            adapter: BuyHouseDiscountAdapter,
            v: View
        ) {
            AnalyticsAgent.trackClick(v)
            // A null coupon also counts as an empty path. In that case url?.let does nothing, so
            // the tap is only tracked.
            if (TextUtils.isEmpty(couponListBean?.path)) {
                couponListBean?.url?.let { CouponNavigator.openWebView(adapter.mContext, it) }
            } else {
                // This line is reached only with a non-empty path, so the item and its path exist
                // here. appid is passed through as it is, even if null.
                CouponNavigator.openMiniProgram(couponListBean?.appid, couponListBean?.path!!)
            }
        }
    }
}
