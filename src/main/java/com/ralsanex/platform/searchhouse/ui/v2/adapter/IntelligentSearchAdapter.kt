/*
 * List adapter that shows each condition's type as the label of the checkbox in the item layout;
 * nothing else in the item is bound.
 */
package com.ralsanex.platform.searchhouse.ui.v2.adapter

import android.content.Context
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.mapsearch.bean.ConditionItemEntity

class IntelligentSearchAdapter(private val context: Context, mDataList: MutableList<ConditionItemEntity>) : BaseQuickAdapter<ConditionItemEntity, BaseViewHolder>(R.layout.item_intelligent_search_layout, mDataList) {
    override fun convert(helper: BaseViewHolder, item: ConditionItemEntity?) {
        val checkBoxCondition = helper.getView<CheckBox>(R.id.checkBoxCondition)
        // A null item leaves a null label value.
        checkBoxCondition?.text = item?.type
    }
}
