/*
 * A string-item adapter whose bind step does nothing; its protected constructor passes a layout id
 * of 0 to the base adapter.
 */
package com.ralsanex.platform.buildinginfo.adaper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProductPlanIndexAdapter : BaseQuickAdapter<String,BaseViewHolder> {
    override fun convert(holder: BaseViewHolder, item: String?) {
        // nothing to bind
    }

    protected constructor() : super(0)
}
