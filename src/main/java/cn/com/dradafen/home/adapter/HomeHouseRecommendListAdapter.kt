/*
 * Binds each HouseBean to a recommended-listing row, and tradeType, fixed at construction, picks
 * how the name, price and rent-type fields are filled. convert first sets the parts both modes
 * share: the check badge, the tag strip, the picture, the play icon, the recommend word and the
 * location/size/direction line. It then sets the mode-specific fields, and finally the recommend
 * and Jx badges. The shared badges and strips are switched between VISIBLE and GONE on every bind,
 * so reused rows do not keep the previous item's state. A null item leaves the row unchanged.
 */
package cn.com.dradafen.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.base.utils.StringUtils
import cn.com.dradafen.bean.HouseBean
import cn.com.dradafen.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A tradeType of 1 selects the first branch in convert, and every other value falls through to the
 * rent-style branch.
 */
class HomeHouseRecommendListAdapter(data: List<HouseBean>, private var tradeType:Int) :
        BaseQuickAdapter<HouseBean, BaseViewHolder>(R.layout.esf_item_home_recommend_house, data){
    override fun convert(helper: BaseViewHolder, bean: HouseBean?) {
        val ivEsfTopInfo = helper.getView<ImageView>(R.id.ivEsfTopInfo)
        val tvRecommendHouseName = helper.getView<TextView>(R.id.tvRecommendHouseName)
        val tvRecommendHouseRoomType = helper.getView<TextView>(R.id.tvRecommendHouseRoomType)//户型
        val tvRecommendHouseDesc = helper.getView<TextView>(R.id.tvRecommendHouseDesc)
        val ivIsRec = helper.getView<ImageView>(R.id.ivIsRec)
        val ivIsJx = helper.getView<ImageView>(R.id.ivIsJx)
        val llTagLayout = helper.getView<LinearLayout>(R.id.llHomeHouseTagLayout)
        val tvRecommendHousePrice = helper.getView<TextView>(R.id.tvRecommendHousePrice)
        val tvRecommendHousePer = helper.getView<TextView>(R.id.tvRecommendHousePer)
        val tvRecommendHouseType = helper.getView<TextView>(R.id.tvRecommendHouseType)
        val ivHouseRentType = helper.getView<ImageView>(R.id.ivHouseRentType)
        val ivPlay = helper.getView<ImageView>(R.id.house_item_play_iv)
        val ivCheck = helper.getView<ImageView>(R.id.house_item_check_iv)

        val tvRecommendType = helper.getView<TextView>(R.id.recommend_type_tv)
        bean?.apply {
            // The check badge shows only for the exact string "1". Any other value, including
            // null, hides it.
            ivCheck.visibility = if(bean.check_code_show=="1")View.VISIBLE else View.GONE
            // A null or empty tag list hides the strip. Otherwise ViewUtils.addTags fills
            // llTagLayout using the given border drawable, text colour and numeric sizing
            // arguments.
            if(bean.tagnames!=null&&bean.tagnames.size>0){
                llTagLayout.visibility = View.VISIBLE
                ViewUtils.addTags(mContext, bean.tagnames, llTagLayout, R.drawable.esf_shape_home_tag_border_2,
                        16, 6, R.color.text_tag, 10, 4,3)
            }else{
                llTagLayout.visibility = View.GONE
            }
            AsyncImageLoader.getInstance(mContext).displayImage(bean.picurl, ivEsfTopInfo)
            ViewUtils.loadHousePlayIcon(bean,ivPlay)
            // The label is hidden when showword is null or empty, but its text is still assigned
            // in both cases.
            tvRecommendType.visibility = if (TextUtils.isEmpty(bean.showword) == false) View.VISIBLE else View.GONE
            tvRecommendType.text = bean.showword
            // StringUtils.addCharInListStr joins location, area and direction with " | ". The dash
            // between district and block appears only when both are non-empty: district "A" and
            // block "B" give "A-B", while an empty block gives just "A". The area always gets "㎡"
            // appended.
            tvRecommendHouseDesc.text = StringUtils.addCharInListStr(" | ", bean.district + (if (TextUtils.isEmpty(bean.district) || TextUtils.isEmpty(bean.block)) "" else "-") + bean.block,
                    bean.buildingarea + "㎡", bean.direction)
            // Mode 1 fills the total price and unit price. The else branch fills only the price
            // and the rent icon, and its room type depends on propertype.
            when (tradeType) {
                1 -> {
                    tvRecommendHouseName.text = bean.communityname
                    tvRecommendHouseRoomType.text = " " + bean.roomtypemiddle
                    tvRecommendHousePrice.text = bean.price + bean.priceunit //总价
                    tvRecommendHousePer.text = bean.unitprice + bean.unitpriceunit//单价
                }

                else -> {
                    // propertype 4 or 5 shows no room type, so its text is cleared.
                    if (bean.propertype == 4 || bean.propertype == 5) {
                        tvRecommendHouseName.text = bean.communityname
                        tvRecommendHouseRoomType.text = ""
                    } else {
                        tvRecommendHouseName.text = bean.communityname
                        tvRecommendHouseRoomType.text = " " + bean.roomtypemiddle
                    }
                    // The rent icon is first made visible and then hidden again unless renttype
                    // matches one of the two handled values. Each of those two values maps to its
                    // own mipmap.
                    ivHouseRentType.visibility = View.VISIBLE
                    when (bean.renttype) {
                        "整租" -> ivHouseRentType.setImageResource(R.mipmap.esf_icon_house_rent_entire)
                        "合租" -> ivHouseRentType.setImageResource(R.mipmap.esf_icon_house_rent_share)
                        else -> ivHouseRentType.visibility = View.GONE
                    }
                    tvRecommendHousePrice.text = bean.price + bean.priceunit
                    tvRecommendHouseType.text = ""
                }
            }

            // The recommend badge needs is_rec equal to 1 and is_js not equal to 1. For example,
            // is_rec 1 with is_js 1 keeps it hidden.
            if(bean.is_rec==1&&bean.is_js!=1){
                ivIsRec.visibility = View.VISIBLE
            }else{
                ivIsRec.visibility = View.GONE
            }

            if(bean.isJx){
                ivIsJx.visibility = View.VISIBLE
            }else{
                ivIsJx.visibility = View.GONE
            }
        }
    }

}
