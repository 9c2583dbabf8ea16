/*
 * Binds each CommunityBean to one row of a BaseQuickAdapter list, filling an image, a name, a
 * description line, a sale/rent count line and a price. The adapter passes each item to convert,
 * which looks up the row's views by id and then sets them. Because rows are reused, the optional
 * lines are set to VISIBLE or GONE on every bind rather than only when shown. A null item leaves
 * the row's views as they were.
 */
package cn.com.dradafen.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.bean.CommunityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeHouseRecommendCommunityListAdapter(data: List<CommunityBean>) :
        BaseQuickAdapter<CommunityBean, BaseViewHolder>(R.layout.esf_item_home_recommend_community, data) {
    override fun convert(helper: BaseViewHolder, bean: CommunityBean?) {
        val ivCommunityInfo = helper.getView<ImageView>(R.id.ivCommunityInfo)
        val tvRecommendCommunityName = helper.getView<TextView>(R.id.tvRecommendCommunityName)
        val tvRecommendCommunityDesc = helper.getView<TextView>(R.id.tvRecommendCommunityDesc)
        val tvRecommendCommunityInfo = helper.getView<TextView>(R.id.tvRecommendCommunityInfo)
        val tvRecommendCommunityPrice = helper.getView<TextView>(R.id.tvRecommendCommunityPrice)
        bean?.apply {
            AsyncImageLoader.getInstance(mContext).displayImage(bean.picurl, ivCommunityInfo)
            tvRecommendCommunityName.text = bean.communityname
            // The description shows only when district, block and delivery date are all non-empty.
            // For example, "A", "B" and "2010" give "A | B | 2010建造". If any part is blank, the
            // whole line is hidden.
            if (bean.district.isNotEmpty() && bean.block.isNotEmpty() && bean.deliverdate.isNotEmpty()) {
                tvRecommendCommunityDesc.visibility = View.VISIBLE
                tvRecommendCommunityDesc.text = bean.district + " | " + bean.block + " | " + bean.deliverdate + "建造"
            } else {
                tvRecommendCommunityDesc.visibility = View.GONE
            }

            // Counts are compared as strings, so only the exact text "0" means zero. Salecount "3"
            // with rentcount "0" gives "出售3套", and two non-zero counts give both parts joined by "
            // | ". Both "0", or either string empty, hides the line.
            if (bean.salecount.isNotEmpty() && bean.rentcount.isNotEmpty()) {
                if (bean.salecount == "0" && bean.rentcount != "0") {
                    tvRecommendCommunityInfo.visibility = View.VISIBLE
                    tvRecommendCommunityInfo.text = "出租" + bean.rentcount + "套"
                } else if (bean.salecount != "0" && bean.rentcount == "0") {
                    tvRecommendCommunityInfo.visibility = View.VISIBLE
                    tvRecommendCommunityInfo.text = "出售" + bean.salecount + "套"
                } else if (bean.salecount != "0" && bean.rentcount != "0") {
                    tvRecommendCommunityInfo.visibility = View.VISIBLE
                    tvRecommendCommunityInfo.text = "在售" + bean.salecount + "套" + " | " + "出租" + bean.rentcount + "套"
                }else{
                    tvRecommendCommunityInfo.visibility = View.GONE
                }
            }else{
                tvRecommendCommunityInfo.visibility = View.GONE
            }
            // An empty avgprice shows a fixed no-quote label. Otherwise the unit is appended
            // straight after the number with no space. The price line itself is never hidden.
            if (bean.avgprice.isNotEmpty()) {
                tvRecommendCommunityPrice.text = bean.avgprice + bean.priceunit
            } else {
                tvRecommendCommunityPrice.text = "暂无报价"
            }
        }
    }
}
