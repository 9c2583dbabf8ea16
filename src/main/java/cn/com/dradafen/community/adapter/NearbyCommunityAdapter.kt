/*
 * Binds nearby-community entries to rows showing cover image, name, district with block, and
 * average price.
 */
package cn.com.dradafen.community.adapter

import android.widget.ImageView

import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.bean.CommunityBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 附近小区
 */

class NearbyCommunityAdapter(data: List<CommunityBean>,  layoutId: Int) : BaseQuickAdapter<CommunityBean, BaseViewHolder>(layoutId, data) {


    /**
     * The row layout is chosen by the caller, so any layout given must contain iv_cover, tv_name,
     * tv_district and tv_price.
     */
    override fun convert(helper: BaseViewHolder, item: CommunityBean) {
        AsyncImageLoader.getInstance(mContext).displayImage(
            item.picurl,
            helper.getView<ImageView>(R.id.iv_cover)
        )

        helper.setText(R.id.tv_name, item.communityname)
        helper.setText(R.id.tv_district, item.district + " " + item.block)
        // Price and unit are joined with no separator, so avgprice "52000" and priceunit "元/㎡"
        // give "52000元/㎡".
        helper.setText(R.id.tv_price, item.avgprice + item.priceunit)
    }

}
