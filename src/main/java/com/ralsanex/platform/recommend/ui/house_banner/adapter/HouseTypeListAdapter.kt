/*
 * Binds house-type cells. Each cell gets a center-cropped image, a main-type badge when
 * main_housetype is "1", an animated VR mark when is_vr is "1", a name, a type line, the area,
 * tags and a price line. Each optional view is set in both branches, either shown or gone or
 * cleared, so a recycled holder does not carry over the previous cell's state. In the price line
 * only the total-sum part is enlarged, and the span bounds are taken from the prefix length.
 */
package com.ralsanex.platform.recommend.ui.house_banner.adapter

import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.widget.TagWidget
import com.ralsanex.platform.recommend.ui.house_banner.bean.InnerBean
import com.platform.lib.glide.ImageLoader

class HouseTypeListAdapter : BaseQuickAdapter<InnerBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: ArrayList<InnerBean>) : super(layoutResId, data) {}

    override fun convert(helper: BaseViewHolder, bean: InnerBean?) {
        val imageView = helper.getView<ImageView>(R.id.iv_image)
        ImageLoader.getInstance().loadCenterCrop(mContext, imageView, bean?.pic_url)

        // TextUtils.equals treats a null bean or null field as not "1", so the badge is hidden.
        if (TextUtils.equals("1", bean?.main_housetype)) {
            helper.getView<TextView>(R.id.tv_main_house).setVisibility(View.VISIBLE)
        } else {
            helper.getView<TextView>(R.id.tv_main_house).setVisibility(View.GONE)
        }
        if (TextUtils.equals("1", bean?.is_vr)) {
            val vrImageView = helper.getView<ImageView>(R.id.vr_start)
            vrImageView.visibility = View.VISIBLE
            vrImageView.setImageResource(R.drawable.vr_click)
            // The vr_click drawable is read back as an AnimationDrawable and started, so the mark
            // animates on every bind.
            val drawable = vrImageView.drawable as AnimationDrawable
            drawable.start()
        } else {
            val vrImageView = helper.getView<ImageView>(R.id.vr_start)
            vrImageView.visibility = View.GONE
        }
        //户型的名字
        helper.setText(R.id.tv_name, bean?.room_parlor_toilet_desc)
        //户型分类
        if (TextUtils.isEmpty(bean?.hx_direction)) {
            // If hx_direction is empty or null, room_name fills the type line; for example,
            // hx_direction "" with room_name "A" shows "A".
            helper.setText(R.id.tv_type_desc, bean?.room_name)
        } else {
            helper.setText(R.id.tv_type_desc, bean?.hx_direction)
        }
        //建筑面积
        if (!TextUtils.isEmpty(bean?.area_value)) {
            // For example, area_value "89" gives "建面89", and an empty value clears the text.
            helper.setText(R.id.tv_area, "建面" + bean?.area_value)
        } else {
            helper.setText(R.id.tv_area, "")
        }
        val labelTag = helper.getView<TagWidget>(R.id.tag_widget)
        // Tags show whenever the list is non-null, so an empty list still leaves the widget
        // visible.
        if (bean != null && bean.tags_name != null) {
            labelTag.visibility = View.VISIBLE
            labelTag.setTags(false, bean.tags_name)
        } else {
            labelTag.visibility = View.GONE
        }
        //户型的价格
        val tvPriceDesc = helper.getView<TextView>(R.id.tv_price_desc)
        // Only price_unit decides the placeholder, so a present hx_price_sum still shows "价格待定"
        // when the unit is empty.
        if (TextUtils.isEmpty(bean?.price_unit)) {
            tvPriceDesc.text = "价格待定"
        } else {
            // A null prefix or sum is left out. With price_pre "约", hx_price_sum "300" and
            // price_unit "万", the text is "约300万".
            val priceDesc = "" + (bean?.price_pre ?: "") + (bean?.hx_price_sum ?: "") + bean?.price_unit
            val ssPrice = SpannableString(priceDesc)
            val sizeSpan = RelativeSizeSpan(1.5f)
            if (bean != null) {
                val hxPriceSum = bean.hx_price_sum
                if (hxPriceSum != null) {
                    // 放大总价部分
                    val pricePre = bean.price_pre ?: ""
                    // The span starts after the prefix and covers the sum. In "约300万" it runs from
                    // index 1 to 4, enlarging "300" by 1.5 times. price_pre defaults to "" here
                    // just as when priceDesc was built, so the bounds match the text.
                    ssPrice.setSpan(sizeSpan, pricePre.length, pricePre.length + hxPriceSum.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            tvPriceDesc.text = ssPrice
        }
    }
}
