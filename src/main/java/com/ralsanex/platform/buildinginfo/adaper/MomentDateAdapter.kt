/*
 * Draws a vertical timeline of project milestones, one row per ProjectTimeAxi. convert finds the
 * row's views and lets bindStatusLine pick a top, middle or bottom node icon and the connector
 * visibility from the row's position. It then styles the row by status_type, where "1" shows the
 * tag, bold orange text and the completed icon. The date column shows status_time, else
 * tip_status_time, else a sold-out marker taken from status_name. Only rows with a status_time get
 * a tap that toasts tip_status_time.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.analytics.sdk.AnalyticsAgent
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.HouseMiddleBean.ProjectTimeAxi
import com.ralsanex.platform.util.FontUtil
import com.platform.lib.util.ToastUtils

class MomentDateAdapter(layoutResId: Int, dataList: MutableList<ProjectTimeAxi>) :
    BaseQuickAdapter<ProjectTimeAxi, BaseViewHolder>(layoutResId, dataList) {
    /**
     * This is the list handed to the base adapter, kept to find the last index. The last-row check
     * matches the display only while the adapter keeps showing this same list.
     */
    private val dataList:MutableList<ProjectTimeAxi>  = dataList

    private fun setBoldFont(view :TextView){
        val defaultBold = Typeface.defaultFromStyle(Typeface.BOLD)
        view.typeface=defaultBold
    }

    private fun setNormalFont(view :TextView){
        val defaultBold = Typeface.defaultFromStyle(Typeface.NORMAL)
        view.typeface=defaultBold
    }

    private fun setIconResource(view:ImageView,res :Int){
        view.setImageDrawable(AppCompatResources.getDrawable(mContext,res))
    }

    // type: 1 = first node, 2 = middle node, 3 = last node
    private fun setStatusIcon(item: ProjectTimeAxi?, view:ImageView,type:Int){
        when(type){
            1->{
                // Status "1" selects the completed variant; any other value, or a null item,
                // selects the default one. A type outside 1 to 3 leaves the icon unchanged.
                if(item?.status_type=="1"){
                    setIconResource(view, R.drawable.ic_be_completed_top)
                }else{
                    setIconResource(view, R.drawable.ic_default_completed_top)
                }
            }
            2->{
                if(item?.status_type=="1"){
                    setIconResource(view, R.drawable.ic_be_completed_mid)
                }else{
                    setIconResource(view, R.drawable.ic_default_completed_mid)
                }
            }
            3->{
                if(item?.status_type=="1"){
                    setIconResource(view, R.drawable.ic_be_completed_bottom)
                }else{
                    setIconResource(view, R.drawable.ic_default_completed_bottom)
                }
            }
        }
    }


    private fun bindStatusLine(item: ProjectTimeAxi?,view:ImageView,centerLine:Space,adapterPosition:Int){
        // Branches are tried in order, so a one-row list takes the top-node branch. With three
        // rows, position 0 gets the top icon, 1 the middle icon and 2 the bottom icon. The
        // connector space shows only on middle rows.
        when(adapterPosition){
            0->{
                centerLine.visibility= View.GONE
                setStatusIcon(item,view,1)
            }

            dataList.size-1->{
                centerLine.visibility= View.GONE
                setStatusIcon(item,view,3)
            }

            else->{
                centerLine.visibility= View.VISIBLE
                setStatusIcon(item,view,2)
            }
        }
    }

    private fun getStatusText(item: ProjectTimeAxi):String{
        // A null status_name makes contains yield null, which is not true, so the result is empty.
        // A name that contains "已售完" inside longer text still returns just that marker.
        if(item.status_name?.contains("已售完") == true){
            return "已售完"
        }else{
            return  ""
        }
    }

    companion object {
        private fun onStatusTimeClick(
            adapter: MomentDateAdapter,
            item: ProjectTimeAxi,
            v: View
        ) {
            // The click is tracked before the toast shows tip_status_time.
            AnalyticsAgent.trackClick(v)
            ToastUtils.getInstance().showText(adapter.mContext, item.tip_status_time)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ProjectTimeAxi?) {

        val ivMomentDate = holder.getView<ImageView>(R.id.iv_moment_date)
        val linStatusTag = holder.getView<LinearLayout>(R.id.lin_status_tag)
        val tvMomentTag=holder.getView<TextView>(R.id.tv_moment_tag)
        val tvMomentContent=holder.getView<TextView>(R.id.tv_moment_content)
        val tvMomentDate=holder.getView<TextView>(R.id.tv_moment_date)
        val centerLine=holder.getView<Space>(R.id.space_moment)

       val  position= holder.adapterPosition

        // With an empty list nothing is bound, not even the node icon.
        if(dataList.isEmpty()){
            return
        }

        // The node icon and connector are set even for a null item; the styling below runs only
        // when the item exists.
        bindStatusLine(item,ivMomentDate,centerLine,position)

        item?.let {
            linStatusTag.visibility=if(it.status_type=="1"){
                View.VISIBLE
            }else{
                View.GONE
            }

            if(it.status_type=="1"){
                setBoldFont(tvMomentContent)
                setBoldFont(tvMomentDate)
                tvMomentContent.setTextColor(mContext.getColor(R.color.color_fe4b00))
                tvMomentDate.setTextColor(mContext.getColor(R.color.color_fe4b00))
            }else{
                // Both views are reset to normal weight, since a recycled row may have been bold.
                setNormalFont(tvMomentContent)
                setNormalFont(tvMomentDate)
                tvMomentContent.setTextColor(mContext.getColor(R.color.color_333333))
                tvMomentDate.setTextColor(mContext.getColor(R.color.color_666666))
            }

            tvMomentTag.text=it.axis_status_name

            tvMomentContent.text=it.status_name

            // The DIN font is applied when either time string exists, but not for the sold-out
            // marker or for empty text.
            if(!it.status_time.isNullOrEmpty()){
                FontUtil.applyDinFont(mContext,tvMomentDate)
            }else if(! it.tip_status_time.isNullOrEmpty()){
                FontUtil.applyDinFont(mContext,tvMomentDate)
            }

            // Example: if status_time is null and tip_status_time is "soon", the row shows "soon".
            // If both are empty and status_name contains "已售完", it shows the marker; otherwise the
            // text is empty.
            val showTimeText=if(!it.status_time.isNullOrEmpty()){
                it.status_time
            }else if(! it.tip_status_time.isNullOrEmpty()) {
                it.tip_status_time
            }else{
                getStatusText(it)
            }
            tvMomentDate.text=showTimeText

            // A listener is set only when status_time exists and is cleared otherwise, so a
            // recycled row does not keep the listener from an earlier bind.
            if(!it.status_time.isNullOrEmpty()){
                tvMomentDate.setOnClickListener { v -> onStatusTimeClick(this, it, v) }
            }else{
                tvMomentDate.setOnClickListener(null)
            }

        }
    }
}
