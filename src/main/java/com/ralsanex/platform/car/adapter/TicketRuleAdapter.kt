/*
 * Binds each rule bean's title and content into two text views per row; a null bean leaves both
 * texts null.
 */
package com.ralsanex.platform.car.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralsanex.platform.R
import com.ralsanex.platform.car.bean.TicketUseRuleBean

/**
 * Rows come from the base adapter's own data list, since no list is passed in the constructor.
 */
class TicketRuleAdapter(layoutResId: Int) : BaseQuickAdapter<TicketUseRuleBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, bean: TicketUseRuleBean?) {
        val tvTitle = holder.getView<TextView>(R.id.tv_rule_title)
        val tvContent = holder.getView<TextView>(R.id.tv_rule_content)

        tvTitle.text = bean?.title
        tvContent.text = bean?.content
    }

}
