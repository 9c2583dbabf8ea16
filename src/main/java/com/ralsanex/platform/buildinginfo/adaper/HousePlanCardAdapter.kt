/*
 * Multi-item-type adapter for EvaluationInfo.HousePlanCard rows. It starts with no data list and
 * has a protected constructor.
 */
package com.ralsanex.platform.buildinginfo.adaper

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.buildinginfo.beans.EvaluationInfo

class HousePlanCardAdapter protected constructor() :
    BaseMultiItemQuickAdapter<EvaluationInfo.HousePlanCard, BaseViewHolder>(null) {
    override fun convert(holder: BaseViewHolder, item: EvaluationInfo.HousePlanCard?) {
        holder.itemViewType
    }
}
