/*
 * Binds each HouseList entry of a vertical list to a house card showing the cover, name, district,
 * sale state, area, price, home type, special text and coupon. Each optional field hides its views
 * when empty. convert collects the views once and passes them to small bind helpers, one per field
 * group. A tap on any card is tracked with AnalyticsAgent and opens BuildingInformationActivity
 * with that entry's site and hid.
 */
package com.ralsanex.platform.live.ui.adapter

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity
import com.ralsanex.platform.explorehouse.helper.ExploreTextHelper
import com.ralsanex.platform.recommend.ui.BorderTextView
import com.ralsanex.platform.ui.live.model.HouseList
import com.platform.lib.glide.ImageLoader

/**
 * Both the list and its elements may be null, so convert handles a null item.
 */
class LiveHouseBuildingAdapter(layoutResId: Int, data: List<HouseList?>?) : BaseQuickAdapter<HouseList?, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: HouseList?) {
        val llItem = helper.getView<LinearLayout>(R.id.lin_live_house_root)
        val ivCover = helper.getView<ImageView>(R.id.iv_house_picture)
        val vgTag = helper.getView<LinearLayout>(R.id.ll_video_or_vr_layout)
        val ivTimeCountérImage = helper.getView<ImageView>(R.id.iv_house_list_vr)
        val ivOrderImg = helper.getView<ImageView>(R.id.iv_house_list_video)
        val tvBandStatus = helper.getView<TextView>(R.id.tv_item_live_house_band_status)
        val tvTitle = helper.getView<TextView>(R.id.tv_item_live_house_name)
        val tvAddress = helper.getView<TextView>(R.id.tv_item_live_house_district)
        val tvState = helper.getView<TextView>(R.id.tv_item_live_house_sale_status)
        val tvAreaTitle = helper.getView<TextView>(R.id.tv_item_live_house_divider_line)
        val tvArea = helper.getView<TextView>(R.id.tv_item_live_house_area)
        val tvPrice = helper.getView<TextView>(R.id.tv_item_live_house_price)
        val llHouseType = helper.getView<LinearLayout>(R.id.lin_item_live_house_type)
        val tvZy = helper.getView<BorderTextView>(R.id.btv_item_live_house_type)
        val vgTip = helper.getView<LinearLayout>(R.id.lin_item_live_house_desc)
        val tvTip = helper.getView<TextView>(R.id.tv_item_live_house_desc)
        val vgYou = helper.getView<LinearLayout>(R.id.lin_item_live_house_coupon)
        val tvYouType = helper.getView<TextView>(R.id.tv_item_live_house_coupon_type)
        val tvYouContent = helper.getView<TextView>(R.id.tv_item_live_house_coupon_desc)
        // For a null item none of the field views are rebound, and the recycled card keeps its
        // earlier content.
        if (item != null) {
            // 封面
            ImageLoader.getInstance().loadImage(mContext, ivCover, item.cover)
            // 标题
            tvTitle.text = item.name
            // 标签
            vgTag.visibility = View.GONE
            // The VR, video and band-status tags are always hidden here, whatever the item holds.
            ivTimeCountérImage.visibility = View.GONE
            ivOrderImg.visibility = View.GONE
            tvBandStatus.visibility = View.GONE
            // 销售状态
            bindSaleState(item, tvState)
            // 地址
            tvAddress.text = item.district_name
            // 面积
            bindArea(item, tvArea, tvAreaTitle)
            // 价格
            bindPrice(item, tvPrice)
            // 住宅商办
            bindHouseType(item, tvZy)
            // 促销
            tvTip.text = item.special
            // This reads back the text that was just set. TextView stores null as empty text, so a
            // null special also hides the tip row.
            vgTip.visibility = if (tvTip.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // 优惠
            if (ExploreTextHelper.isEmptyData(item.coupon)) {
                // The coupon type and description are only read when ExploreTextHelper reports the
                // coupon as non-empty. Otherwise the whole coupon row is hidden.
                vgYou.visibility = View.GONE
            } else {
                vgYou.visibility = View.VISIBLE
                tvYouType.text = item.coupon?.type_name
                tvYouContent.text = item.coupon?.desc
            }
        }
        // The listener is attached for every row, outside the null check. The hid and site are
        // read from the item at tap time.
        llItem.setOnClickListener { v ->
            AnalyticsAgent.trackViewClick(v)
            val hid = item?.hid
            val site = item?.site
            val intent = Intent()
            intent.putExtra("city", site)
            intent.putExtra("hid", hid)
            BuildingInformationActivity.launch(mContext, intent)
        }
    }

    /**
     * salestate_name comes before salestate; showing the raw salestate uses the normal
     * background.
     */
    private fun bindSaleState(item: HouseList, tvState: TextView) {
        if (TextUtils.isEmpty(item.salestate_name) && TextUtils.isEmpty(item.salestate)) {
            tvState.visibility = View.GONE
        } else {
            tvState.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.salestate_name)) {
                // Only an exact match on "已售完" selects the sold-out background. Any other
                // non-empty name gets the normal sale background.
                if (item.salestate_name == "已售完") {
                    tvState.background = mContext.resources.getDrawable(R.drawable.bg_state_sale_over, null)
                } else {
                    tvState.background = mContext.resources.getDrawable(R.drawable.bg_state_sale, null)
                }
                tvState.text = item.salestate_name
            } else {
                tvState.background = mContext.resources.getDrawable(R.drawable.bg_state_sale, null)
                tvState.text = item.salestate
            }
        }
    }

    private fun bindHouseType(item: HouseList, tvZy: BorderTextView) {
        if (!TextUtils.isEmpty(item.hometype)) {
            tvZy.visibility = View.VISIBLE
            tvZy.text = item.hometype
        } else {
            tvZy.visibility = View.GONE
        }
    }

    /**
     * The price text is cleared when price_type is empty.
     */
    private fun bindPrice(item: HouseList, tvPrice: TextView) {
        // TextUtils.isEmpty is true for a null price as well as a null or empty price_type. So the
        // !! below only runs when price is non-null.
        if (!TextUtils.isEmpty(item.price?.price_type)) {
            val price = item.price!!
            if (price.unit.isNullOrEmpty()) {
                // When unit is empty, the server-side price_display is shown as is and no span is
                // applied.
                tvPrice.text = price.price_display
            } else {
                // For example, price_type "均价", price "30000" and unit "元/㎡" give "均价30000元/㎡".
                // The span then runs from index 2 to 7, which enlarges only the "30000" to 1.5
                // times the size.
                val priceStr = price.price_type + (price.price ?: "") + price.unit
                val ss = SpannableString(priceStr)

                ss.setSpan(RelativeSizeSpan(1.5f), price.price_type?.length ?: 0,
                        (price.price_type?.length ?: 0) + (price.price?.length ?: 0),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tvPrice.text = ss
            }
        } else {
            tvPrice.text = ""
        }
    }

    private fun bindArea(item: HouseList, tvArea: TextView, tvAreaTitle: TextView) {
        // The divider and the area text are shown or hidden together. When shown, the range gets a
        // "建面" prefix.
        if (!TextUtils.isEmpty(item.sale_area_range)) {
            tvAreaTitle.visibility = View.VISIBLE
            tvArea.visibility = View.VISIBLE
            tvArea.text = "建面" + item.sale_area_range
        } else {
            tvAreaTitle.visibility = View.GONE
            tvArea.visibility = View.GONE
        }
    }
}
