/*
 * Binds each Houselist item's name into a BorderTextView. EntryPagerAdapter uses this adapter to
 * list a consultant's buildings horizontally and attaches the item clicks there.
 */
package com.ralsanex.platform.searchhouse.adapter

import cn.com.dradafen.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.recommend.ui.BorderTextView
import com.ralsanex.platform.searchhouse.bean.Houselist

class ConsultantHouseNameAdapter(layoutResId: Int, dataList: List<Houselist>) : BaseQuickAdapter<Houselist, BaseViewHolder>(layoutResId, dataList) {
    override fun convert(helper: BaseViewHolder, item: Houselist) {
        val textView = helper.getView<BorderTextView>(R.id.item_houselist_name)
        textView?.let {
            textView.text = item.name
        }
    }
}
