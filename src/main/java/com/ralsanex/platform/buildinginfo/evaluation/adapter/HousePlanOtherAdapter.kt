/*
 * Shows the remaining planning entries as a plain list, binding each item's title and content text
 * into its row with no selection state, position logic or click handling.
 */
package com.ralsanex.platform.buildinginfo.evaluation.adapter

import android.widget.TextView

import com.ralsanex.platform.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo

class HousePlanOtherAdapter(other: MutableList<EvaluationInfo.PlanningOther>) :
    BaseQuickAdapter<EvaluationInfo.PlanningOther, BaseViewHolder>(
        2131493931,
        other
    ) {

    override fun convert(helper: BaseViewHolder, item: EvaluationInfo.PlanningOther) {
        helper.getView<TextView>(R.id.title).setText(item.title)
        helper.getView<TextView>(com.ralratra.chat.R.id.content).setText(item.content)
    }
}
