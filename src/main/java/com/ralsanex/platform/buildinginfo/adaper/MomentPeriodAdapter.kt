/*
 * Binds each PeriodBean to a row's tv_period text view, showing its title and styling the selected
 * entry as bold dark text while every other entry gets normal weight in gray.
 */
package com.ralsanex.platform.buildinginfo.adaper

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.buildinginfo.beans.PeriodBean

class MomentPeriodAdapter(layoutId: Int , dataList: List<PeriodBean>) : BaseQuickAdapter<PeriodBean, BaseViewHolder>(layoutId, dataList) {

    override fun convert(holder: BaseViewHolder, item: PeriodBean) {
        holder.getView<TextView>(R.id.tv_period).apply {
            // Both branches set weight and color, so a recycled row never keeps the selected style
            // of an earlier item.
            if(item.isSelected){
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                setTextColor(mContext.getColor(R.color.color_333333))
            }else{
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                setTextColor(mContext.getColor(R.color.colorTextGray))
            }
            text = item.title
        }
    }
}
