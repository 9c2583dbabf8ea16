/*
 * Binds each floor-plan entry of a community to a row with its picture, room-type label, building
 * and inside areas, and an expandable line listing the related buildings. The picture's tap is not
 * handled here. It is registered as a child click, so the item-child click listener set by the
 * adapter's owner receives it.
 */
package cn.com.dradafen.community.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.com.dradafen.R
import cn.com.dradafen.base.utils.AsyncImageLoader
import cn.com.dradafen.community.bean.communityHxListBean.CommunityHxListInfo
import cn.com.dradafen.utils.Utils
import cn.com.dradafen.views.ExpandableTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @Description 全部户型
 */
class NewCommunityAllHxAdapter(val context: Context, hxListInfoList: List<CommunityHxListInfo>) : BaseQuickAdapter<CommunityHxListInfo, BaseViewHolder>(R.layout.esf_item_community_all_hx_new,hxListInfoList) {
    override fun convert(helper: BaseViewHolder, item: CommunityHxListInfo) {
        val view=helper.getView<ExpandableTextView>(R.id.tvCommunityHxExpand)
        val image = helper.getView<ImageView>(R.id.imageHx)
        AsyncImageLoader.getInstance(mContext).displayImage(item.picurl, image)
        helper.addOnClickListener(R.id.imageHx)
        // Visibility is set in both branches because rows are recycled; an empty roomhallstr hides
        // the label.
        if (item.roomhallstr.isNotEmpty()){
            helper.getView<TextView>(R.id.tv_room_type).visibility=View.VISIBLE
        }else{
            helper.getView<TextView>(R.id.tv_room_type).visibility=View.GONE
        }
        helper.getView<TextView>(R.id.tv_room_type).text=item.roomhallstr
        helper.getView<TextView>(R.id.tvCommunityHxBuildingArea).text="建筑面积："+item.buildingarea+"m²"
        helper.getView<TextView>(R.id.tvCommunityHxRoomArea).text="套内面积："+item.insidearea+"m²"
        // The text width passed is the full display width, taken from the constructor's context.
        view.updateForRecyclerView("关联楼栋（"+item.buildcount+"）："+item.buildingstr, Utils.getDisplayWidth(context), 0)


    }
}
